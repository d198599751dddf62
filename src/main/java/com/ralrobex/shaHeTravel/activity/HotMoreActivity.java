/*
 * Shows a paged list of hot topics, each row with an image and a title, fetched from a news-column
 * endpoint 20 rows at a time. Pull-to-refresh resets `page` to 1 and replaces `hotList`. Load-more
 * bumps `page` and appends. The network callbacks read the same `page` field to decide between
 * clearing and appending and between the two spinners. Tapping a row opens `HotArticleActivity`
 * with that row's id as `columnId`. `initView` must run before `initListener`, because the click
 * listener is set on the adapter that `initView` creates.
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
 *
 *  热门专题
 *
 */
public class HotMoreActivity extends BaseActivity {


    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.null_view)
    NullView nullView;

    private RecyclerAdapter<NewsEntity> hotAdapter;

    /**
     * One-based number of the page most recently requested. Load-more raises it before the
     * request, and a failed load-more lowers it again.
     */
    private int page = 1;

    /**
     * Rows per request, sent as pageSize.
     */
    private final int limit = 20;

    /**
     * Backing list handed to the adapter. It is changed in place and then `notifyDataSetChanged`
     * is called, so the adapter and this list must stay the same object.
     */
    private List<NewsEntity> hotList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_more);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        initView();
        trlView.startRefresh();
        initListener();
    }

    private void initView() {
        baseTitleName.setText("热门专题");
        initProgress(trlView);
        hotAdapter = new RecyclerAdapter<NewsEntity>(mActivity,hotList,R.layout.hot_item_list_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, int position) {
                holder.setImageUrl(mActivity,R.id.iv_news_big_icon,StringUtlis.getNewsImg(entity));
                holder.setText(R.id.info_name,entity.getTitle());
            }
        };
        recyclerView.setAdapter(hotAdapter);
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
        // Query parameters are collected in a map and appended to the URL by `joinParams`. Both
        // ids come from the travel info stored through `SpUtils`.
        Map<String,String> params = new HashMap<>();
        params.put("pageNo",String.valueOf(page));
        params.put("pageSize",String.valueOf(limit));
        params.put("travelId",SpUtils.getYwTravelInfo(mActivity).getId());
        params.put("columnId",SpUtils.getYwTravelInfo(mActivity).getId());
        HttpUtils.getInstance().GET(mActivity, "https://api.travel.example/jeecg-boot/travelNewsCloumn/list" +
                        joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // Rows are read from `result.records` of the response body and parsed into
                // `NewsEntity` objects.
                List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result")
                        .optString("records"),NewsEntity.class);
                // Page 1 is a refresh, so old rows are dropped and the refresh spinner stops. Any
                // later page is appended and stops the load-more spinner. For example, loading
                // page 3 after two full pages gives 60 rows.
                if (page == 1){
                    hotList.clear();
                    trlView.finishRefreshing();
                }else {
                    trlView.finishLoadmore();
                }
                hotList.addAll(records);
                // The empty placeholder is shown only when the whole list, not just this page, has
                // no rows.
                if (hotList.size() > 0){
                    nullView.setVisibility(View.GONE);
                }else {
                    nullView.setVisibility(View.VISIBLE);
                }
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int statusCode, Exception e) {
                if (page == 1){
                    trlView.finishRefreshing();
                }else {
                    // Rolls the page back so the next load-more asks for the same page again. For
                    // example, a failed request for page 3 leaves `page` at 2, and the next swipe
                    // requests 3.
                    page -= 1;
                    trlView.finishLoadmore();
                }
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
        hotAdapter.setOnItemClickListener((view, position) -> {
            // The adapter's position indexes straight into `hotList`, because both share one list.
            NewsEntity newsEntity = hotList.get(position);
            Intent intent = new Intent(mActivity,HotArticleActivity.class);
            intent.putExtra("columnId",newsEntity.getId());
            startActivity(intent);
        });
    }

    @OnClick(R.id.base_out)
    public void onViewClicked() {
        finish();
    }
}
