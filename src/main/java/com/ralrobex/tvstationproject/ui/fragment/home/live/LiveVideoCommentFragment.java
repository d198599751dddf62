/*
 * Shows a paged comment list in a RecyclerView, loaded 15 per page from a comment endpoint keyed
 * by the entity id, inside a pull-to-refresh layout. Pull-down resets page to 1 and replaces
 * mList. Pull-up waits 500 ms, advances page and appends, and each success or failure stops the
 * indicator that is active. The adapter renders mList, and addCommentItem also adds to its front
 * for a just-posted comment. updateData swaps the entity and reloads, and toComment hands comment
 * input to the host when that host is a GoodProgramDetailActivity.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.live;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.activity.home.goodProgram.GoodProgramDetailActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.utils.HeaderAndFooterWrapper;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class LiveVideoCommentFragment extends BaseFragment {

    private RecyclerAdapter<VideoComment> mAdapter;
    /**
     * Shared with mAdapter and changed only in place, so the adapter always renders its current
     * contents.
     */
    private List<VideoComment> mList = new ArrayList<>();
    /**
     * 1-based pageNo. onSuccess treats 1 as a replace and any higher value as an append.
     */
    int page = 1;
    private OnlineLive entity;
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_null_content)
    TextView tvNullContent;
    @BindView(R.id.tv_null_action)
    TextView tvNullAction;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    private HeaderAndFooterWrapper headerAndFooterWrapper;

    /**
     * The entity goes into the "data" argument, which initView reads each time the view is
     * created.
     */
    public static LiveVideoCommentFragment newInstance(OnlineLive OnlineLive) {
        Bundle args = new Bundle();
        args.putSerializable("data", OnlineLive);
        LiveVideoCommentFragment fragment = new LiveVideoCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_live_video_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // initView runs first so that entity and mAdapter exist before any load begins.
        trlView.startRefresh();
        initListener();
        return view;
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The 500 ms delay postpones both the increment and the request, so page only
                // advances when the request is sent.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }

    private void initData() {

        final Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("pageNo", page + "");
        params.put("pageSize", "15");
        // Sends id, pageNo and pageSize=15. For example, the second pull-up after a refresh sends
        // pageNo=3.
        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot/specialCloumn/specialCloumn/querySpecialCloumnCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                List<VideoComment> records = JSON.parseArray(recordsStr, VideoComment.class);
                // Page 1 discards the old rows before appending; later pages are added after the
                // existing ones.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // Errors leave mList unchanged, stop the active indicator and step a later page back.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    // For example, a failed pageNo=4 leaves page at 3, so the next pull-up
                    // requests 4 again.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });

        // Redraws whatever mList holds when initData returns. The parsed records are shown by the
        // notify inside onSuccess.
        mAdapter.notifyDataSetChanged();
    }

    private void initView() {
        // The argument is read on every view creation. If the view is recreated, an entity set by
        // updateData is replaced by the original argument.
        entity = (OnlineLive) getArguments().getSerializable("data");
        // Each row shows avatar, author, time and comment text; there is no image handling in this
        // adapter.
        mAdapter = new RecyclerAdapter<VideoComment>(mActivity, mList, R.layout.comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, VideoComment videoComment, int position) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, videoComment.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, videoComment.getCreateByName());
                holder.setText(R.id.tv_comment_time, videoComment.getCreateTime());
                holder.setText(R.id.tv_comment_content, videoComment.getComment());
            }
        };
        recyclerView.setAdapter(mAdapter);

        initProgress(trlView);
    }

    /**
     * Prepends the new comment by copying, clearing and re-adding, so the adapter keeps its list
     * instance. With 15 rows loaded, the list becomes 16 with the new comment at position 0.
     */
    public void addCommentItem(VideoComment videoComment) {
        List<VideoComment> list = new ArrayList<>();
        list.addAll(mList);
        mList.clear();
        mList.add(videoComment);
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps the entity and reloads from page 1. trlView is used directly, so this needs the view
     * to be bound.
     */
    public void updateData(OnlineLive OnlineLive) {
        this.entity = OnlineLive;
        trlView.startRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Passes the request to the host only when it is a GoodProgramDetailActivity; with any other
     * host it does nothing.
     */
    private void toComment() {
        if (mActivity instanceof GoodProgramDetailActivity) {
            GoodProgramDetailActivity activity = (GoodProgramDetailActivity) mActivity;
            activity.toInputComment();
        }
    }
}
