/*
 * Shows a paged list of vote activities in a pull-to-refresh list and opens the detail screen for
 * a tapped item. The page counter and mList are shared by three loaders. refreshData runs on every
 * resume and refetches everything loaded so far in one request, pull-down resets to page 1, and
 * pull-up asks for the next page. Responses replace mList on page 1 and are appended to it
 * otherwise, and the adapter is told to redraw after each change.
 */
package com.ralrobex.tvstationproject.ui.activity.home.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.VoteEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 投票活动列表页
 */
public class ActivitiesActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Built over mList in initView, so onCreate must call initView before initListener or the
     * click listener would be set on a null adapter.
     */
    private RecyclerAdapter<VoteEntity> mAdapter;
    private List<VoteEntity> mList = new ArrayList<>();
    /**
     * Highest page loaded so far, counted from 1. refreshData multiplies it by size to know how
     * many rows to refetch.
     */
    int page = 1;
    private final int size = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This is also the first load, because onCreate fetches nothing. With page at 1 it asks
        // for pageNo 1 with pageSize 15.
        refreshData();
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, ActivitiesDetailActivity.class);
            // Position indexes mList directly. The entity goes under the key "data", which
            // ActivitiesDetailActivity reads back as its VoteEntity.
            intent.putExtra("data", mList.get(position));
            startActivity(intent);
        });
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // With page back at 1, the success callback clears mList before adding instead of
                // appending.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is raised only when the delayed task runs, 500 ms after the pull, and
                // initData then reads the new value.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);

            }
        });
    }

    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + size);
        HttpUtils.getInstance().GET(mActivity, "https://tvstation.example/jeecg-boot/vote/vote/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject result = body.optJSONObject("result");
                String records = result.optString("records");
                List<VoteEntity> entityList = JSON.parseArray(records, VoteEntity.class);
                // Page 1 comes from a pull-down, so old rows are dropped and the refresh indicator
                // is stopped. Any later page only ends the load-more state, and its rows are
                // appended below the rows already shown.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(entityList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {

                // A failed first page leaves the list empty rather than showing stale rows.
                if (page == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    trlView.finishRefreshing();
                } else {
                    // Stepping back keeps page equal to the last page that loaded. The next
                    // pull-up then asks for the same page again, and refreshData does not count
                    // the failed page.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void refreshData() {
        // 一次请求重新加载已加载过的所有页
        int pages = page * size;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "" + pages);
        HttpUtils.getInstance().GET(mActivity, "https://tvstation.example/jeecg-boot/vote/vote/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                JSONObject result = body.optJSONObject("result");
                String records = result.optString("records");
                List<VoteEntity> entityList = JSON.parseArray(records, VoteEntity.class);
                // The whole list is replaced in one pass and page is left unchanged, so later
                // pull-ups continue from the same point.
                mList.clear();
                mList.addAll(entityList);
                mAdapter.notifyDataSetChanged();
            }

            // A failure leaves the current list and page as they are.
            @Override
            public void onError(Request error, int code, Exception e) {

            }
        });
    }

    private void initView() {
        initProgress(trlView);
        baseTitleName.setText("精彩活动");
        mAdapter = new RecyclerAdapter<VoteEntity>(mActivity, mList, R.layout.activities_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VoteEntity entity, int position) {
                holder.setText(R.id.tv_plant_name, entity.getPlanName());
                holder.setImageUrl(mActivity, R.id.iv_plant_icon, entity.getPlanImg());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.base_title_icon})
    public void onViewClicked() {
        finish();
    }
}
