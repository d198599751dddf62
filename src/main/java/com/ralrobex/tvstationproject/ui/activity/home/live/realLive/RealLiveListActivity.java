/*
 * Shows a scrolling list of online live channels fetched from the server and opens
 * LiveDetailActivity for the tapped channel. onCreate binds the views, builds the adapter over
 * mList and then attaches the click and refresh listeners. Each onResume starts the
 * pull-to-refresh, and the refresh listener calls getTestLiveData. That loader replaces the
 * contents of mList in place and notifies the adapter, which reads the same list object.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import org.json.JSONObject;

public class RealLiveListActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    /**
     * Built in initView; initListener uses it, so initView must run first.
     */
    private RecyclerAdapter<OnlineLive> mAdapter;
    /**
     * Shared by reference with mAdapter and never reassigned; it is changed in place and then the
     * adapter is notified, so the rows always follow this list.
     */
    private List<OnlineLive> mList = new ArrayList<>();
    @BindView(R.id.base_title_name)
    TextView baseTitleName;

    /**
     * The order matters: initListener calls mAdapter.setOnItemClickListener, so running it before
     * initView would hit a null adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_program);
        ButterKnife.bind(this);
        initView();
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every return to the foreground, not only on first display, so the list
        // reloads after coming back from a detail screen.
        trlView.startRefresh();
    }

    /**
     * Reads the paged response's result.records array into OnlineLive objects and swaps it into
     * mList. Both callbacks stop the refresh spinner first, so it also stops when the body has no
     * result or the records do not parse; in those cases the old rows stay as they were.
     */
    private void getTestLiveData(){
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.10:8080/jeecg-boot/onlineLive/onlineLive/list", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                trlView.finishRefreshing();
                JSONObject result = body.optJSONObject("result");
                if (result == null) {
                    return;
                }
                // optString gives an empty string instead of throwing when records is absent, and
                // the null check below catches a failed parse.
                String recordsStr = result.optString("records");
                List<OnlineLive> records = JSON.parseArray(recordsStr, OnlineLive.class);
                if (records == null) {
                    return;
                }
                // Clear before adding so that a refresh replaces the rows instead of appending a
                // duplicate set.
                mList.clear();
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                trlView.finishRefreshing();
                Log.e("","");
            }
        });
    }

    private void initView() {
        baseTitleName.setText("直播频道");
        mAdapter = new RecyclerAdapter<OnlineLive>(mActivity, mList, R.layout.good_program_item_layout) {
            @Override
            protected void convert(ViewHolder holder, OnlineLive specialCloumn, int position) {
                // The image, title and type views come from good_program_item_layout; the type
                // text is the same fixed label for every row.
                holder.setImageUrl(mActivity, R.id.info_icon, specialCloumn.getCoverUrl());
                holder.setText(R.id.info_title, specialCloumn.getName());
                holder.setText(R.id.info_type, "示例频道");
                // The item layout has a date field, but live channels have no date, so it is
                // hidden with GONE and takes up no space.
                holder.getView(R.id.info_date).setVisibility(View.GONE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(mAdapter);
        initProgress(trlView);
    }

    /**
     * Unlike getTestLiveData, this reads result directly as a JSON array, not as a page object
     * with records, and it has no null checks before addAll.
     */
    private void initData() {
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.10:8080/jeecg-boot/specialCloumn/specialCloumn/queryColumnList", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                trlView.finishRefreshing();
                String recordsStr = body.optString("result");
                List<OnlineLive> records = JSON.parseArray(recordsStr, OnlineLive.class);
                mList.clear();
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                trlView.finishRefreshing();
            }
        });
    }

    private void initListener() {
        mAdapter.setOnItemClickListener((view, position) -> {
            // The click position indexes mList directly, because the adapter shows mList in order.
            OnlineLive liveItem = mList.get(position);
            Intent intent = new Intent(mActivity, LiveDetailActivity.class);
            // The whole OnlineLive item travels in the intent under the key "data".
            intent.putExtra("data", liveItem);
            startActivity(intent);
        });
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Every pull-down reloads the full list; there is no paging or load-more here.
                getTestLiveData();
            }
        });
    }

    @OnClick(R.id.iv_base_back)
    public void onViewClicked() {
        finish();
    }
}
