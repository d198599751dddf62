/*
 * Lists news items for review in a pull-to-refresh list, loading 15 per page from the news list
 * endpoint with op set to 2. Tapping a row opens a detail screen for that item. Every resume
 * starts a refresh, whose listener resets page to 1 and calls getData, so changes made on the
 * detail screen show on return. getData uses page to decide between replacing and appending rows.
 * After each successful load it shows the empty view when no rows remain and hides it otherwise.
 * Tapping the empty view shows a progress dialog and reloads the first page.
 */
package com.ralrobex.tvstationproject.ui.activity.personCenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.othershe.cornerlabelview.CornerLabelView;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.NewsEntity;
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

public class NewsCheckActivity extends BaseActivity {

    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;

    private RecyclerAdapter<NewsEntity> mAdapter;
    /**
     * Backing list for the adapter. It is cleared and appended to in place so the adapter keeps
     * seeing the same reference.
     */
    private List<NewsEntity> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_check);
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        trlView.startRefresh();
    }

    private void initView() {
        baseTitleName.setText("新闻审核");
        initProgress(trlView);
        mAdapter = new RecyclerAdapter<NewsEntity>(mActivity, mList, R.layout.news_check_list_item_layout) {
            @Override
            protected void convert(ViewHolder holder, NewsEntity entity, int position) {
                CornerLabelView cornerLabelView = (CornerLabelView) holder.getView(R.id.cornerLabelView);
                holder.setText(R.id.info_title, entity.getTitle());
                holder.setText(R.id.info_author, entity.getCreateusername());
                holder.setText(R.id.info_date, entity.getCreateTime());
                // An isChecked of 0 gives a red unreviewed label; any other value gives a green
                // reviewed label.
                if (entity.getIsChecked() == 0) {
                    cornerLabelView.setBgColor(getMyColor(R.color.error_color));
                    cornerLabelView.setText("未审核");
                } else {
                    cornerLabelView.setBgColor(getMyColor(R.color.success_color));
                    cornerLabelView.setText("已审核");
                }

                // The image URL for each row is derived from the whole entity by
                // StringUtlis.getNewsImg.
                holder.setImageUrl(mActivity, R.id.info_icon, StringUtlis.getNewsImg(entity));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * One-based page number shared by the listeners and the getData callbacks.
     */
    int page = 1;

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
                // Waits 500 ms before loading more, and increments page only when the delayed
                // request is made.
                baseHandler.postDelayed(() -> {
                    page++;
                    getData();
                }, 500);
            }
        });

        mAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mActivity, NewsCheckDetailActivity.class);
            // Passes the tapped entity to the detail screen as the data extra.
            intent.putExtra("data", mList.get(position));
            startActivity(intent);
        });

        nullView.setOnNullViewClickListener(view -> {
            // The dialog shown here is closed by hideDialog in both getData callbacks.
            showDialog();
            page = 1;
            getData();
        });
    }

    /**
     * op is always 2 and the page size is 15. Page 1 replaces the list and stops the refresh
     * spinner, and later pages append and stop the load-more spinner.
     */
    final void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "15");
        params.put("op", "2");
        HttpUtils.getInstance()
                .GET(mActivity, "https://server.example/jeecg-boot/news/news/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        hideDialog();
                        // Rows come from result.records and are parsed with fastjson into
                        // NewsEntity objects.
                        List<NewsEntity> records = JSON.parseArray(body.optJSONObject("result").optString("records"), NewsEntity.class);
                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();
                        // Checked after appending, so it reflects the whole list. For example, a
                        // refresh that returns no records clears mList to size 0 and shows the
                        // empty view, while an empty later page leaves earlier rows visible.
                        if (mList.size() <= 0) {
                            nullView.showView();
                        } else {
                            nullView.hideView();
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                        // On failure the list and the empty view keep their previous state. The
                        // spinner is stopped and a failed load-more page is requested again next time.
                        if (page == 1) {
                            trlView.finishRefreshing();
                        } else {
                            page--;
                            trlView.finishLoadmore();
                        }
                    }
                });
    }

    @OnClick(R.id.base_title_icon)
    public void onViewClicked() {
        finish();
    }
}
