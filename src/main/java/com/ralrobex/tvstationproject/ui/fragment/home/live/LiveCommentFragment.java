/*
 * Shows a paged list of comments for one live broadcast, fetched 15 at a time from a server
 * endpoint keyed by the broadcast id. A pull-to-refresh layout drives loading: pull-down resets
 * page to 1 and replaces the list, and pull-up advances page and appends. Each response is applied
 * to the shared mList, which the adapter renders, and a NullView is shown when the merged list is
 * empty. The host can swap the broadcast with updateData and prepend a just-posted comment with
 * addCommentItem, and activity results are forwarded to UMShareAPI.
 */
package com.ralrobex.tvstationproject.ui.fragment.home.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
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

public class LiveCommentFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    ListView recyclerView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    Unbinder unbinder;
    @BindView(R.id.null_view)
    NullView nullView;
    private UniversalAdapter<VideoComment> mAdapter;
    /**
     * Backing list shared with mAdapter; it is changed in place and never replaced, so the adapter
     * always holds the same instance, and each change is followed by notifyDataSetChanged.
     */
    private List<VideoComment> mList = new ArrayList<>();
    /**
     * 1-based page sent as pageNo. Refresh resets it to 1, load-more increments it, and a failed
     * load-more decrements it; onSuccess uses page == 1 to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Broadcast whose id keys the query. initView fills it from the arguments only if updateData
     * has not already set it.
     */
    private OnlineLive videoEntity;
    private CommentFragmentListener commentFragmentListener;

    /**
     * Stores the broadcast under the "data" argument key, which initView reads back when no
     * broadcast was set earlier.
     */
    public static LiveCommentFragment newInstance(OnlineLive videoEntity) {
        Bundle args = new Bundle();
        args.putSerializable("data", videoEntity);
        LiveCommentFragment fragment = new LiveCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_live_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // initView has to come first because it creates mAdapter and resolves videoEntity, and
        // initData uses both.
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
                // Load-more waits 500 ms on baseHandler. The increment happens inside the delayed
                // task, so page changes only when the request is about to be sent.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });

        // Tapping the empty-state view hides it and reruns a full refresh from page 1.
        nullView.setOnNullViewClickListener(view -> {
            nullView.setVisibility(View.GONE);
            trlView.startRefresh();
        });
    }

    /**
     * Replaces the broadcast and reloads from page 1 once the view is bound. Before onCreateView,
     * trlView is null and only the field is set, and initView then keeps this value instead of the
     * argument.
     */
    public void updateData(OnlineLive videoEntity) {
        this.videoEntity = videoEntity;
        if (trlView != null) {
            trlView.startRefresh();
        }
    }

    void initData() {
        final Map<String, String> params = new HashMap<>();
        // The query holds id, pageNo and a fixed pageSize of 15, joined into the URL suffix by
        // joinParams. For example, the second pull-up after a refresh sends pageNo=3.
        params.put("id", videoEntity.getId());
        params.put("pageNo", page + "");
        params.put("pageSize", "15");
        HttpUtils.getInstance().GET(mActivity, "https://api.tvstation.example/jeecg-boot/onlineLive/queryOnlineLiveCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                // result.records is read as a JSON array string and parsed by fastjson into
                // VideoComment objects.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<VideoComment> records = JSON.parseArray(recordsStr, VideoComment.class);
                // Page 1 drops the old rows and ends the pull-down indicator. Any later page keeps
                // the existing rows, appends to them and ends the pull-up indicator.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();
                // The empty state is judged after merging. An empty later page keeps NullView
                // hidden, while an empty first page shows it.
                if (mList.size() <= 0) {
                    nullView.setVisibility(View.VISIBLE);
                } else {
                    nullView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                // On failure the indicator is stopped and a later page goes back one step so it is
                // requested again. mList and the NullView are left as they were.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                    page--;
                }
            }
        });
    }

    private void initView() {

        // Binds each row's avatar, author and time, and hides the comment text and the attached
        // image when they are empty. Both branches set visibility explicitly, so a reused row view
        // does not keep the state of an earlier comment.
        mAdapter = new UniversalAdapter<VideoComment>(mActivity, mList, R.layout.comment_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, final int position, final VideoComment entity) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                TextView textComment = holder.getView(R.id.tv_comment_content);
                final ImageView imageView = holder.getView(R.id.comment_imageView);

                if (StringUtlis.isEmpty(entity.getComment())) {
                    textComment.setVisibility(View.GONE);
                } else {
                    textComment.setText(entity.getComment());
                    textComment.setVisibility(View.VISIBLE);
                }

                if (StringUtlis.isEmpty(entity.getCommentImgUrl())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    ImageLoader.loadImageUrl(mActivity, entity.getCommentImgUrl(), imageView);
                    imageView.setVisibility(View.VISIBLE);
                }

                // The listener is attached even when the image is hidden. A GONE view receives no
                // taps, so the preview opens only for comments that have an image URL.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PreviewImgActivity.startPreviewImgActivity(mActivity, entity.getCommentImgUrl());
                    }
                });
            }
        };

        recyclerView.setAdapter(mAdapter);

        // The arguments are only a fallback here; a broadcast passed earlier through updateData
        // takes precedence.
        if (videoEntity == null) {
            videoEntity = (OnlineLive) getArguments().getSerializable("data");
        }

        initProgress(trlView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so the bound views must not be used after this point.
        unbinder.unbind();
    }

    /**
     * Puts the new comment at index 0, ahead of the loaded pages, by copying, clearing and
     * re-adding; the adapter keeps the same list instance. With 15 rows loaded, the list becomes
     * 16 with the new comment first. NullView is not updated here.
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards each activity result to UMShareAPI after the default handling.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, intent);
    }

    public void setCommentFragmentListener(CommentFragmentListener commentFragmentListener) {
        this.commentFragmentListener = commentFragmentListener;
    }

    public interface CommentFragmentListener {
        void toInputComment();
    }
}
