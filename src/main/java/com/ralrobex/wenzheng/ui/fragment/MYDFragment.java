/*
 * Shows a paged, ranked list of BuMenEntity records fetched from a remote list endpoint, with
 * pull-to-refresh and load-more handled by a TwinklingRefreshLayout. onCreateView binds the views,
 * builds the adapter over mList in initView, starts a refresh and then attaches the listeners. A
 * refresh resets page to 1 and calls initData, while a load-more advances page after a short
 * delay. initData asks for one page of 20 rows; on success it replaces the rows for page 1 or
 * appends them for later pages, and it always ends whichever gesture is running. Tapping a row
 * opens BuMenWZActivity with that record as a serializable extra.
 */
package com.ralrobex.wenzheng.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.wenzheng.model.BuMenEntity;
import com.ralrobex.wenzheng.ui.activity.BuMenWZActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MYDFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;

    private RecyclerAdapter<BuMenEntity> mAdapter;
    private List<BuMenEntity> mList = new ArrayList<>();
    /**
     * Current 1-based page number; initData reads it to decide between replacing and appending,
     * and onError rolls it back after a failed load-more.
     */
    private int page = 1;

    public static MYDFragment newInstance() {
        Bundle args = new Bundle();
        MYDFragment fragment = new MYDFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_myd, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        trlView.startRefresh();

        initListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null after unbinding means a second onDestroyView call skips the
        // unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((view, position) -> {
            startActivity(new Intent(mActivity, BuMenWZActivity.class));
        });
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The next page is requested 500 ms later on baseHandler, and page only increases
                // inside the runnable, just before the request is made.
                baseHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        initData();
                    }
                }, 500);
            }
        });
        // Passes the tapped record to BuMenWZActivity under the "data" key; the cast needs
        // BuMenEntity to be Serializable at runtime.
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mActivity, BuMenWZActivity.class);
                intent.putExtra("data", (Serializable) mList.get(position));
                startActivity(intent);
            }
        });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        // The query string is built by joinParams from pageNo and pageSize, so every request asks
        // for a page of 20 rows.
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/askDepts/ywAskDepts/list" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // ButterKnife's unbind clears the bound views, so a null trlView means the
                        // view was destroyed before the response arrived, and the method returns
                        // without touching it.
                        if (trlView == null) {
                            return;
                        }
                        // The rows arrive as the "records" value inside the "result" object and
                        // are parsed with fastjson further down.
                        String recordsStr = body.optJSONObject("result").optString("records");
                        mAdapter.notifyDataSetChanged();
                        // Page 1 means a refresh, so the old rows are dropped and the refresh
                        // indicator is stopped; any other page is a load-more whose rows are
                        // appended.
                        if (page == 1){
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        List<BuMenEntity> records = JSON.parseArray(recordsStr, BuMenEntity.class);
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error, int action, Exception e) {
                        if (trlView == null) {
                            return;
                        }
                        if (page == 1) {
                            trlView.finishRefreshing();
                        } else {
                            // A failed load-more moves page back, so the next load-more asks for
                            // the same page again instead of skipping it; a failed refresh leaves
                            // page at 1, and either failure ends with a toast.
                            page--;
                            trlView.finishLoadmore();
                        }
                        showToast("加载失败");
                    }
                });
    }

    /**
     * The adapter holds mList itself, so initData only has to change mList and call
     * notifyDataSetChanged; each row is filled in convert.
     */
    private void initView() {
        mAdapter = new RecyclerAdapter<BuMenEntity>(mActivity, mList, R.layout.myd_item_layout) {
            @Override
            protected void convert(ViewHolder holder, BuMenEntity buMenEntity, int position) {
                TextView textPm = holder.getView(R.id.text_pm);
                TextView textBm = holder.getView(R.id.text_bm);
                TextView textCount = holder.getView(R.id.text_wt_count);
                TextView textMyd = holder.getView(R.id.text_myd);
                TextView textHfl = holder.getView(R.id.text_hfl);

                int color;
                // Rows at positions 0, 1 and 2 are drawn in red, and the rank text is position +
                // 1, so these rows show ranks 1 to 3.
                if (position <= 2){
                    color = getMyColor(R.color.red);
                } else {
                    color = getMyColor(R.color.textContentColor);
                }
                textPm.setTextColor(color);
                textBm.setTextColor(color);
                textCount.setTextColor(color);
                textMyd.setTextColor(color);
                textHfl.setTextColor(color);

                textPm.setText((position + 1) + "");
                textBm.setText(buMenEntity.getName());
                textCount.setText(buMenEntity.getZongshu() + "");
                textMyd.setText(buMenEntity.getManyidu() + "%");
                double l = 0.0d;
                // The rate is huifuzongshu / zongshu × 100; it is only computed when zongshu is
                // not 0, which avoids dividing by zero, and otherwise stays 0.0.
                if (buMenEntity.getZongshu().intValue() != 0) {
                    try {
                        l = buMenEntity.getHuifuzongshu() * 1.0d / buMenEntity.getZongshu().intValue() * 100;
                    } catch (Exception e) {
                        // a missing reply count leaves the rate at zero
                        l = 0.0d;
                    }
                }
                // The value is rounded up to two decimals: huifuzongshu 3 and zongshu 7 give
                // 42.857…, which becomes 42.86 and is shown as "42.86%"; a rate of 0 is shown as
                // "0.00%".
                BigDecimal bigDecimal = BigDecimal.valueOf(l).setScale(2, BigDecimal.ROUND_UP);
                double v = bigDecimal.doubleValue() * 100;
                textHfl.setText(bigDecimal + "%");
            }
        };

        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, OrientationHelper.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, OrientationHelper.VERTICAL,
                false));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
    }
}
