/*
 * Shows a paged list of news items with image, title, view, comment and like counts, publish time,
 * author and like state. Refresh and load-more work by page number, 20 rows per request. Each
 * request captures its page in `requestPage`, so responses that arrive after `page` has moved on
 * are ignored. Every time the screen resumes, `refreshData` reloads all pages loaded so far in one
 * request. Tapping a row opens `HotArticleDetailActivity` with the item id as `newsId`.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 *  大会快讯
 */
public class InformationActivity extends BaseActivity {
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.null_view)
    NullView nullView;

    private RecyclerAdapter<NewsEntity> mAdapter;

    /**
     * One-based page last requested. Refresh sets it to 1, load-more increments it, and a failed
     * load-more that is still current decrements it.
     */
    private int page = 1;

    private final int limit = 20;

    /**
     * Backing list shared with `mAdapter`. `getData` and `refreshData` both replace or extend it
     * and then notify the adapter.
     */
    private List<NewsEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the `activity_hot_more` layout, so the bound ids match those of the hot-topics
        // screen.
        setContentView(R.layout.activity_hot_more);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        initView();
        trlView.startRefresh();
        initListener();
    }

    @Override
    protected void onResume() {
        // `onResume` also runs right after `onCreate` on first launch, so `refreshData` is issued
        // alongside the initial refresh.
        super.onResume();
        refreshData();
    }

    private void initView() {
        baseTitleName.setText("大会快讯");
        initProgress(trlView);
        mAdapter = new RecyclerAdapter<NewsEntity>(mActivity, mList,
                R.layout.information_item_list_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, int position) {
                holder.setImageUrl(mActivity,R.id.iv_news_big_icon,StringUtlis.getNewsImg(entity));
                holder.setText(R.id.info_name,entity.getTitle());
                // `getHitcount` and `getLikeNum` are converted with `toString`. `commentNum` is
                // turned into text by string concatenation.
                holder.setText(R.id.text_look_count,entity.getHitcount().toString());
                holder.setText(R.id.tv_comment_count,""+entity.getCommentNum());
                holder.setText(R.id.tv_like_count,entity.getLikeNum().toString());
                holder.setText(R.id.tv_send_time,entity.getPublishedTime());
                holder.setText(R.id.tv_user_name,entity.getCreateusername());
                // An `isLike` of 0 shows the unliked icon, and any other value shows the liked
                // icon.
                if (entity.getIsLike() == 0){
                    holder.setImageResource(R.id.iv_like,R.mipmap.icon_lf_like_false);
                }else {
                    holder.setImageResource(R.id.iv_like,R.mipmap.icon_lf_like_true);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * 初始化数据
     */
    private void initData() {
        page = 1;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Captures the page for this request, so the callbacks can tell whether a refresh or
        // another load-more has changed `page` since it was sent.
        final int requestPage = page;
        Map<String,String> params = new HashMap<>();
        params.put("pageNo",String.valueOf(requestPage));
        params.put("pageSize",String.valueOf(limit));
        params.put("travelId",SpUtils.getYwTravelInfo(mActivity).getId());
        HttpUtils.getInstance().GET(mActivity, "https://api.travel.example/jeecg-boot/travelNews/list2" +
                joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result")
                        .optString("records"),NewsEntity.class);
                // Drops a stale response. For example, a page 3 load-more that returns after a
                // refresh has reset `page` to 1 has `requestPage` 3 ≠ 1, so its rows are not
                // appended to the new list.
                if (requestPage != page){
                    return;
                }
                // Uses the captured page, not the field, to choose between replacing the list and
                // appending to it.
                if (requestPage == 1){
                    mList.clear();
                    trlView.finishRefreshing();
                }else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                if (mList.size() > 0){
                    nullView.setVisibility(View.GONE);
                }else {
                    nullView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int statusCode, Exception e) {
                if (requestPage == 1){
                    trlView.finishRefreshing();
                }else {
                    // Rolls back only if no newer request has moved `page`. If page 3 fails while
                    // `page` is still 3, `page` becomes 2. If a refresh already set it to 1, it
                    // stays 1.
                    if (requestPage == page){
                        page -= 1;
                    }
                    trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Unlike getData, this never touches the spinners or the page number. It reloads every
        // page loaded so far in one request (page 1 of page*limit rows) and replaces mList.
        Map<String,String> params = new HashMap<>();
        params.put("pageNo","1");
        // Asks for one page big enough to hold everything loaded so far. For example, after three
        // pages `page` is 3, so pageSize is 60.
        params.put("pageSize",String.valueOf(page * limit));
        params.put("travelId",SpUtils.getYwTravelInfo(mActivity).getId());
        HttpUtils.getInstance().GET(mActivity, "https://api.travel.example/jeecg-boot/travelNews/list2" +
                joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result")
                        .optString("records"),NewsEntity.class);
                // The result replaces the list rather than adding to it, so rows are not
                // duplicated after a reload.
                mList.clear();
                mList.addAll(records);
                if (mList.size() > 0){
                    nullView.setVisibility(View.GONE);
                }else {
                    nullView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int statusCode, Exception e) {

            }
        });
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                page += 1;
                getData();
            }
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, HotArticleDetailActivity.class);
            // The position indexes straight into `mList`, the same list the adapter shows.
            intent.putExtra("newsId",mList.get(position).getId());
            startActivity(intent);
        });
    }

    @OnClick(R.id.base_out)
    public void onViewClicked() {
        finish();
    }
}
