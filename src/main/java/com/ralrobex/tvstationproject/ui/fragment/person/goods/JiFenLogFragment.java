/*
 * Loads the stored user's records from a paged list endpoint and shows each one as a row with its
 * name, time and a coloured signed number. Pull to refresh sets page to 1, and load-more raises it
 * after a 500 ms delay. Both then call initData, whose callback reads the shared page field to
 * decide whether to replace or append to mList and which spinner to stop. The empty view appears
 * whenever mList ends up empty, and tapping it starts a new refresh. Callbacks return early once
 * onDestroyView has unbound the views.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ralrobex.tvstationproject.model.JiFenLogBean;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class JiFenLogFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    Unbinder unbinder;

    private RecyclerAdapter<JiFenLogBean> mAdapter;
    private List<JiFenLogBean> mList = new ArrayList<>();

    /**
     * Optional filter read from the arguments; a null or empty value leaves the type parameter out
     * of the request.
     */
    private String type;

    public static JiFenLogFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        JiFenLogFragment fragment = new JiFenLogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ji_fen_log, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first load goes through the refresh layout rather than a direct initData call.
        trlView.startRefresh();
        initListener();
        return view;
    }

    private void initView() {
        type = getArguments().getString("type");
        mAdapter = new RecyclerAdapter<JiFenLogBean>(mActivity, mList, R.layout.jifen_log_item) {
            @Override
            protected void convert(ViewHolder holder, JiFenLogBean bean, int position) {
                holder.setText(R.id.text_content, bean.getPointName());
                holder.setText(R.id.text_time, bean.getCreateTime());
                TextView text_jifen_count = (TextView) holder.getView(R.id.text_jifen_count);
                int pointNum = bean.getPointNum();
                // Positive amounts get the golden colour and an explicit plus sign. Zero and
                // negative amounts use the title colour and keep the number's own sign: 5 shows
                // "+5", -3 shows "-3" and 0 shows "0", each followed by the same suffix.
                if (pointNum > 0) {
                    text_jifen_count.setTextColor(getMyColor(R.color.golden));
                    text_jifen_count.setText("+" + pointNum + "积分");
                } else {
                    text_jifen_count.setTextColor(getMyColor(R.color.textTitleColor));
                    text_jifen_count.setText(pointNum + "积分");
                }

            }
        };
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
    }

    /**
     * One-based page number shared by the listeners and the request callback. Refresh sets it to
     * 1, load-more raises it, and a failed later page lowers it again.
     */
    int page = 1;

    /**
     * Builds the query for page at 20 rows per page and fetches it; both callbacks read page again
     * when the response arrives to decide what to do.
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", SpUtils.getUserEntity(mActivity).getId());
        params.put("pageNo", "" + page);
        params.put("pageSize", "20");
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }

        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot/mall/mallReciveRecord/list" + joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // ButterKnife's unbind in onDestroyView nulls the bound views, so a
                        // response that arrives after that is dropped here.
                        if (trlView == null) {
                            return;
                        }
                        String records = body.optJSONObject("result").optString("records");

                        // Page 1 replaces the list and ends the refresh spinner; any later page
                        // appends and ends the load-more spinner.
                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }

                        // An empty or missing records string skips parsing, so an empty first page
                        // leaves mList cleared and the empty view shown below.
                        if (!TextUtils.isEmpty(records)) {
                            List<JiFenLogBean> jiFenLogBeanList = JSON.parseArray(records, JiFenLogBean.class);
                            mList.addAll(jiFenLogBeanList);
                        }

                        mAdapter.notifyDataSetChanged();

                        // Visibility is recomputed from the total list size, not from this page's
                        // count, so a later empty page keeps the earlier rows visible.
                        if (mList.size() > 0) {
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {

                        // A failed request stops the matching spinner and steps a later page back.
                        // The list and the empty view stay as they were.
                        if (trlView == null) {
                            return;
                        }
                        if (page == 1) {
                            trlView.finishRefreshing();
                        } else {
                            page--;
                            trlView.finishLoadmore();
                        }

                    }
                });

    }

    private void initListener() {

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Every refresh starts over from the first page, and the success callback then
                // clears mList.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The increment runs inside the delayed runnable, so page stays unchanged for 500
                // ms and advances only when the request is sent.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });

        // Hides the empty view first, then startRefresh reloads page 1 through the refresh
        // listener above.
        nullView.setOnNullViewClickListener(view -> {
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
