/*
 * Lists the news items of one column for the current travel record, loaded page by page, and opens
 * the detail screen for a tapped item. Pull to refresh resets to page 1 through initData.
 * Load-more raises page and appends through getData. onResume calls refreshData, which refetches
 * all loaded rows in one request and replaces the list. The request filters on columnId from the
 * intent and on the travel id read from SpUtils at the moment each request is built.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class HotArticleActivity extends BaseActivity {

    /**
     * Renders mList directly, so loads change that list in place and then notify the adapter.
     */
    private RecyclerAdapter<NewsEntity> mAdapter;

    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The last page requested. It rises before a load-more request and drops back on failure, so
     * page*limit bounds the rows loaded.
     */
    private int page = 1;
    private final int limit = 20;
    private List<NewsEntity> mList = new ArrayList<>();
    /**
     * Taken from the "columnId" intent extra in initView before any request is built.
     */
    private String columnId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_article);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        // initView must run before initListener, because initListener sets a click listener on
        // mAdapter, which initView creates.
        initView();
        trlView.startRefresh();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on each return from the detail screen, so the loaded rows are
        // refetched with their current counts and like state.
        refreshData();
    }

    private void initView() {
        columnId = getIntent().getStringExtra("columnId");
        baseTitleName.setText("专题新闻");
        initProgress(trlView);
        mAdapter = new RecyclerAdapter<NewsEntity>(mActivity,mList, R.layout.article_item_list_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity info, int position) {
                ImageView iv_news_big_icon = holder.getView(R.id.iv_news_big_icon);
                // The thumbnail URL is chosen from the entity by StringUtlis.getNewsImg.
                ImageLoader.loadThumbnailImageUrl(mActivity, StringUtlis.getNewsImg(info), iv_news_big_icon);
                holder.setText(R.id.info_name,info.getTitle());
                holder.setText(R.id.info_content, info.getSummary());
                holder.setText(R.id.text_look_count, info.getHitcount().toString());
                holder.setText(R.id.tv_comment_count, info.getCommentNum() + "");
                holder.setText(R.id.tv_like_count, info.getLikeNum().toString());
                // An isLike of 0 shows the empty-heart icon; any other value shows the filled one.
                if (info.getIsLike() == 0){
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_lf_like_false);
                } else {
                    holder.setImageResource(R.id.iv_like, R.mipmap.icon_lf_like_true);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * With page back at 1, getData's success path clears the rows and ends the refresh animation.
     */
    private void initData(){
        page = 1;
        getData();
    }

    private void getData() {
        Map<String,String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", limit + "");
        // The travel id is read from SpUtils on every call, so a changed travel record applies to
        // the next request.
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        params.put("columnId", columnId);
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/travelNews/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                List<NewsEntity> records = JSON.parseArray(recordsStr,NewsEntity.class);
                // Page 1 replaces the rows and ends the refresh. A later page appends its rows and
                // ends the load-more animation.
                if (page == 1){
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                // The empty-state view is shown only when no rows are loaded after merging.
                if (mList.size() <= 0){
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error,int code, Exception e) {
                // Failure leaves the rows unchanged, stops the running animation and steps a later page back.
                if (page == 1){
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Uses pageNo 1 and pageSize page*limit so one request covers all loaded pages; with page 2
     * that is 40 rows. It replaces the rows without touching page or the animations.
     */
    private void refreshData(){
        Map<String,String> params = new HashMap<>();
        params.put("pageNo", 1 + "");
        params.put("pageSize", page*limit + "");
        params.put("travelId", SpUtils.getYwTravelInfo(mActivity).getId());
        params.put("columnId", columnId);
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/travelNews/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                List<NewsEntity> records = JSON.parseArray(recordsStr,NewsEntity.class);
                mList.clear();
                mList.addAll(records);
                if (mList.size() <= 0){
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
                mAdapter.notifyDataSetChanged();
            }

            // Failure leaves the shown rows unchanged.
            @Override
            public void onError(Request error,int code, Exception e) {
            }
        });
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Raised before the request; getData's error path undoes it if the request fails.
                page++;
                getData();
            }
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, HotArticleDetailActivity.class);
            // The position indexes mList, which is the list the adapter draws, so it matches the
            // tapped row.
            intent.putExtra("newsId",mList.get(position).getId());
            startActivity(intent);
        });
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }

    /**
     * Bound by ButterKnife in onCreate; initView sets the title text.
     */
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
}
