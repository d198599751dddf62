/*
 * Shows the user's collected news items as a paged list with pull-to-refresh and load-more.
 * Tapping an item opens NewsDetailActivity with only its id and sends a hit-count request for it
 * through countAdd. onCreateView builds the adapter before wiring the listeners, and every loading
 * path sets the shared page counter before calling getData. The getData callbacks use page to
 * decide whether to replace or extend mList. Each row fills both a small-image and a large-image
 * layout and shows only one of them, chosen by the entity's big-image flag.
 */
package com.ralrobex.tvstationproject.ui.fragment.person.myCollect;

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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.NewsEntity;
import com.ralrobex.tvstationproject.ui.activity.home.news.NewsDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MyCollectNewsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    Unbinder unbinder;
    private RecyclerAdapter<NewsEntity> mAdapter;
    /**
     * The adapter holds this same list, so it is changed only in the success callback and followed
     * by notifyDataSetChanged.
     */
    private List<NewsEntity> mList = new ArrayList<>();

    /**
     * One-based page counter shared by the listeners and the network callbacks; 1 means the next
     * successful result replaces the list.
     */
    int page = 1;

    public static MyCollectNewsFragment newInstance() {

        Bundle args = new Bundle();

        MyCollectNewsFragment fragment = new MyCollectNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Order matters: initListener calls setOnItemClickListener on mAdapter, which exists only
        // after initView has run.
        initView();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume starts again from page 1, so the list and the hit counts are fetched again
        // after returning from the detail screen.
        page = 1;
        getData();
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
                // The page is incremented only when the delayed runnable runs, 500 ms after the
                // load-more gesture, right before the request is sent.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, NewsDetailActivity.class);
            // Only the id is passed under "newsId"; the detail screen gets nothing else about the
            // item from here.
            intent.putExtra("newsId", mList.get(position).getId());
            startActivity(intent);
            // The hit-count request is sent after startActivity and does not wait for the detail
            // screen.
            countAdd(position);
        });
        nullView.setOnNullViewClickListener(v -> {
            showDialog();
            page = 1;
            getData();
        });
    }

    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        params.put("myCollection", "1");
        // pageNo follows page and pageSize is fixed at 20, so page 2 covers records 21 to 40; the
        // map is appended to the URL through joinParams.
        HttpUtils.getInstance().GET(mActivity, "https://api.station.example/jeecg-boot/news/news/list2" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                List<NewsEntity> newsEntities = JSON.parseArray(body.optJSONObject("result").optString("records"), NewsEntity.class);
                // page is read at response time, so this branch follows the counter as it stands
                // when the callback runs.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(newsEntities);
                mAdapter.notifyDataSetChanged();
                // Only an empty first page brings up the empty view; an empty later page leaves
                // the earlier rows and keeps the view hidden.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                // A failed first page keeps the old rows and only stops the refresh indicator; a
                // failed later page steps page back, so if page 3 fails the counter returns to 2
                // and the next load-more asks for 3 again.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }


    private void countAdd(int position) {
        // The item is looked up by adapter position and its id is sent as the query value of the
        // hit-count request.
        NewsEntity newsEntity = mList.get(position);
        HttpUtils.getInstance().GET(mActivity, "https://api.station.example/jeecg-boot/news/news/hitcount?id=" + newsEntity.getId(), new HttpUtils.OnOkHttpCallback() {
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


    private void initView() {
        initProgress(trlView);
        // Rows use info_list_item_layout, which holds both the small and the large variant of a
        // news row.
        mAdapter = new RecyclerAdapter<NewsEntity>(mActivity, mList, R.layout.info_list_item_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, int position) {
                View relative_small = holder.getView(R.id.relative_small);
                View linear_new_big = holder.getView(R.id.linear_new_big);
                holder.setText(R.id.info_title, entity.getTitle());
                // The hit count is shown with a text label in the small layout and after the
                // creation time in the large one.
                holder.setText(R.id.info_author, "热度:" + entity.getHitcount());
                holder.setText(R.id.info_date, entity.getCreateTime());
                holder.setText(R.id.tv_news_big_name, entity.getTitle());
                holder.setText(R.id.tv_news_big_time, entity.getCreateTime() + "        热度:" + entity.getHitcount());
                // Only the value 1 selects the large layout; any other value shows the small one,
                // and the image is loaded into just the view that is made visible.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings created in onCreateView; the bound fields must not be
        // touched after this.
        unbinder.unbind();
    }

}
