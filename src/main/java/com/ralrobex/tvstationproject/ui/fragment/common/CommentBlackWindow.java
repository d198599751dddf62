/*
 * Shows the paged comments of one short video in a dark panel, and lets the user post a new
 * comment. The video comes in through newInstance as an argument and is read back in initView. A
 * pull-down reloads page 1 and load-more fetches the next page; the shared page counter decides
 * whether a response replaces or extends mList and which spinner to stop. A posted comment is
 * built locally and put at the top of the list. Tapping the close icon or the top bar pops the
 * fragment.
 */
package com.ralrobex.tvstationproject.ui.fragment.common;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.utils.DataUtils;
import com.ralrobex.tvstationproject.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CommentBlackWindow extends BaseFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.recycler_view)
    ListView mListView;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    Unbinder unbinder;
    private UniversalAdapter<VideoComment> mAdapter;
    private List<VideoComment> mList = new ArrayList<>();
    private ShortVideoEntity entity;
    /**
     * The 1-based number of the page last requested. Refresh resets it to 1, load-more increments
     * it, and a failed load-more decrements it again.
     */
    private int page = 1;

    /**
     * Storing the entity in the arguments under "data" lets initView read it back with
     * getSerializable.
     */
    public static CommentBlackWindow newInstance(ShortVideoEntity entity) {
        Bundle args = new Bundle();
        args.putSerializable("data", entity);
        CommentBlackWindow fragment = new CommentBlackWindow();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * initView must come before startRefresh and the listeners, because initData needs both entity
     * and mAdapter, and initView sets both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_comment_black, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        trlView.startRefresh();
        initListener();
        return view;
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // page is bumped inside the delayed task, so it changes only when the request is
                // actually sent, 500 ms after the load-more gesture.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }

    /**
     * Requests one page of 15 comments for this video. For example, after two load-mores page is
     * 3, so the params carry id, pageNo "3" and pageSize "15". joinParams turns them into the
     * query appended to the URL.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("pageNo", "" + page);
        params.put("pageSize", "15");
        HttpUtils.getInstance().GET(mActivity, "http://203.0.113.10:8080/jeecg-boot/video/video/queryVideoCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                String recordsStr = body.optJSONObject("result").optString("records");
                List<VideoComment> records = JSON.parseArray(recordsStr, VideoComment.class);
                // The first page replaces the list and ends the pull-down refresh. Any later page
                // is appended and ends the load-more instead.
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
                // Undoing the increment lets the next load-more retry the same page: if page 2
                // fails, page returns to 1, and the next attempt asks for 2 again.
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void initView() {
        // Reads the video passed to newInstance; the comment requests and the count header depend
        // on it.
        entity = (ShortVideoEntity) getArguments().getSerializable("data");
        mAdapter = new UniversalAdapter<VideoComment>(mActivity, mList, R.layout.comment_item_black_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, VideoComment entity) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                holder.setText(R.id.tv_comment_content, entity.getComment());
            }
        };
        mListView.setAdapter(mAdapter);
        initProgress(trlView);
        // The header count comes from the entity's own comment number, not from the number of
        // comments loaded into the list.
        tvCommentCount.setText(entity.getCommentNum() + "条评价");
    }

    /**
     * Opens the floating editor with input_comment_layout, passing the ids of its send button and
     * text field. Only onSubmit does anything, and it posts the entered text.
     */
    private void showCommentWindow() {
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSubmit(String content) {
                sendInputData(content);
            }

            @Override
            public void onAttached(ViewGroup rootView) {

            }
        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    /**
     * Posts the video id and the comment text. On success, it does not reload the list; instead it
     * builds a VideoComment locally through DataUtils and shows it first.
     */
    private void sendInputData(String comment) {
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("comment", comment);
        HttpUtils.getInstance().Post(mActivity, params, "http://203.0.113.10:8080/jeecg-boot/video/video/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                showToast("评价成功");
                // Put the new comment at the top of the list
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, comment);
                // The rows are copied out before mList is cleared, because clearing first would
                // lose them; the result is the new comment followed by the old rows in their old
                // order.
                List<VideoComment> list = new ArrayList<>();
                list.addAll(mList);
                mList.clear();
                mList.add(videoComment);
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("","");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView, since the views go away with this call.
        unbinder.unbind();
    }

    @OnClick({R.id.iv_close, R.id.linear_top, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The close icon and the top bar fall through to the same case, so either one
            // dismisses the panel.
            case R.id.iv_close:
            case R.id.linear_top:
                popFragment();
                break;
            case R.id.tv_comment:
               showCommentWindow();
                break;
        }
    }
}
