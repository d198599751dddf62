/*
 * Searches news by keyword, shows the results in a list with pull-to-refresh and load-more paging,
 * and opens a tapped item on a topic or detail screen. The list mList is the one NewsAdapter
 * renders, and page counts how many 15-item pages it holds. A refresh resets page to 1 and getData
 * replaces the list. A load-more raises page and getData appends the next page. On resume,
 * refreshData fetches every loaded page again in one request and replaces the list. initView must
 * run before initListener, because initListener registers callbacks on the adapter that initView
 * creates.
 */
package com.ralrobex.tvstationproject.ui.activity.home.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.ralrobex.tvstationproject.ui.adapter.NewsAdapter;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class NewsSearchActivity extends BaseActivity {
    @BindView(R.id.et_input_keyword)
    EditText etInputKeyword;
    @BindView(R.id.base_title_right_text)
    TextView baseTitleRightText;
    @BindView(R.id.base_title_icon)
    ImageView baseTitleIcon;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    /**
     * The adapter is built around this same list, so every change here must be followed by
     * notifyDataSetChanged, and click positions index into it.
     */
    private List<NewsEntity> mList = new ArrayList<>();

    private NewsAdapter mAdapter;

    /**
     * A snapshot of the input text; each request reads the EditText again rather than trusting
     * this field.
     */
    private String keyWord;
    /**
     * Number of pages of 15 loaded so far. Refresh resets it to 1, load-more raises it, a failed
     * load-more may lower it, and refreshData uses it to size one combined request.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);
        initView();
        trlView.startRefresh();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, but refreshData returns at once while mList is
        // empty, so the first load comes from the refresh path.
        refreshData();
    }

    private void initListener() {

        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh always restarts at the first page, which makes getData replace
                // the list instead of appending.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is raised inside the delayed runnable, so it changes only when the
                // load-more request is actually sent, 500 ms later.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });
        mAdapter.setOnItemClickListener((view, position) -> {
            NewsEntity newsEntity = mList.get(position);
            // Entries of type "zhuanlan" pass the whole entity as "data", which ZhuanTiActivity
            // reads back with getSerializableExtra. Every other entry passes only its id as
            // "newsId".
            if ("zhuanlan".equals(newsEntity.getType())) {
                Intent intent = new Intent(mActivity, ZhuanTiActivity.class);
                intent.putExtra("data",newsEntity);
                startActivity(intent);
            }else {
                Intent intent = new Intent(mActivity, NewsDetailActivity.class);
                intent.putExtra("newsId",newsEntity.getId());
                startActivity(intent);
            }
        });
       // Gives the same routing as the item click, for the adapter's own callbacks.
       mAdapter.setNewAdapterListener(new NewsAdapter.NewAdapterListener() {
           @Override
           public void onToZhuanTi(NewsEntity newsEntity) {
               Intent intent = new Intent(mActivity, ZhuanTiActivity.class);
               intent.putExtra("data",newsEntity);
               startActivity(intent);
           }

           @Override
           public void onNewsDetail(NewsEntity newsEntity) {
               Intent intent = new Intent(mActivity, NewsDetailActivity.class);
               intent.putExtra("newsId",newsEntity.getId());
               startActivity(intent);
           }
       });
    }

    // Reloads every page loaded so far in one request
    private void refreshData() {
        // With nothing loaded there is nothing to reload. This also skips the onResume that
        // follows onCreate.
        if (mList.size() <= 0) {
            return;
        }
        keyWord = etInputKeyword.getText().toString();
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + 1);
        // Example: after two load-mores page is 3, so the request asks for page 1 with size 45,
        // covering the same items as pages 1 to 3 of 15.
        params.put("pageSize", "" +page*15);
        // The title filter is sent only for a non-empty keyword.
        if (!TextUtils.isEmpty(keyWord))
            params.put("title", keyWord);
        HttpUtils.getInstance().GET(mActivity, "https://cdn.newsapp.example/jeecg-boot/news/news/searchlist" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String str = response.optJSONObject("result").optString("records");
                List<NewsEntity> data1 = JSON.parseArray(str, NewsEntity.class);

                // Replace, not append, because this one response already spans every loaded page.
                mList.clear();
                mList.addAll(data1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int code, Exception e) {

            }
        });
        try {
            trlView.finishRefreshing();
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){}
    }

    final void getData() {
        keyWord = etInputKeyword.getText().toString();
        Map<String, String> params = new HashMap<>();
        // Captures the page at send time, so the callback decides between replace and append by
        // the page it asked for, even if page changes before the reply arrives.
        final int requestPage = page;
        params.put("pageNo", "" + requestPage);
        params.put("pageSize", 15 + "");
        if (!TextUtils.isEmpty(keyWord))
            params.put("title", keyWord);
        HttpUtils.getInstance().GET(mActivity, "https://cdn.newsapp.example/jeecg-boot/news/news/searchlist" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                String str = response.optJSONObject("result").optString("records");
                List<NewsEntity> data = JSON.parseArray(str, NewsEntity.class);
                // A first-page reply replaces the list and closes the refresh header. Any later
                // page is appended and closes the load-more footer.
                if (requestPage == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int code, Exception e) {
                if (requestPage == 1) {
                    trlView.finishRefreshing();
                } else {
                    // Rolls back only if no newer load-more has moved page, so the next load-more
                    // asks for the same page again. Example: page 3 fails while page is still 3,
                    // so page returns to 2.
                    if (page == requestPage) page--;
                    trlView.finishLoadmore();
                }
            }
        });
        try {
            mAdapter.notifyDataSetChanged();
        }catch (Exception e){}
    }

    private void initView() {
        // Prefills the input with the keyword the caller passed under "keyWord".
        keyWord = getIntent().getStringExtra("keyWord");
        etInputKeyword.setText(keyWord);
        initProgress(trlView);
        // The adapter shares mList directly rather than holding a copy.
        mAdapter =new NewsAdapter(mActivity, mList, R.layout.info_list_item_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration( new DividerItemDecoration(mActivity ,DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    @OnClick({R.id.base_title_right_text, R.id.base_title_icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The right title text acts as the search button, and the title icon closes the
            // screen.
            case R.id.base_title_right_text:
                searchNews();
                break;
            case R.id.base_title_icon:
                finish();
                break;
        }
    }

    private void searchNews() {
        // startRefresh drives the refresh listener, which resets page to 1 and reloads using the
        // text read here.
        keyWord = etInputKeyword.getText().toString();
        trlView.startRefresh();
    }

}
