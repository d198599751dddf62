/*
 * Shows a paged list of comments for one short video and lets a logged-in user post a new one.
 * newInstance puts the video in the fragment arguments, and initView reads it and wires the
 * adapter before onCreateView starts the first refresh. The refresh listener then drives initData,
 * which fetches 15 comments per request and either replaces or extends the shared mList depending
 * on page. A posted comment goes out through sendInputData. Once the server accepts it, the
 * comment is inserted locally at the top instead of refetched, and the optional listener is
 * notified.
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
import com.ralrobex.tvstationproject.utils.JiFenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CommentBlackFragment extends BaseFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.recycler_view)
    ListView mListView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_send_comment)
    TextView tvSendComment;
    @BindView(R.id.linear_top)
    LinearLayout linearTop;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;

    /**
     * Video whose comments are shown. initView reads it from the "data" argument, and it supplies
     * the request id and the count label.
     */
    private ShortVideoEntity entity;

    /**
     * Backing list held by mAdapter. It is always changed in place and followed by
     * notifyDataSetChanged, so the adapter keeps pointing at the same instance.
     */
    private List<VideoComment> mList = new ArrayList<>();

    private UniversalAdapter<VideoComment> mAdapter;

    Unbinder unbinder;

    /**
     * 1-based page sent as pageNo. Pull-to-refresh resets it to 1, load-more raises it, and the
     * error callback steps it back after a failed later page.
     */
    int page = 1;

    /**
     * Stores the video as a Serializable under "data", which initView reads back.
     */
    public static CommentBlackFragment newInstance(ShortVideoEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        CommentBlackFragment fragment = new CommentBlackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment_black, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView runs before the first refresh so that entity and mAdapter exist when initData
        // runs.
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
                // The page only advances when the delayed task runs: after 500 ms page 2 becomes 3
                // and initData requests pageNo=3.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }

    /**
     * Sends id, pageNo and pageSize=15, joined by joinParams onto the list endpoint. When page is
     * 1 the success callback clears mList first, so a refresh replaces the rows. Later pages are
     * appended: pageNo=3 adds comments 31 to 45 after the first 30.
     */
    final void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("pageNo", "" + page);
        params.put("pageSize", "15");

        HttpUtils.getInstance().GET(mActivity, "https://video-api.example/jeecg-boot/video/video/queryVideoCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                // records is the JSON array inside the result object, and fastjson maps each
                // element to a VideoComment.
                String s = body.optJSONObject("result").optString("records");
                List<VideoComment> videoCommentList = JSON.parseArray(s, VideoComment.class);
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(videoCommentList);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request request, int error_number, Exception e) {
                // The same split applies on failure, so a failed load still stops the indicator.
                // A failed later page is requested again by the next load-more.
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
     * Reads the video argument, binds mList to the adapter with the black row layout, and sets the
     * count label from the video's commentNum rather than from the loaded rows.
     */
    private void initView() {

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

        tvCommentCount.setText(entity.getCommentNum() + "条评价");

    }

    /**
     * Returns without opening anything when isLogin() is false. Otherwise it opens the floating
     * editor with the input layout, whose send-button and text-field ids go to EditorHolder, and
     * only a submit leads to sendInputData.
     */
    private void showCommentWindow() {

        if (!isLogin()) {
            return;
        }

        EditorHolder editorHolder = new EditorHolder(R.layout.input_comment_layout, 0,
                R.id.tv_send_comment, R.id.et_comment);

        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSubmit(String content) {
                sendInputData(content);
            }

            @Override
            public void onAttached(ViewGroup viewGroup) {
            }
        }, editorHolder);

    }

    /**
     * Posts the video id with the text. The row shown on success is built locally by DataUtils
     * from the same text.
     */
    private void sendInputData(String content) {
        Map<String, String> params = new HashMap<>();
        params.put("id", entity.getId());
        params.put("comment", content);
        HttpUtils.getInstance().Post(mActivity, params, "https://video-api.example/jeecg-boot/video/video/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                // Show the new comment at the top of the list
                VideoComment videoComment = DataUtils.getVideoComment(mActivity, content);
                // Copying, clearing and re-adding keeps the adapter's mList instance while placing
                // the new item at index 0, so [a, b] becomes [new, a, b].
                List<VideoComment> videoCommentList = new ArrayList<>();
                videoCommentList.addAll(mList);
                mList.clear();
                mList.add(videoComment);
                mList.addAll(videoCommentList);
                mAdapter.notifyDataSetChanged();

                // The listener is optional and is told only after a successful post.
                if (commentBlackFragmentListener != null) {
                    commentBlackFragmentListener.commentAdd();
                }

                JiFenUtils.jiFenComment(mActivity);

            }

            @Override
            public void onError(Request request, int error_number, Exception e) {

                Log.e("", "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * The close icon and the top strip both dismiss the fragment through popFragment. The comment
     * prompt opens the editor.
     */
    @OnClick({R.id.iv_close, R.id.linear_top, R.id.tv_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                popFragment();
                break;
            case R.id.linear_top:
                popFragment();
                break;
            case R.id.tv_comment:
                showCommentWindow();
                break;
        }
    }


    /**
     * Receiver for commentAdd, which stays null until setCommentBlackFragmentListener is called.
     */
    private CommentBlackFragmentListener commentBlackFragmentListener;

    public void setCommentBlackFragmentListener(CommentBlackFragmentListener commentBlackFragmentListener) {
        this.commentBlackFragmentListener = commentBlackFragmentListener;
    }

    /**
     * Host callback, fired once for each successfully posted comment.
     */
    public interface CommentBlackFragmentListener {
        public void commentAdd();
    }
}
