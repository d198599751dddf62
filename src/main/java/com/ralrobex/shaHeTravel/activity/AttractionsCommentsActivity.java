/*
 * Shows the comments of one scenic spot, passed in through the launching intent, as a paged list
 * with pull-to-refresh and load-more. The refresh layout's listener drives paging: refresh resets
 * to page 1 and load-more asks for the next page. Both go through getData, which appends records
 * to mList, or replaces them on page 1. Each time the screen resumes, refreshData refetches every
 * page loaded so far in a single request. Each comment row shows its comma-separated images in a
 * grid, and tapping one opens a preview. The bottom bar opens the add-comment screen for this
 * spot.
 */
package com.ralrobex.shaHeTravel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.shaHeTravel.model.YwTravelScenic;
import com.ralrobex.shaHeTravel.model.YwTravelScenicComment;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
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

// 景点-评论界面
public class AttractionsCommentsActivity extends BaseActivity {
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * One adapter is bound to mList for the screen's lifetime, so every load mutates mList in
     * place and then calls notifyDataSetChanged rather than swapping the list.
     */
    private RecyclerAdapter<YwTravelScenicComment> mAdapter;
    // 全部评论列表
    private List<YwTravelScenicComment> mList = new ArrayList<>();
    // 当前页码
    private int page = 1;
    // 一页显示条数
    private final int limit = 20;
    // 景点实体对象
    private YwTravelScenic ywTravelScenic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before initView, because initView and the refresh layout calls
        // below use the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commens);
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        initView();
        trlView.startRefresh();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after onCreate on first open, so that first load comes from refreshData
        // with page still 1 and a page size of 20.
        refreshData();
    }

    private void initView() {
        baseTitleName.setText("全部评论");
        initProgress(trlView);
        // ywTravelScenic must be set here, because getData, refreshData and toAddComment all read
        // its id when building requests.
        ywTravelScenic = (YwTravelScenic) getIntent().getSerializableExtra("data");
        mAdapter = new RecyclerAdapter<YwTravelScenicComment>(mActivity, mList, R.layout.shahe_comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, YwTravelScenicComment entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                holder.setText(R.id.tv_comment_content, entity.getComment());
                // Rows are recycled, so the grid is hidden or shown and given a fresh adapter on
                // every bind. Otherwise it would keep a previous comment's images.
                GridView gridView = (GridView) holder.getView(R.id.grid_view);
                List<String> strings = new ArrayList<>();
                if (StringUtlis.isEmpty(entity.getCommentImgUrl())) {
                    gridView.setVisibility(View.GONE);
                } else {
                    // A value such as "a.jpg,b.jpg" yields two grid cells; an empty or missing
                    // value gets no cells and a hidden grid.
                    String[] split = entity.getCommentImgUrl().split(",");
                    for (String s : split) {
                        strings.add(s);
                    }
                    gridView.setVisibility(View.VISIBLE);
                }
                // This local adapter shadows the outer mAdapter field. It wraps only this row's
                // image list.
                UniversalAdapter<String> mAdapter = new UniversalAdapter<String>(mActivity, strings, R.layout.sh_comment_image_item_layout) {
                    @Override
                    public void convert(UniversalViewHolder holder, int position, String s) {
                        ImageView iv_item = (ImageView) holder.getView(R.id.iv_item);
                        ImageLoader.loadThumbnailImageUrl(mActivity, s, iv_item);
                    }
                };
                gridView.setAdapter(mAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mActivity, PreviewImgActivity.class);
                        // The tapped URL and this row's full list are passed so the preview can
                        // start at the chosen image. The cast holds because strings was created as
                        // an ArrayList.
                        intent.putExtra("checkedImg", strings.get(position));
                        intent.putStringArrayListExtra("imgs", (ArrayList<String>) strings);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    private void initData() {
        // Resets paging so getData's success branch clears the list instead of appending.
        page = 1;
        getData();
    }

    // 请求网络获取数据
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("travelScenicId", ywTravelScenic.getId());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(limit));
        // pageNo and pageSize are sent as query parameters built from the current page and the
        // fixed limit of 20.
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/travel/ywTravelScenicComment/list" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject result = body.optJSONObject("result");
                String recordsStr = result.optString("records");
                List<YwTravelScenicComment> records = JSON.parseArray(recordsStr, YwTravelScenicComment.class);
                // Page 1 means a refresh: old rows are dropped and the refresh indicator is
                // closed. Any later page is appended and closes the load-more indicator instead.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                // The empty-state view is visible only when no comments have been loaded at all.
                if (mList.size() > 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    // Undoes the increment made in onLoadMore, so the next load-more asks for the
                    // same failed page again.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    // 刷新数据
    private void refreshData() {
        Map<String, String> params = new HashMap<>();
        params.put("travelScenicId", ywTravelScenic.getId());
        params.put("pageNo", String.valueOf(1));
        // The request covers everything paged in so far from page 1 in one call. For example,
        // after two load-mores page is 3, so it asks for 60 records and keeps the list length the
        // user had reached.
        params.put("pageSize", String.valueOf(page * limit));
        HttpUtils.getInstance().GET(mActivity, "https://api.example/jeecg-boot/travel/ywTravelScenicComment/list" + StringUtlis.joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                JSONObject result = body.optJSONObject("result");
                String recordsStr = result.optString("records");
                List<YwTravelScenicComment> records = JSON.parseArray(recordsStr, YwTravelScenicComment.class);
                // The list is replaced wholesale, so the page counter stays valid for the next
                // load-more.
                mList.clear();
                mList.addAll(records);
                if (mList.size() > 0) {
                    nullView.setVisibility(View.GONE);
                } else {
                    nullView.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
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
                // The page is advanced before the request. getData's error handler rolls it back
                // if the request fails.
                page++;
                getData();
            }
        });
    }

    @OnClick({R.id.base_title_icon, R.id.linear_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_title_icon:
                finish();
                break;
            // The bottom bar opens the add-comment screen. When the user returns, onResume reloads
            // the list.
            case R.id.linear_bottom:
                toAddComment();
                break;
            default:
                break;
        }
    }

    private void toAddComment() {
        Intent intent = new Intent(mActivity, AddCommentsActivity.class);
        // The add-comment screen receives only the spot's id, under the key travelScenicId, not
        // the whole scenic object.
        intent.putExtra("travelScenicId", ywTravelScenic.getId());
        startActivity(intent);
    }

}
