/*
 * Shows a paged, pull-to-refresh list of news column entries fetched from a remote list endpoint,
 * and tags each entry as "zhuanlan" before a shared NewsAdapter renders it. The first load starts
 * once the page is both visible and has a view, from whichever of onCreateView or
 * setUserVisibleHint comes last. Pull-down resets page to 1 and load-more raises it, and getData
 * then replaces or appends the contents of mList, which the adapter reads directly. On resume,
 * refreshData reloads every loaded page in one request so the list keeps its length. Taps open
 * either a topic screen or a news detail screen.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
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

public class ZhuanLanFragment extends BaseFragment {


    private static String TAG = "NewsListFragment";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * The adapter renders this same list object, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<NewsEntity> mList = new ArrayList<>();
    /**
     * The 1-based number of the highest page loaded or requested. refreshData multiplies it by
     * size, so page 3 reloads 45 rows.
     */
    int page = 1;
    private int size = 15;
    Unbinder unbinder;

    private String value;

    private NewsAdapter mAdapter;

    /**
     * Passes value through the arguments Bundle so it survives fragment recreation. initView reads
     * it back.
     */
    public static ZhuanLanFragment newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("value", value);
        ZhuanLanFragment fragment = new ZhuanLanFragment();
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // trlView stays null until onCreateView binds the views, so a hint that arrives earlier is
        // handled there instead. A non-empty list skips the reload, so switching back to the page
        // keeps what is loaded.
        if (isVisibleToUser && trlView != null) {
            if (mList.size() > 0) {
                return;
            }
            trlView.startRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This does nothing while the list is empty, so the first load still comes only from the
        // visibility checks.
        refreshData();
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The null check drops the delayed load if the view was unbound during the 500 ms
                // wait.
                baseHandler.postDelayed(() -> {
                    if (trlView == null) return;
                    page++;
                    getData();
                }, 500);
            }
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, ZhuanTiActivity.class);
            // position indexes mList directly, because it is the same list the adapter displays.
            intent.putExtra("data", mList.get(position));
            startActivity(intent);
        });

        mAdapter.setNewAdapterListener(new NewsAdapter.NewAdapterListener() {
            @Override
            public void onToZhuanTi(NewsEntity newsEntity) {
                Intent intent = new Intent(mActivity, ZhuanTiActivity.class);
                intent.putExtra("data", newsEntity);
                startActivity(intent);
            }

            @Override
            public void onNewsDetail(NewsEntity newsEntity) {
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("newsId", newsEntity.getId());
                startActivity(intent);
            }
        });

        // Retry from the empty view reloads the first page. Both getData callbacks hide the dialog
        // again.
        nullView.setOnNullViewClickListener(v -> {
            showDialog();
            page = 1;
            getData();
        });

    }

    /**
     * Reloads every page loaded so far in a single request, keeping the list length.
     */
    private void refreshData() {
        if (mList.size() <= 0) {
            return;
        }
        // Example: with page 2 and size 15, this asks for pageNo 1 and pageSize 30 to cover both
        // loaded pages at once.
        int pageSize = page * size;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", 1 + "");
        params.put("pageSize", pageSize + "");
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/news/ywNewsCloumn/list" +
                joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // A null nullView means the view was destroyed before the response arrived.
                if (nullView == null) return;
                JSONObject resultObj = body.optJSONObject("result");
                String recordsStr = resultObj.optString("records");
                List<NewsEntity> records = JSON.parseArray(recordsStr, NewsEntity.class);
                // The list is replaced rather than appended to, because the response already
                // covers every loaded page.
                mList.clear();
                for (NewsEntity record : records) {
                    record.setType("zhuanlan");
                    mList.add(record);
                }
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
            }
        });
    }

    final void getData() {
        // Captures the page this request is for, because a refresh or another load-more may change
        // page before the response arrives.
        final int requestPage = page;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", size + "");
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/news/ywNewsCloumn/list" + joinParams(params)
                , new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                if (trlView == null) return;
                JSONObject resultObj = body.optJSONObject("result");
                List<NewsEntity> records = JSON.parseArray(resultObj.optString("records"), NewsEntity.class);
                // Stops whichever indicator matches the kind of request: refreshing for page 1,
                // load-more otherwise.
                if (requestPage == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                // A stale response, such as a page-2 reply arriving after a pull-down reset page
                // to 1, still stops its spinner but leaves the list untouched.
                if (requestPage != page) return;
                // Page 1 replaces the list, and later pages append to it.
                if (requestPage == 1) {
                    mList.clear();
                }
                for (NewsEntity record : records) {
                    record.setType("zhuanlan");
                    mList.add(record);
                }
                mAdapter.notifyDataSetChanged();
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                if (trlView == null) return;
                if (requestPage == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                    // Undoes the increment from onLoadMore so the next load-more asks for the same
                    // page again. The undo is skipped if page has moved on, so a failed page 3
                    // leaves page at 1 after a reset.
                    if (requestPage == page) page--;
                }
            }
        });
    }

    private void initView() {
        // Read from the Bundle that newInstance filled, with an empty string when the key is
        // absent.
        value = getArguments().getString("value", "");

        initProgress(trlView);
        // The adapter is built before initListener attaches its click listeners, so onCreateView
        // must call initView first.
        mAdapter = new NewsAdapter(mActivity, mList, R.layout.info_list_item_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind clears the bound view fields, which the null checks in the network
        // callbacks rely on.
        unbinder.unbind();
    }
}
