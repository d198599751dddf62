/*
 * Shows a paged feed of forum posts in a pull-to-refresh list. Each row shows the author, the
 * text, the like state, either one image or video cover or an image grid, and a comment list that
 * can be collapsed. initData fetches one page at a time and appends it, while refreshData runs on
 * resume and re-fetches every row loaded so far in a single request. Row click handlers store the
 * row index in mPosition, which the share and comment-sending methods read later, so that field
 * must be set before those run. When a like or a comment succeeds, the in-memory YwForum is
 * patched and the adapter is notified, with no reload; with isMy set, each request also carries
 * lookSelf and needs a logged-in user.
 */
package com.ralrobex.tvstationproject.ui.fragment.moments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.kevin.floatingeditor.EditorCallback;
import cn.kevin.floatingeditor.EditorHolder;
import cn.kevin.floatingeditor.FloatEditorActivity;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.YwForum;
import com.ralrobex.tvstationproject.model.YwForumComment;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewActivity;
import com.ralrobex.tvstationproject.ui.activity.common.PreviewImgActivity;
import com.ralrobex.tvstationproject.ui.activity.moments.JuBaoActivity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.view.NullView;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.JiFenUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class MomentsListFragment extends BaseFragment {

    /**
     * The most comments a collapsed post shows; bindData checks against the literal 10 before
     * copying this many, so both values must change together.
     */
    public static final int ONE_PAGE_COMMENT_COUNT = 10;

    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.null_view)
    NullView nullView;
    /**
     * Holds the ButterKnife binding so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    private RecyclerAdapter<YwForum> mAdapter;
    /**
     * The same list instance backs mAdapter, so it is only changed in place with clear and addAll;
     * assigning a new list would cut the adapter off from later updates.
     */
    private List<YwForum> mList = new ArrayList<>();
    /**
     * Page number of the last requested page, starting at 1; it is reset on refresh, increased on
     * load-more, and decreased again when a load-more fails.
     */
    int page = 1;

    /**
     * Rows per page; refreshData multiplies it by page to fetch everything already shown.
     */
    private final int size = 15;

    /**
     * Read from the arguments in initView; when true, requests add lookSelf and need a login.
     */
    private boolean isMy;

    public MomentsListFragment() {
    }

    /**
     * Arguments are still set, even though empty, because initView calls
     * getArguments().getBoolean, and that would fail on a fragment with no arguments; without the
     * flag, isMy defaults to false.
     */
    public static MomentsListFragment newInstance() {
        Bundle args = new Bundle();
        MomentsListFragment fragment = new MomentsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the user's own posts when isMy is true.
     */
    public static MomentsListFragment newInstance(boolean isMy) {
        Bundle args = new Bundle();
        args.putBoolean("isMy", isMy);

        MomentsListFragment fragment = new MomentsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moments_list, container, false);
        // Binding has to come before initView and initListener, since both use the bound views
        // right away.
        unbinder = ButterKnife.bind(this, view);

        initView();

        // Begins a refresh on the layout; its onRefresh handler, installed by initListener, sets
        // page to 1 and calls initData.
        trlView.startRefresh();
        initListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs rows after returning from another screen, such as preview or report; on the
        // first resume the list is still empty, so refreshData does nothing and the initial load
        // is left to the refresh.
        refreshData();
    }

    /**
     * Reloads every row shown so far in one request: pageNo is fixed at 1 and pageSize is page *
     * size. For example, after three pages page is 3, so pageSize is 45, and the list is replaced
     * without changing page.
     */
    private void refreshData() {
        // Nothing has loaded yet, so there is nothing to re-sync.
        if (mList.size() <= 0) {
            return;
        }
        int pageSize = page * size;

        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "1");
        params.put("pageSize", (pageSize + ""));
        if (isMy) {
            // 单独查询我的列表
            if (SpUtils.getLoginEntity(mActivity).isLogin()) {
                params.put("lookSelf", "1");
            } else {
                // Logged out in my-posts mode: the empty view is shown and no request is sent.
                nullView.setVisibility(View.VISIBLE);
                return;
            }
        }

        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/forum/ywForum/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // Clearing before addAll replaces the whole list, so rows removed on the server
                // disappear.
                mList.clear();

                // Rows are parsed with fastjson from the result.records string of the response.
                List<YwForum> records = com.alibaba.fastjson.JSON.parseArray(body.optJSONObject("result").optString("records"), YwForum.class);

                mList.addAll(records);
                mAdapter.notifyDataSetChanged();

                // The empty view reflects the list size after the replacement.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
            }
        });
    }

    /**
     * Requests page number page and either replaces the list (page 1) or appends to it (later
     * pages). page == 1 also decides whether the refresh or the load-more indicator is finished,
     * so callers must set page before calling.
     */
    final void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", size + "");
        if (isMy) {
            // 单独查询我的列表
            if (SpUtils.getLoginEntity(mActivity).isLogin()) {
                params.put("lookSelf", "1");
            } else {
                // Ends the dialog and whichever indicator is running, so the layout does not stay
                // stuck in its loading state.
                nullView.setVisibility(View.VISIBLE);
                hideDialog();
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                return;
            }
        }

        HttpUtils.getInstance().GET(mActivity, "https://media.example/jeecg-boot/forum/ywForum/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                List<YwForum> records = com.alibaba.fastjson.JSON.parseArray(body.optJSONObject("result").optString("records"), YwForum.class);

                // Only a first-page response clears the list; later pages are appended after the
                // existing rows.
                if (page == 1) {
                    mList.clear();
                    trlView.finishRefreshing();
                } else {
                    trlView.finishLoadmore();
                }
                mList.addAll(records);
                mAdapter.notifyDataSetChanged();

                // The empty view reflects the list after the merge, so an empty later page does
                // not hide rows already loaded.
                if (mList.size() <= 0) {
                    nullView.showView();
                } else {
                    nullView.hideView();
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                if (page == 1) {
                    trlView.finishRefreshing();
                } else {
                    // Undoes the page++ from onLoadMore so the next pull asks for the same page
                    // again; for example, a failed load of page 3 sets page back to 2, and the
                    // retry requests 3.
                    page--;
                    trlView.finishLoadmore();
                }
            }
        });
    }

    private void initListener() {
        trlView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-down always restarts from the first page, which initData turns into a
                // replace.
                page = 1;
                initData();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Waits 500 ms before loading more; page is only increased inside the runnable, so
                // it changes just as the request is made.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });

        // Tapping the empty view shows the dialog and reloads page 1; hideDialog in the callbacks
        // dismisses it.
        nullView.setOnNullViewClickListener(view -> {
            showDialog();
            page = 1;
            initData();
        });
    }

    private void initView() {
        // Falls back to false when the fragment was built with the no-argument factory.
        isMy = getArguments().getBoolean("isMy", false);
        // The adapter renders mList, and convert passes each row to bindData.
        mAdapter = new RecyclerAdapter<YwForum>(mActivity, mList, R.layout.moments_item_layout) {
            @Override
            protected void convert(ViewHolder holder, YwForum entity, int position) {
                bindData(holder, entity, position);
            }
        };
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));

        initProgress(trlView);
    }

    /**
     * Binds one post row. Rows are recycled, so visibilities are set again for each post, and the
     * image-grid and comment adapters are rebuilt on every bind.
     */
    private void bindData(ViewHolder holder, YwForum entity, int position) {
        View linear_look_more_comment = holder.getView(R.id.linear_look_more_comment);
        View text_shou_qi = holder.getView(R.id.text_shou_qi);
        View linear_comment_bottom = holder.getView(R.id.linear_comment_bottom);

        View linear_wei_jin = holder.getView(R.id.linear_wei_jin);
        View linear_normal = holder.getView(R.id.linear_normal);

        // Status 1 shows the linear_wei_jin panel instead of the normal content; any other status
        // shows the normal content.
        if (entity.getStatus() == 1) {
            linear_wei_jin.setVisibility(View.VISIBLE);
            linear_normal.setVisibility(View.GONE);
        } else {
            linear_wei_jin.setVisibility(View.GONE);
            linear_normal.setVisibility(View.VISIBLE);
        }

        RecyclerView rv = holder.getView(R.id.recycler_view);
        holder.getView(R.id.rlv_like_user);
        RecyclerView rlv_comment = holder.getView(R.id.rlv_comment);
        RelativeLayout relative_one = holder.getView(R.id.relative_one);
        ImageView iv_jian_jiao = holder.getView(R.id.iv_jian_jiao);
        ImageView iv_like = holder.getView(R.id.iv_like);
        ImageView user_img = holder.getView(R.id.user_img);
        ImageView iv_one = holder.getView(R.id.iv_one);
        ImageView iv_play = holder.getView(R.id.iv_play);
        holder.setText(R.id.tv_user_name, entity.getCreateByName());
        holder.setText(R.id.text_time, entity.getCreateTime());
        holder.setText(R.id.tv_like_count, entity.getLikeNum() + "");
        holder.setText(R.id.tv_document_content, entity.getContext());

        ImageLoader.loadImageUrl(mActivity, entity.getCreateByAvatar(), user_img);

        // isLike 0 shows the empty like icon; any other value shows the liked icon.
        if (entity.getIsLike() == 0) {
            iv_like.setImageResource(R.mipmap.ic_cell_comment_like);
        } else {
            iv_like.setImageResource(R.mipmap.ic_cell_comment_already_like);
        }

        holder.getView(R.id.text_jubao).setOnClickListener(view -> {
            Intent intent = new Intent(mActivity, JuBaoActivity.class);
            intent.putExtra("data", entity);
            startActivity(intent);
        });

        // The row index is stored before the editor opens, because sendInputData reads mPosition
        // only after the user submits.
        holder.getView(R.id.linear_comment).setOnClickListener(view -> {
            mPosition = position;
            showCommentWindow();
        });

        // share also reads mPosition, so it is set before the call.
        holder.getView(R.id.linear_share).setOnClickListener(view -> {
            mPosition = position;
            share();
        });

        holder.getView(R.id.linear_like).setOnClickListener(view -> {
            like(position);
        });

        // Grid URLs; filled only when the post has two or more images.
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(entity.getImgUrlList())) {
            // The comma-separated URL list picks the layout: one URL shows a single 500x500
            // thumbnail in relative_one, while for example "a.jpg,b.jpg" hides it and fills the
            // grid with two cells.
            String[] split = entity.getImgUrlList().split(",");
            if (split.length == 1) {
                relative_one.setVisibility(View.VISIBLE);
                rv.setVisibility(View.GONE);
                ImageLoader.loadThumbnailImageUrl(mActivity, split[0], iv_one, 500, 500);
            } else {
                relative_one.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                for (String s : split) {
                    list.add(s);
                }
            }
        }

        // A video overrides the single-image display set above: relative_one is shown with the
        // play overlay, and the cover is loaded into iv_one in place of any thumbnail.
        if (!TextUtils.isEmpty(entity.getVideoId())) {
            relative_one.setVisibility(View.VISIBLE);
            iv_play.setVisibility(View.VISIBLE);
            ImageLoader.loadImageUrl(mActivity, entity.getVideoCoverUrl(), iv_one);
        } else {
            iv_play.setVisibility(View.GONE);
            // With no video and no images, the single-media area is hidden.
            if (TextUtils.isEmpty(entity.getImgUrlList())) {
                relative_one.setVisibility(View.GONE);
            } else {
                String[] split = entity.getImgUrlList().split(",");
                if (split.length < 0) {
                    relative_one.setVisibility(View.GONE);
                }
            }
        }

        // Opens the video preview (type 1, videoId as url) when there is a video; otherwise it
        // passes imgUrlList as the one checked image, because relative_one only shows for a single
        // image in that case.
        relative_one.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(entity.getVideoId())) {
                Intent intent = new Intent(mActivity, PreviewActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("url", entity.getVideoId());
                intent.putExtra("coverUrl", entity.getVideoCoverUrl());
                startActivity(intent);
            } else {
                String s = entity.getImgUrlList();
                ArrayList<String> imgs = new ArrayList<>();
                imgs.add(s);

                Intent intent = new Intent(mActivity, PreviewImgActivity.class);
                intent.putExtra("checkedImg", s);
                intent.putStringArrayListExtra("imgs", imgs);
                startActivity(intent);
            }
        });

        // Each grid cell is an image only, so the cell's play icon is always hidden.
        RecyclerAdapter<String> adapter = new RecyclerAdapter<String>(mActivity, list, R.layout.image_77_item_layout) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                View ivPlay = holder.getView(R.id.iv_play);
                ImageView iv_item = holder.getView(R.id.iv_item);
                ivPlay.setVisibility(View.GONE);
                ImageLoader.loadThumbnailImageUrl(mActivity, s, iv_item);
            }
        };
        // The grid has three columns, so for example five images lay out as rows of three and two.
        rv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rv.setAdapter(adapter);

        // The cast works because list was created as an ArrayList above; the tapped URL is marked
        // as the checked one within the full list.
        adapter.setOnItemClickListener((view, position1) -> {
            Intent intent = new Intent(mActivity, PreviewImgActivity.class);
            intent.putExtra("checkedImg", list.get(position1));
            intent.putStringArrayListExtra("imgs", (ArrayList<String>) list);
            startActivity(intent);
        });

        // The comments are copied so that trimming to the first page below does not shorten the
        // post's own list, which sendInputData appends to.
        List<YwForumComment> commentList = entity.getForumCommentList();
        List<YwForumComment> forumCommentList = new ArrayList<>();

        for (YwForumComment ywForumComment : commentList) {
            forumCommentList.add(ywForumComment);
        }

        // The arrow and the bottom comment area only show when the post has comments.
        if (forumCommentList.size() <= 0) {
            linear_comment_bottom.setVisibility(View.GONE);
            iv_jian_jiao.setVisibility(View.GONE);
        } else {
            linear_comment_bottom.setVisibility(View.VISIBLE);
            iv_jian_jiao.setVisibility(View.VISIBLE);
        }

        // The expanded state is stored on the model, so it survives rebinds. When collapsed, a
        // post with more than 10 comments keeps only the first ONE_PAGE_COMMENT_COUNT and shows
        // the look-more button; for example, 13 comments show as 10.
        if (entity.isShowAllComment()) {
            text_shou_qi.setVisibility(View.VISIBLE);
            linear_look_more_comment.setVisibility(View.GONE);
        } else {
            text_shou_qi.setVisibility(View.GONE);

            if (forumCommentList.size() <= 10) {
                linear_look_more_comment.setVisibility(View.GONE);
            } else {
                List<YwForumComment> ywForumComments = new ArrayList<>();
                for (int i = 0; i < ONE_PAGE_COMMENT_COUNT; i++) {
                    ywForumComments.add(forumCommentList.get(i));
                }
                forumCommentList.clear();
                forumCommentList.addAll(ywForumComments);
                linear_look_more_comment.setVisibility(View.VISIBLE);
            }
        }

        // A reply line reads author 回复 target ：text, and a line with no reply target leaves that
        // middle part empty; Html.fromHtml applies the colours.
        RecyclerAdapter<YwForumComment> commentAdapter = new RecyclerAdapter<YwForumComment>(mActivity, forumCommentList, R.layout.moments_comment_item_layout) {
            @Override
            protected void convert(ViewHolder holder, YwForumComment entity, int position) {
                String huifuStr = "";
                String replyName = "";
                if (!TextUtils.isEmpty(entity.getReplyParentUserName())) {
                    huifuStr = "回复";
                    replyName = TextUtils.htmlEncode(entity.getReplyParentUserName());
                }
                // user text is escaped so it cannot inject markup into the rendered HTML
                String content = "<label><font color=\"#2a86c8\">" + TextUtils.htmlEncode(String.valueOf(entity.getCreateByName())) + "</font> " +
                        huifuStr + "<font color=\"#2a86c8\"> " + replyName + " </font> ：" + TextUtils.htmlEncode(String.valueOf(entity.getComment())) + "</label>";
                Spanned spanned = Html.fromHtml(content);
                TextView text_comment_content = holder.getView(R.id.text_comment_content);
                text_comment_content.setText(spanned);
            }
        };

        rlv_comment.setLayoutManager(new LinearLayoutManager(mActivity));
        rlv_comment.setAdapter(commentAdapter);

        // Hides the comment list when there is nothing to show.
        if (forumCommentList.size() > 0) {
            rlv_comment.setVisibility(View.VISIBLE);
        } else {
            rlv_comment.setVisibility(View.GONE);
        }

        // Tapping a comment opens the editor to reply to it, with mPosition set to the post that
        // holds it.
        commentAdapter.setOnItemClickListener((view, position1) -> {
            mPosition = position;
            showCommentWindow(forumCommentList.get(position1));
        });

        // Expanding or collapsing flips the model flag and rebinds the whole list, which rebuilds
        // the comment adapter with the full or trimmed list.
        linear_look_more_comment.setOnClickListener(view -> {
            entity.setShowAllComment(true);
            mAdapter.notifyDataSetChanged();
        });

        text_shou_qi.setOnClickListener(view -> {
            entity.setShowAllComment(false);
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Shares the post chosen through mPosition, using its first image URL as the picture, or an
     * empty string when it has no images; the post id goes into the query string.
     */
    private void share() {
        YwForum ywForum = mList.get(mPosition);
        Map<String, String> params = new HashMap<>();
        params.put("id", ywForum.getId());
        String s = TextUtils.isEmpty(ywForum.getImgUrlList()) ? "" : ywForum.getImgUrlList().split(",")[0];
        ShareUtils.share(mActivity, "https://media.example/share/friend.html", joinParams(params), ywForum.getContext(),
                s, "分享自我看邢客户端");
    }

    private void showCommentWindow() {
        showCommentWindow(null);
    }

    /**
     * Only logged-in users get the editor. On submit, a null forumComment sends a top-level
     * comment; otherwise it sends a reply to that comment.
     */
    private void showCommentWindow(final YwForumComment forumComment) {
        if (!isLogin()) {
            return;
        }
        FloatEditorActivity.openEditor(mActivity, new EditorCallback() {
            @Override
            public void onAttached(ViewGroup rootView) {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSubmit(String content) {
                if (null != forumComment) {
                    sendInputData(content, forumComment);
                } else {
                    sendInputData(content);
                }
            }
        }, new EditorHolder(R.layout.input_comment_layout, 0, R.id.tv_send_comment, R.id.et_comment));
    }

    /**
     * Posts a top-level comment on the post at mPosition; -1 means no row has been chosen yet. On
     * success a local YwForumComment is appended to the post and the list is rebound, so the
     * comment shows without a reload.
     */
    private void sendInputData(final String content) {
        if (mPosition == -1) {
            return;
        }
        YwForum ywForum = mList.get(mPosition);
        Map<String, String> params = new HashMap<>();
        params.put("id", ywForum.getId());
        params.put("comment", content);

        HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/forum/ywForum/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                YwForumComment videoComment = new YwForumComment();
                videoComment.setComment(content);
                videoComment.setReplyParentId(SpUtils.getUserEntity(mActivity).getId());
                videoComment.setCreateByName(SpUtils.getUserEntity(mActivity).getNickname());

                ywForum.getForumCommentList().add(videoComment);
                mAdapter.notifyDataSetChanged();

                JiFenUtils.jiFenComment(mActivity);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Posts a reply that also sends the parent comment's id and author name. The local copy
     * carries the same reply fields, so the row renders in the 回复 form at once.
     */
    private void sendInputData(final String content, final YwForumComment forumComment) {
        if (mPosition == -1) {
            return;
        }
        YwForum ywForum = mList.get(mPosition);
        Map<String, String> params = new HashMap<>();
        params.put("id", ywForum.getId());
        params.put("comment", content);
        params.put("replyParentId", forumComment.getId());
        params.put("replyParentUserName", forumComment.getCreateByName());

        HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/forum/ywForum/comment", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                YwForumComment videoComment = new YwForumComment();
                videoComment.setComment(content);
                videoComment.setCreateByName(SpUtils.getUserEntity(mActivity).getNickname());
                videoComment.setReplyParentId(forumComment.getId());
                videoComment.setReplyParentUserName(forumComment.getCreateByName());

                ywForum.getForumCommentList().add(videoComment);
                mAdapter.notifyDataSetChanged();

                JiFenUtils.jiFenComment(mActivity);
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Likes the post at position once. Posts already liked only show a toast, and on success
     * isLike is set to 1 and likeNum is increased locally, for example from 4 to 5, before
     * rebinding.
     */
    public void like(final int position) {
        if (!isLogin()) {
            return;
        }
        final YwForum ywForum = mList.get(position);

        if (ywForum.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", (ywForum.getId() + ""));

        HttpUtils.getInstance().Post(mActivity, params, "https://media.example/jeecg-boot/forum/ywForum/applike", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                ywForum.setIsLike(1);
                ywForum.setLikeNum(ywForum.getLikeNum() + 1);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; after this the @BindView fields must not be used.
        unbinder.unbind();
    }

    /**
     * Row index of the post targeted by a comment or share; it stays -1 until a row's comment,
     * comment item or share control is tapped, and it indexes mList as it is when the async
     * callback runs.
     */
    private int mPosition = -1;
}
