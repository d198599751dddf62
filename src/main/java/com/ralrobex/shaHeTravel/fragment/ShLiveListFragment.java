/*
 * Shows a paged, pull-to-refresh list of live streams for the stored travel record and opens a
 * detail screen on tap. onCreateView binds the views, builds the adapter and starts a refresh. The
 * refresh listener resets page to 1 and calls getData, and load-more increments page after a 500
 * ms delay and appends the next page. page and mList are shared by getData, refreshData and the
 * listeners. onResume calls refreshData, which replaces mList with everything loaded so far and is
 * skipped while mList is empty. The null view appears whenever the list ends up empty, and tapping
 * it restarts the refresh.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.shaHeTravel.activity.ShLiveDetailActivity;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ShLiveListFragment extends BaseFragment {
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.base_title_icon_menu)
    ImageView baseTitleIconMenu;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.text_bar)
    TextView textBar;

    private RecyclerAdapter<OnlineLive> mAdapter;
    /**
     * Backs the adapter directly; it holds every page loaded so far in request order.
     */
    private List<OnlineLive> mList = new ArrayList<>();
    private Unbinder unbinder;


    public static ShLiveListFragment newInstance() {
        Bundle args = new Bundle();
        ShLiveListFragment fragment = new ShLiveListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lf_live_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The first page is requested through the refresh listener, which resets page to 1.
        trlView.startRefresh();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    private void initView() {
        baseTitleName.setText("旅发直播");
        mAdapter = new RecyclerAdapter<OnlineLive>(mActivity, mList, R.layout.live_item_list_layout) {
            @Override
            protected void convert(ViewHolder holder, OnlineLive onlineLive, int position) {
                ImageView ivImageBig = holder.getView(R.id.iv_news_big_icon);
                ImageView iv_live_type = holder.getView(R.id.iv_live_type);
                LinearLayout linear_live_type = holder.getView(R.id.linear_live_type);
                ImageLoader.loadImageUrl(mActivity, onlineLive.getCoverUrl(), ivImageBig);
                holder.setText(R.id.tv_live_name, onlineLive.getName());
                holder.setText(R.id.info_date, onlineLive.getCreateTime());
                // Type 1 is labelled live, 2 recorded and 3 preview, each with its own icon and
                // badge background; any other value leaves the badge views unchanged.
                switch (onlineLive.getType()) {
                    case 1:
                        iv_live_type.setImageResource(R.mipmap.icon_live);
                        holder.setText(R.id.text_live_type, "直播");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.red_round_2_bg));
                        break;

                    case 2:
                        iv_live_type.setImageResource(R.mipmap.icon_tv);
                        holder.setText(R.id.text_live_type, "录播");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.gray_dark_round_2_bg));
                        break;

                    case 3:
                        iv_live_type.setImageResource(R.mipmap.icon_biao);
                        holder.setText(R.id.text_live_type, "预告");
                        linear_live_type.setBackground(mActivity.getResources().getDrawable(R.drawable.blue_round_2_bg));
                        break;
                }


            }
        };

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
        // textBar is sized to the status bar height so the content below it starts under the
        // status bar.
        int statusBarHeight = SystemUtils.getStatusBarHeight(mActivity);
        textBar.setHeight(statusBarHeight);

    }

    // Reloads all pages loaded so far in one request
    private void refreshData() {
        // Nothing has loaded yet, so the pull-to-refresh path does the first load instead.
        if (mList.size() <= 0) {
            return;
        }
        // With page 3 and pageSize 20 this asks for pageNo 1 with pageSize 60, so one response
        // replaces the first three pages together.
        int size = page * pageSize;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", size + "");
        params.put("isApp", "1");
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        HttpUtils.getInstance().GET(
                mActivity, "https://travel-api.example/jeecg-boot/travelOnlineLive/showList" + joinParams(params)
                , new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The response wraps the list as result.records.
                        String recordsStr = body.optJSONObject("result").optString("records");
                        List<OnlineLive> records = JSON.parseArray(recordsStr, OnlineLive.class);
                        mList.clear();
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                        if (mList.size() <= 0) {
                            nullView.setVisibility(View.VISIBLE);
                        } else {
                            nullView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        Log.e("", "");
                    }
                });
    }

    /**
     * 1-based number of the last page requested; the refresh listener resets it and load-more
     * increments it.
     */
    int page = 1;
    private final int pageSize = 20;

    /**
     * Page 1 replaces the list and ends the refresh animation, while any later page appends to it
     * and ends the load-more animation.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", pageSize + "");
        params.put("isApp", "1");
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        HttpUtils.getInstance().GET(
                mActivity, "https://travel-api.example/jeecg-boot/travelOnlineLive/showList" + joinParams(params)
                , new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        String recordsStr = body.optJSONObject("result").optString("records");
                        List<OnlineLive> records = JSON.parseArray(recordsStr, OnlineLive.class);
                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                        if (mList.size() <= 0) {
                            nullView.setVisibility(View.VISIBLE);
                        } else {
                            nullView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        // A failed load-more steps page back so the next load-more asks for the
                        // same page again; a failed first page only stops the spinner.
                        if (page == 1) {
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                            page--;
                        }
                    }
                });
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-down always restarts from the first page.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is incremented only when the delayed task runs, 500 ms after the gesture.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        // Tapping the empty-state view hides it and starts a fresh refresh from page 1.
        nullView.setOnNullViewClickListener(view -> {
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            OnlineLive onlineLive = mList.get(position);
            Intent intent = new Intent(mActivity, ShLiveDetailActivity.class);
            // The tapped record goes to the detail screen in the "data" extra.
            intent.putExtra("data", onlineLive);
            startActivity(intent);

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        mActivity.finish();
    }
}
