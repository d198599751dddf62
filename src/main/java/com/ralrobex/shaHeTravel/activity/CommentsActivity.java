/*
 * Shows a paged list of comments for the item whose id comes in the launching intent, and each row
 * can show a grid of comment images that opens a preview. Pull to refresh calls initData, which
 * resets page to 1. Load-more raises page and calls getData, which appends the results. onResume
 * calls refreshData, which reloads every loaded page in one request and replaces the list. mList
 * and page are shared by all three paths, and the adapter renders mList directly. The bottom bar
 * opens the add-comment screen with the same id, and on return onResume reloads the list.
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
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.VideoComment;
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

/**
 * 评论列表
 */
public class CommentsActivity extends BaseActivity {

    /**
     * Holds the same mList object, so every load path changes mList in place and then calls
     * notifyDataSetChanged instead of assigning a new list.
     */
    private RecyclerAdapter<VideoComment> mAdapter;

    @BindView(R.id.null_view)
    NullView nullView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The number of the last page requested. It starts at 1, rises before a load-more request and
     * drops back if that request fails, so page*limit is the number of rows loaded or being
     * loaded.
     */
    private int page = 1;
    private final int limit = 20;
    /**
     * The backing list for mAdapter; it is never reassigned.
     */
    private List<VideoComment> mList = new ArrayList<>();
    /**
     * Read from the "id" extra in initView and sent with every list request and to
     * AddCommentsActivity.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commens);
        // Binding must happen before initView, which uses baseTitleName, trlView and recyclerView.
        ButterKnife.bind(this);
        setAndroidNativeLightStatusBar(true);
        initView();

        trlView.startRefresh();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate and whenever this screen returns to the front,
        // for example after adding a comment, so the list is reloaded to the depth already
        // scrolled.
        refreshData();
    }

    private void initView() {
        baseTitleName.setText("全部评论");
        initProgress(trlView);
        id = getIntent().getStringExtra("id");
        mAdapter = new RecyclerAdapter<VideoComment>(mActivity,mList, R.layout.shahe_comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VideoComment info, int position) {
                holder.setImageUrl(mActivity,R.id.iv_user_icon,info.getCreateByAvatar());
                holder.setText(R.id.tv_user_name,info.getCreateByName());
                holder.setText(R.id.tv_comment_time,info.getCreateTime());
                holder.setText(R.id.tv_comment_content,info.getComment());
                GridView gridView = holder.getView(R.id.grid_view);
                // A new list is built on each bind and captured by the grid adapter and the click
                // listener, so each row's grid and preview use only that row's URLs.
                List<String> strings = new ArrayList<>();
                // With no image field the grid is hidden, but it still gets an adapter over the
                // empty list, so a recycled row shows no images left from an earlier bind.
                if (StringUtlis.isEmpty(info.getCommentImgUrl())){
                    gridView.setVisibility(View.GONE);
                } else {
                    // A comma-separated field becomes one grid cell per part; "a.jpg,b.jpg" gives
                    // two cells.
                    String[] split = info.getCommentImgUrl().split(",");
                    for (String item : split) {
                        strings.add(item);
                    }
                    gridView.setVisibility(View.VISIBLE);
                }
                // This local adapter shadows the field of the same name, so within this block
                // mAdapter means the image grid's adapter.
                UniversalAdapter<String> mAdapter = new UniversalAdapter<String>(mActivity, strings, R.layout.sh_comment_image_item_layout) {
                    @Override
                    public void convert(UniversalViewHolder holder, int position, String s) {
                        ImageView iv_item = holder.getView(R.id.iv_item);
                        ImageLoader.loadThumbnailImageUrl(mActivity, s, iv_item);
                    }
                };
                gridView.setAdapter(mAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mActivity, PreviewImgActivity.class);
                        // The preview gets the tapped URL plus the full list; the cast holds
                        // because strings is created as an ArrayList.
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

    /**
     * Resetting page to 1 makes getData's success path clear the list and end the refresh
     * animation rather than append.
     */
    private void initData() {
        page = 1;
        getData();
    }

    /**
     * Requests page number page of size limit; a success either replaces or extends mList,
     * depending on page.
     */
    private void getData() {
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(limit));
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/travelNews/queryNewsCommentByMainId" + StringUtlis.joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The rows arrive as the JSON array under result.records and are parsed
                        // into VideoComment objects.
                        String recordsStr = body.optJSONObject("result").optString("records");
                        List<VideoComment> records = JSON.parseArray(recordsStr,VideoComment.class);
                        // Page 1 is a refresh, so old rows are dropped. Any later page is a
                        // load-more, so the rows are appended and the load-more animation is
                        // finished instead.
                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        // The empty-state view shows only when the merged list has no rows.
                        if (mList.size() > 0){
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Request error,int code, Exception e) {
                        // On failure the list is left as it was, the matching animation is
                        // stopped, and a failed load-more steps page back.
                        if (page == 1) {
                            trlView.finishRefreshing();
                        } else {
                            page--;
                            trlView.finishLoadmore();
                        }
                    }
                });
    }

    /**
     * Asks for pageNo 1 with pageSize page*limit, so one request covers every page loaded so far;
     * after two load-mores page is 3 and pageSize is 60. It replaces mList wholesale and changes
     * neither page nor any animation.
     */
    private void refreshData(){
        Map<String,String> params = new HashMap<>();
        params.put("id",id);
        params.put("pageNo", String.valueOf(1));
        params.put("pageSize", String.valueOf(page*limit));
        HttpUtils.getInstance().GET(mActivity, "https://news.example/jeecg-boot/travelNews/queryNewsCommentByMainId" + StringUtlis.joinParams(params),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        String recordsStr = body.optJSONObject("result").optString("records");
                        List<VideoComment> records = JSON.parseArray(recordsStr,VideoComment.class);
                        mList.clear();
                        mList.addAll(records);
                        if (mList.size() > 0){
                            nullView.setVisibility(View.GONE);
                        } else {
                            nullView.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // A failed silent reload leaves the current rows as they are.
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
                // page is raised before the request goes out; getData's error path lowers it again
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
            case R.id.linear_bottom:
                toAddComment();
                break;
        }
    }

    /**
     * Passes this screen's id on so the new comment attaches to the same item.
     */
    private void toAddComment() {
        Intent intent = new Intent(mActivity,AddCommentsActivity.class);
        intent.putExtra("id",id);
        startActivity(intent);
    }

    /**
     * Bound by ButterKnife in onCreate and given the screen title in initView.
     */
    @BindView(R.id.base_title_name)
    TextView baseTitleName;
}
