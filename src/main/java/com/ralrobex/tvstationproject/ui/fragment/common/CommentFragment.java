/*
 * Shows a video's title, view count, like, collect and share actions above its paged comment list,
 * with a live mode that hides the header and collect block. newInstance stores either the video or
 * the live flag in the arguments. initView reads both, sets up the header, icons and counts, and
 * onCreateView then starts the first refresh, whose listener pages comments into the shared mList
 * through initData. The like, collect and share actions each go through HttpUtils and change
 * videoEntity and the bound views only in the success callback. Writing a comment is handed to the
 * host through CommentFragmentListener, and addCommentItem lets a caller place a posted comment at
 * the top.
 */
package com.ralrobex.tvstationproject.ui.fragment.common;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseFragment;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoComment;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.adapter.UniversalAdapter;
import com.ralrobex.tvstationproject.ui.adapter.UniversalViewHolder;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class CommentFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    ListView mListView;
    @BindView(R.id.trl_view)
    TwinklingRefreshLayout trlView;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.linear_like)
    LinearLayout linearLike;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;
    @BindView(R.id.relative_collect)
    RelativeLayout relativeCollect;
    @BindView(R.id.text_bottom)
    TextView textBottom;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;

    /**
     * These views live inside headerView, so they are found by id rather than bound by
     * ButterKnife, since the header is inflated apart from the fragment layout.
     */
    private TextView tvLookCount;
    private TextView tvContent;

    private ShortVideoEntity videoEntity;

    /**
     * Optional. While it is null, tapping tv_to_input does nothing beyond the login check.
     */
    private CommentFragmentListener commentFragmentListener;

    /**
     * Backing list held by mAdapter. It is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<VideoComment> mList = new ArrayList<>();

    private UniversalAdapter<VideoComment> mAdapter;

    Unbinder unbinder;

    /**
     * 1-based page sent as pageNo. Refresh resets it to 1, load-more raises it, and a failed later
     * page steps it back.
     */
    int page = 1;

    /**
     * Inflated with a null parent. It is then either added as a ListView header or hidden in live
     * mode.
     */
    private View headerView;

    /**
     * Decides in initView whether the header and collect block are shown. It defaults to false
     * when the argument is absent.
     */
    private boolean isLiveEdition = false;

    public void setCommentFragmentListener(CommentFragmentListener commentFragmentListener) {
        this.commentFragmentListener = commentFragmentListener;
    }

    /**
     * Video variant: it stores only the entity under "data", so isLiveEdition reads as false.
     */
    public static CommentFragment newInstance(ShortVideoEntity videoEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", videoEntity);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Live variant: it stores only the flag, and no video is put under "data".
     */
    public static CommentFragment newInstance(boolean isLiveEdition) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isLiveEdition", isLiveEdition);
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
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
                // The page advances only when the delayed task runs: after 500 ms page 2 becomes 3
                // and pageNo=3 is requested.
                baseHandler.postDelayed(() -> {
                    page++;
                    initData();
                }, 500);
            }
        });
    }

    /**
     * Requests 15 comments for videoEntity's id at the current page. Page 1 clears mList before
     * adding the records, and later pages append, so pageNo=2 adds comments 16 to 30.
     */
    final void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("id", videoEntity.getId());
        params.put("pageNo", "" + page);
        params.put("pageSize", "15");

        HttpUtils.getInstance().GET(mActivity, "https://video-api.example/jeecg-boot/video/video/queryVideoCommentByMainId" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {

                // records is the JSON array inside result, and fastjson maps each element to a
                // VideoComment.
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
                // A failure still stops whichever indicator is running, and a failed later page is
                // requested again by the next load-more.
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
     * Builds the adapter and the header first, then reads both arguments and sets up the views
     * from videoEntity.
     */
    private void initView() {

        mAdapter = new UniversalAdapter<VideoComment>(mActivity, mList, R.layout.comment_item_layout) {
            @Override
            public void convert(UniversalViewHolder holder, int position, VideoComment entity) {
                holder.setImageUrl(mActivity, R.id.iv_user_icon, entity.getCreateByAvatar());
                holder.setText(R.id.tv_user_name, entity.getCreateByName());
                holder.setText(R.id.tv_comment_time, entity.getCreateTime());
                holder.setText(R.id.tv_comment_content, entity.getComment());
            }
        };

        headerView = LayoutInflater.from(mActivity).inflate(R.layout.comment_header, null);
        tvContent = (TextView) headerView.findViewById(R.id.tv_content);
        tvLookCount = (TextView) headerView.findViewById(R.id.tv_look_count);
        mListView.setAdapter(mAdapter);

        Bundle arguments = getArguments();
        isLiveEdition = arguments.getBoolean("isLiveEdition", false);
        videoEntity = (ShortVideoEntity) arguments.getSerializable("data");
        // In live mode the header is never added to the list and the collect block is hidden.
        // Otherwise the header sits above the first comment row, which moves ListView positions up
        // by one.
        if (isLiveEdition) {
            headerView.setVisibility(View.GONE);
            relativeCollect.setVisibility(View.GONE);
        } else {
            mListView.addHeaderView(headerView);
        }

        tvContent.setText(videoEntity.getName());
        tvLookCount.setText(videoEntity.getSeeNum() + "人观看");

        // isLike and isCollection are 0/1 flags, and any value other than 0 shows the filled icon.
        if (videoEntity.getIsLike() == 0) {
            ivLike.setImageResource(R.mipmap.ic_cell_comment_like);
        } else {
            ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
        }

        if (videoEntity.getIsCollection() == 0) {
            ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
        } else {
            ivCollect.setImageResource(R.mipmap.detail_title_collected);
        }

        // These counts come from the entity as passed in and are not updated by the comment
        // request.
        tvPingjiaCount.setText(videoEntity.getCommentNum() + "");
        tvDianZanCount.setText(videoEntity.getLikeNum() + "");

        initProgress(trlView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_to_input, R.id.linear_like, R.id.linear_comment, R.id.linear_collect, R.id.linear_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Needs a login, then only asks the host to open an input. This fragment posts nothing
            // itself.
            case R.id.tv_to_input:
                if (!isLogin()) {
                    return;
                }
                if (commentFragmentListener != null) {
                    commentFragmentListener.toInputComment();
                }
                break;
            case R.id.linear_like:
                videoLike();
                break;
            case R.id.linear_collect:
                videoCollect();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
        }
    }

    /**
     * Starts from the share params built by ShareUtils and asks getPlayInfo for the video's play
     * list. If at least one entry comes back, the first entry's playURL is added as videoUrl and
     * sharing opens with the joined params. A null or empty list closes the dialog without
     * sharing.
     */
    private void showShareDialog() {

        Map<String, String> params = ShareUtils.getVideoShareParams(mActivity, videoEntity);

        Map<String, String> play_params = new HashMap<>();
        play_params.put("videoId", videoEntity.getVideoId());
        play_params.put("videoType", "video");

        // Both callbacks call hideDialog, so the progress dialog closes on success and on failure.
        showDialog();
        // The play URL is fetched first so it can be passed along in the share link
        HttpUtils.getInstance().GET(mActivity, "https://video-api.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(play_params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                List<VideoListEntity> videoListEntities = JSON.parseArray(body.optJSONObject("result").optString("playInfoList"), VideoListEntity.class);
                if (videoListEntities != null && videoListEntities.size() > 0) {
                    VideoListEntity videoListEntity = videoListEntities.get(0);
                    params.put("videoUrl", videoListEntity.getPlayURL());
                    ShareUtils.share(mActivity, "https://video-api.example/share/share.html", joinParams(params), videoEntity.getName(), videoEntity.getCoverUrl(), "分享自我看邢客户端");
                }
            }

            @Override
            public void onError(Request request, int error_number, Exception e) {
                hideDialog();
            }
        });

    }

    /**
     * Puts the comment first in the same mList instance, so [a, b] becomes [new, a, b]. The count
     * label is then set to the list size, so 15 loaded rows give 16, replacing the commentNum
     * shown before.
     */
    public void addCommentItem(VideoComment videoComment) {
        List<VideoComment> videoCommentList = new ArrayList<>();
        videoCommentList.addAll(mList);
        mList.clear();
        mList.add(videoComment);
        mList.addAll(videoCommentList);
        mAdapter.notifyDataSetChanged();

        tvPingjiaCount.setText("" + mList.size());

    }

    /**
     * Passes activity results on to UMShareAPI so that share flows started from showShareDialog
     * can finish.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Toggles collection based on the local isCollection flag: 1 posts to unCollection, and any
     * other value posts to collection. The flag and icon change only on success, so a failed
     * request leaves the previous state on screen.
     */
    private void videoCollect() {

        if (!isLogin()) {
            return;
        }

        if (videoEntity.getIsCollection() == 1) {

            Map<String, String> params = new HashMap<>();
            params.put("id", videoEntity.getId() + "");

            HttpUtils.getInstance().Post(mActivity, params, "https://video-api.example/jeecg-boot/video/video/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    videoEntity.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_black);
                }

                @Override
                public void onError(Request request, int error_number, Exception e) {
                    Log.e("", "");
                }
            });

        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", videoEntity.getId() + "");

            HttpUtils.getInstance().Post(mActivity, params, "https://video-api.example/jeecg-boot/video/video/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    videoEntity.setIsCollection(1);
                    ivCollect.setImageResource(R.mipmap.detail_title_collected);
                }

                @Override
                public void onError(Request request, int error_number, Exception e) {
                    Log.e("", "");
                }
            });
        }


    }

    /**
     * A like only goes one way: when isLike is already 1, it shows a toast and sends nothing. On
     * success, likeNum is raised locally by one, so 41 becomes 42, rather than read back from the
     * server.
     */
    private void videoLike() {

        if (!isLogin()) {
            return;
        }

        if (videoEntity.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("id", videoEntity.getId() + "");

        HttpUtils.getInstance().Post(mActivity, params, "https://video-api.example/jeecg-boot/video/video/applike", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                videoEntity.setIsLike(1);
                videoEntity.setLikeNum(videoEntity.getLikeNum() + 1);
                tvDianZanCount.setText(videoEntity.getLikeNum() + "");
                ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
            }

            @Override
            public void onError(Request request, int error_number, Exception e) {
                Log.e("", "");
            }
        });

    }

    /**
     * Host hook for opening the comment input, called only after isLogin() passes.
     */
    public interface CommentFragmentListener {
        public void toInputComment();
    }
}
