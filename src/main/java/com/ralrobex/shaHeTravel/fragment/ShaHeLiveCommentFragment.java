/*
 * Shows a paged list of comments for one OnlineLive item in a pull-to-refresh list, with each
 * comment's images in a tappable grid. Pull-to-refresh resets page to 1 and load-more increments
 * it. Both then call initData, which replaces or appends rows in mList and notifies mAdapter. On
 * each resume, refreshData instead re-fetches every page loaded so far in one request. The item
 * comes from the "data" argument written by newInstance and can be swapped through updateData.
 */
package com.ralrobex.shaHeTravel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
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

public class ShaHeLiveCommentFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.null_view)
    NullView nullView;

    /**
     * The adapter reads this list directly, so it is changed in place rather than replaced, and
     * each change is followed by notifyDataSetChanged.
     */
    private List<VideoComment> mList = new ArrayList<>();
    private RecyclerAdapter<VideoComment> mAdapter;

    private OnlineLive videoEntity;

    /**
     * The item goes into the arguments bundle under "data", where initView reads it back;
     * arguments are kept when the system recreates the fragment.
     */
    public static ShaHeLiveCommentFragment newInstance(OnlineLive videoEntity) {
        Bundle args = new Bundle();
        args.putSerializable("data", videoEntity);
        ShaHeLiveCommentFragment fragment = new ShaHeLiveCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sh_live_comment, container, false);
        // Binding must come before initView and initListener, which use recyclerView, trlView and
        // nullView.
        unbinder = ButterKnife.bind(this, view);

        initView();

        trlView.startRefresh();

        initListener();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches the comments each time the fragment resumes while keeping as many pages as
        // are already shown.
        refreshData();
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull from the top restarts paging, so initData replaces the list instead of
                // appending to it.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page step runs only after the 500 ms delay, so until then page still holds
                // the last loaded number.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });

        // Tapping the empty view hides it and starts a refresh, which reloads from page one.
        nullView.setOnNullViewClickListener(view -> {
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });
    }

    /**
     * Swaps the item whose comments are shown; trlView is null while no view is bound, and then
     * only the field changes.
     */
    public void updateData(OnlineLive videoEntity) {
        this.videoEntity = videoEntity;
        if (trlView != null) {
            trlView.startRefresh();
        }
    }

    /**
     * One-based number of the last page requested; each page holds 15 comments.
     */
    int page = 1;

    /**
     * Fetches page number page of 15 comments for the current item. On success, page 1 clears
     * mList first and ends the refresh animation, while later pages append and end the load-more
     * animation. The empty view is shown only when mList ends up with no rows.
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", videoEntity.getId());
        params.put("pageNo", "" + page);
        params.put("pageSize", "15");
        HttpUtils.getInstance()
                .GET(mActivity, "https://api.example/jeecg-boot/travelOnlineLive/queryOnlineLiveCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The comments arrive as a JSON array string under result.records and are
                        // parsed into VideoComment objects.
                        String recordsStr = body.optJSONObject("result").optString("records");
                        List<VideoComment> records = JSON.parseArray(recordsStr, VideoComment.class);

                        if (page == 1) {
                            mList.clear();
                            trlView.finishRefreshing();
                        } else {
                            trlView.finishLoadmore();
                        }
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();

                        if (mList.size() <= 0) {
                            nullView.setVisibility(View.VISIBLE);
                        } else {
                            nullView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        if (page == 1) {
                            trlView.finishRefreshing();
                        } else {
                            // A failed load-more steps page back, so the next load-more asks for
                            // the same page again.
                            page--;
                            trlView.finishLoadmore();
                        }
                    }
                });
    }

    // Reloads every page loaded so far in a single request.
    private void refreshData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", videoEntity.getId());
        params.put("pageNo", "1");
        // With page at 3, this requests pageNo 1 with pageSize 45, which covers pages 1 to 3 in
        // one response.
        params.put("pageSize", "" + page * 15);
        HttpUtils.getInstance()
                .GET(mActivity, "https://api.example/jeecg-boot/travelOnlineLive/queryOnlineLiveCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        String recordsStr = body.optJSONObject("result").optString("records");
                        List<VideoComment> records = JSON.parseArray(recordsStr, VideoComment.class);
                        // The whole list is replaced, so rows follow the server's current order
                        // and none is duplicated.
                        mList.clear();
                        mList.addAll(records);
                        mAdapter.notifyDataSetChanged();

                        if (mList.size() <= 0) {
                            nullView.setVisibility(View.VISIBLE);
                        } else {
                            nullView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {

                    }
                });
    }

    private void initView() {
        // Each row shows the avatar, name, time and text, plus a grid of images taken from
        // commentImgUrl.
        mAdapter = new RecyclerAdapter<VideoComment>(mActivity, mList, R.layout.shahe_comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VideoComment entity, int position) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                holder.setText(R.id.tv_comment_content, entity.getComment());

                GridView gridView = (GridView) holder.getView(R.id.grid_view);
                List<String> strings = new ArrayList<>();
                // commentImgUrl holds comma-separated image URLs: "a,b" gives two grid cells, and
                // an empty value hides the grid.
                if (StringUtlis.isEmpty(entity.getCommentImgUrl())) {
                    gridView.setVisibility(View.GONE);
                } else {
                    String[] split = entity.getCommentImgUrl().split(",");
                    for (String s : split) {
                        strings.add(s);
                    }
                    gridView.setVisibility(View.VISIBLE);
                }
                // A new grid adapter is set on every bind, so a recycled row never keeps the
                // previous comment's images.
                UniversalAdapter<String> mAdapter = new UniversalAdapter<String>(mActivity, strings, R.layout.sh_comment_image_item_layout) {
                    @Override
                    public void convert(UniversalViewHolder holder, int position, String s) {
                        holder.setImageUrl(mActivity, R.id.iv_item, s);
                    }
                };
                gridView.setAdapter(mAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        Intent intent = new Intent(mActivity, PreviewImgActivity.class);
                        intent.putExtra("checkedImg", strings.get(position));
                        // The cast holds because strings is created as an ArrayList above; the
                        // preview receives the tapped URL along with the full set.
                        intent.putStringArrayListExtra("imgs", (ArrayList<String>) strings);
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(mAdapter);

        // Read before any request is made, because both initData and refreshData call
        // videoEntity.getId().
        videoEntity = (OnlineLive) getArguments().getSerializable("data");

        initProgress(trlView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Puts the new comment at the top. It copies the current rows, clears mList, adds the new
     * comment and then re-adds the copy, so the adapter keeps the same list instance.
     */
    public void addCommentItem(VideoComment videoComment) {
        List<VideoComment> list = new ArrayList<>();
        list.addAll(mList);
        mList.clear();
        mList.add(videoComment);
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI so that library can handle the results of
        // activities it started.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }
}
