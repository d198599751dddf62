/*
 * Shows a paged news list for one category, whose argument string is sent as the type query
 * parameter on every request. The pull-to-refresh layout drives loading. A refresh sets page to 1,
 * and a load-more raises it after a 500 ms delay. Both then call getData, which replaces or
 * extends mList, the list the adapter shares. onResume reloads all pages loaded so far in one
 * request, so the item count is kept. The first load starts once the page is visible with an empty
 * list, from setUserVisibleHint or, if the view did not yet exist then, from onCreateView.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsDetailActivity;
import com.ralrobex.tvstationproject.ui.activity.home.news.ZhuanTiActivity;
import com.ralrobex.tvstationproject.ui.adapter.NewsAdapter;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

/**
 * 列表fragment
 */
public class  NewsListFragment extends BaseFragment {

    private static String TAG = NewsListFragment.class.getSimpleName();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    /**
     * The adapter holds this same list object, so every load changes it in place and then notifies
     * the adapter; assigning a new list would leave the adapter showing the old one.
     */
    private List<NewsEntity> mList = new ArrayList<>();
    /**
     * One-based number of the last page requested; getData uses it to choose between replacing and
     * appending, and refreshData multiplies it by size.
     */
    int page = 1;
    private int size = 15;
    private NewsAdapter mAdapter;
    private String value;

    /**
     * The category travels in the arguments bundle so it is kept when the system recreates the
     * fragment; initView reads it back under the same key.
     */
    public static NewsListFragment newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("value", value);
        NewsListFragment fragment = new NewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // A page made visible before its view existed starts its first load here.
        if (getUserVisibleHint() && mList.size() <= 0) trlView.startRefresh();
        return view;
    }

    /**
     * trlView is null when the hint arrives before onCreateView has bound the views, and the
     * empty-list check keeps a page that already has data from reloading each time it is shown
     * again.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && trlView != null) {
            if (mList.size() <= 0) {
                trlView.startRefresh();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads what is already on screen when returning to this page, for example from a detail
        // screen; refreshData does nothing while the list is still empty, so this never repeats
        // the first load.
        refreshData();
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting page before the request makes the success handler clear the list
                // instead of appending to it.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // page is only raised when the delayed task runs, so the value that getData sends
                // is the one the callback later reads to tell a refresh from a load-more.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        // position indexes mList directly, which matches the adapter because both use the same
        // list.
        mAdapter.setOnItemClickListener((view, position) -> {
            NewsEntity newsEntity = mList.get(position);
            // Entries of this type pass the whole entity to ZhuanTiActivity, and every other entry
            // passes only its id to the detail screen.
            if ("zhuanlan".equals(newsEntity.getType())) {
                Intent intent = new Intent(mActivity, ZhuanTiActivity.class);
                intent.putExtra("data", newsEntity);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("newsId", newsEntity.getId());
                startActivity(intent);
            }
        });

        // The retry on the empty view shows a dialog, and both outcomes of getData hide it again.
        nullView.setOnNullViewClickListener(view -> {
            showDialog();
            page = 1;
            getData();
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        Glide.with((Activity) mActivity).resumeRequests();
                    } else {
                        Glide.with((Activity) mActivity).pauseRequests();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    private void refreshData() {
        if (mList.size() <= 0) return;
        // Asks for everything loaded so far as a single first page: with page 3 and size 15 it
        // sends pageNo 1 and pageSize 45.
        int pageSize = page * size;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", "" + pageSize);
        params.put("type", value);
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/news/news/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                String recordsStr = body.optJSONObject("result").optString("records");
                List<NewsEntity> records = JSON.parseArray(recordsStr, NewsEntity.class);
                // The fresh result replaces the whole list; no refresh or load-more indicator is
                // running here, so none is finished.
                mList.clear();
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                // After onDestroyView the bound views are cleared, and a response arriving later
                // must not touch them.
                if (nullView == null) return;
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
     * Fetches the page in page with size items; a result for page 1 replaces the list and a later
     * page is appended, each time stopping the matching indicator.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + size);
        params.put("type", value);
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/news/news/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result").optString("records"), NewsEntity.class);
                // Clearing happens only for page 1, so a refresh that returns 15 records leaves
                // exactly those 15, while page 2 adds its records after the first 15.
                if (page == 1) {
                    mList.clear();
                    if (trlView != null) trlView.finishRefreshing();
                } else if (trlView != null) trlView.finishLoadmore();
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                if (nullView == null) return;
                if (mList.size() <= 0) nullView.showView();
                else nullView.hideView();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                // Failures still stop whichever indicator is running and leave the current list as
                // it is. A failed later page is requested again on the next load-more.
                if (page == 1) {
                    if (trlView != null) trlView.finishRefreshing();
                } else {
                    page--;
                    if (trlView != null) trlView.finishLoadmore();
                }
            }
        });
    }

    /**
     * Reports a view of the item at position to the hit-count endpoint by its id; both outcomes
     * are only logged.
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
        value = getArguments().getString("value", "");

        initProgress(trlView);

        // The adapter receives mList itself rather than a copy, which is what lets the loaders
        // update it through notifyDataSetChanged.
        mAdapter = new NewsAdapter(mActivity, mList, R.layout.info_list_item_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, which is why the callbacks check trlView and
        // nullView for null.
        unbinder.unbind();
    }
}
