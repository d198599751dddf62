/*
 * Shows the articles of one column, whose entity arrives serialized in the arguments. The column's
 * title and image head the screen, and its id goes out as columnId with isDetail set to 1 on every
 * request. Paging follows the same scheme as the category list. A refresh resets page to 1, a
 * delayed load-more raises it, getData replaces or appends to the list shared with the adapter,
 * and onResume reloads every loaded page at once. A first load starts each time the view is
 * created. Tapping an article opens its detail screen by id and reports a hit for it.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseNormalFragment;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 列表fragment
 */
public class ZhanTiFragment extends BaseNormalFragment {

    private static String TAG = NewsListFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.img_zhuan_ti)
    ImageView imgZhuanTi;
    @BindView(R.id.text_zhuan_ti_title)
    TextView textZhuanTiTitle;
    /**
     * Shared by reference with the adapter built in initView; it is changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<NewsEntity> mList = new ArrayList<>();
    /**
     * One-based number of the last page requested; refreshData multiplies it by size to reload all
     * loaded pages.
     */
    int page = 1;
    private int size = 15;
    private RecyclerAdapter<NewsEntity> mAdapter;
    /**
     * The column whose articles are listed; set in initView and read by every request, so no
     * request may run before initView.
     */
    private NewsEntity newsEntity;

    /**
     * putSerializable requires NewsEntity to be Serializable; initView casts the value back to
     * NewsEntity.
     */
    public static ZhanTiFragment newInstance(NewsEntity value) {
        Bundle args = new Bundle();
        args.putSerializable("data", value);
        ZhanTiFragment fragment = new ZhanTiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhuan_ti, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // Starts the first load on every view creation, without the visibility check the category
        // list uses.
        trlView.startRefresh();
        initListener();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // refreshData returns at once while the list is empty, so it only reloads pages that were
        // already shown.
        refreshData();
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting page first makes the success handler clear the list before adding the
                // new records.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // page rises only inside the delayed task, just before getData reads it.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        // Opens the detail screen for the tapped article and, at the same position, sends its
        // hit-count report.
        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, NewsDetailActivity.class);
            intent.putExtra("newsId", mList.get(position).getId());
            startActivity(intent);
            countAdd(position);
        });

        // The retry shows a dialog, and both outcomes of getData hide it.
        nullView.setOnNullViewClickListener(view -> {
            showDialog();
            page = 1;
            getData();
        });
    }

    private void refreshData() {
        if (mList.size() <= 0) return;
        // With page 2 and size 15 this asks for pageNo 1 and pageSize 30, one request covering
        // both loaded pages.
        int pageSize = page * size;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "" + pageSize);
        params.put("columnId", newsEntity.getId());
        params.put("isDetail", "1");
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/news/news/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String recordsStr = body.optJSONObject("result").optString("records");
                List<NewsEntity> records = JSON.parseArray(recordsStr, NewsEntity.class);
                // Replaces the whole list with the reloaded records; the empty view then follows
                // the new count.
                mList.clear();
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0) nullView.showView();
                else nullView.hideView();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    /**
     * Loads page page of the column; page 1 replaces the list and ends the refresh indicator,
     * while later pages are appended and end the load-more indicator.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + size);
        params.put("columnId", newsEntity.getId());
        params.put("isDetail", "1");
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/news/news/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result").optString("records"), NewsEntity.class);
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else trlView.finishLoadmore();
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0) nullView.showView();
                else nullView.hideView();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                // After a failed load-more page is lowered again, so the next load-more asks for
                // the same page; e.g. a failed page 3 leaves page at 2, and the next attempt
                // raises it back to 3.
                if (page == 1) trlView.finishRefreshing();
                else {
                    trlView.finishLoadmore();
                    page--;
                }
            }
        });
    }

    /**
     * Sends a hit for the article at position using its id; the response is only logged.
     */
    private void countAdd(int position) {
        NewsEntity newsEntity = mList.get(position);
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/news/news/hitcount?id=" + newsEntity.getId(), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                Log.e("", "");
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        // The column title and image come straight from the entity passed in the arguments.
        newsEntity = (NewsEntity) getArguments().getSerializable("data");
        textZhuanTiTitle.setText(newsEntity.getTitle());
        ImageLoader.loadImageUrl(mActivity, StringUtlis.getNewsImg(newsEntity), imgZhuanTi);
        initProgress(trlView);

        // Each row holds a small and a big layout; an isBigImg of 1 shows the big one with its
        // image and hides the small one, and any other value does the reverse.
        mAdapter = new RecyclerAdapter<NewsEntity>(mActivity, mList, R.layout.info_list_item_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, final int position) {
                View relative_small = holder.getView(R.id.relative_small);
                View linear_new_big = holder.getView(R.id.linear_new_big);

                // Texts for both layouts are set on every bind, so a recycled row is correct
                // whichever layout ends up visible.
                holder.setText(R.id.info_title, entity.getTitle());
                holder.setText(R.id.info_author, "热度:" + entity.getHitcount());
                holder.setText(R.id.info_date, entity.getPublishedTime());

                holder.setText(R.id.tv_news_big_name, entity.getTitle());
                // The big layout joins the publish time and the hit count into one line, with a
                // label before the hit count.
                holder.setText(R.id.tv_news_big_time, entity.getPublishedTime() + "        热度:" + entity.getHitcount());
                if (entity.getIsBigImg() == 1) {
                    relative_small.setVisibility(View.GONE);
                    linear_new_big.setVisibility(View.VISIBLE);
                    holder.setImageUrl(mActivity, R.id.iv_news_big_icon, StringUtlis.getNewsImg(entity));
                } else {
                    relative_small.setVisibility(View.VISIBLE);
                    linear_new_big.setVisibility(View.GONE);
                    holder.setImageUrl(mActivity, R.id.info_icon, StringUtlis.getNewsImg(entity));
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views at the end of the view's life.
        unbinder.unbind();
    }
}
