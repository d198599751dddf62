/*
 * Shows a full-screen, vertically paged feed of short videos, one per page, starting from a JSON
 * list, a start index and a page number passed in the launching Intent. A PagerSnapHelper subclass
 * records the snapped index in mPosition, redraws the overlay through initUi, pauses playback and
 * starts the fully visible player; snapping to the last item calls getMoreData, which fetches the
 * next page and appends it to baseList. Like, collect, comment and share all act on
 * baseList.get(mPosition) and redraw the overlay after the server replies. Players whose pages
 * leave the window are released, and the shared VideoViewManager follows the activity's pause,
 * resume and destroy.
 */
package com.ralrobex.tvstationproject.ui.activity.home.shortVideo;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.adapter.RecyclerAdapter;
import com.ralrobex.tvstationproject.ui.adapter.ViewHolder;
import com.ralrobex.tvstationproject.ui.fragment.common.CommentBlackFragment;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;
import com.ralrobex.tvstationproject.utils.TikTokController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class TikTokActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.recycler_view_pager)
    RecyclerView recyclerViewPager;

    private PagerSnapHelper pagerSnapHelper;
    private RecyclerAdapter<ShortVideoEntity> tiktokAdapter;
    /**
     * Shared by the adapter and every action; items are only ever appended, so an index stored in
     * mPosition stays valid after a page load.
     */
    private List<ShortVideoEntity> baseList = new ArrayList<>();
    /**
     * Index of the page on screen; -1 means unknown, and initUi plus every action return early
     * while it is -1.
     */
    private int mPosition = -1;
    /**
     * Last page number loaded; it is overwritten in initData, and if the extra is absent it
     * becomes -1, so the first getMoreData would request page 0.
     */
    private int page = 1;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_like)
    ImageView ivLike;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tik_tok);
        setStatusBarFullTransparent();
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        // Overrides both snap hooks so that every settle or fling updates mPosition before
        // anything reads it.
        pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                final int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                // 当视频滑动到最后一个的时候 去通知刷新页面
                mPosition = targetSnapPosition;
                // Runs before any new page arrives; if the helper finds no target it returns
                // RecyclerView.NO_POSITION (-1), and initUi then returns early.
                initUi();
                VideoViewManager.instance().pause();
                if (targetSnapPosition == (baseList.size() - 1)) {
                    // Exceptions thrown while building the request, for example baseList.get(0) on
                    // an empty list, are swallowed so the fling still completes.
                    try {
                        getMoreData();
                    } catch (Exception e) {

                    }
                }
                return targetSnapPosition;
            }

            @Nullable
            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                // The helper calls this when scrolling settles; the returned view is the child
                // nearest the center, and its adapter position becomes mPosition.
                View view = super.findSnapView(layoutManager);
                if (view != null) {
                    mPosition = layoutManager.getPosition(view);
                    initUi();
                }
                // Called even when no snap view was found, because it inspects the first attached
                // child on its own.
                autoPlayVideo();
                return view;
            }

            private void autoPlayVideo() {

                if (recyclerViewPager != null && recyclerViewPager.getChildAt(0) != null) {
                    VideoView videoView = recyclerViewPager.getChildAt(0).findViewById(R.id.video_view);
                    if (videoView != null) {
                        Rect rect = new Rect();
                        videoView.getLocalVisibleRect(rect);
                        int videoHeight = videoView.getHeight();
                        // Starts only when the player is shown over its full height: with a height
                        // of 1920, a visible rect of 0..1920 plays, while 300..1920 (still
                        // mid-scroll) does not.
                        if (rect.top == 0 && rect.bottom == videoHeight) {
                            videoView.start();
                        }
                    }
                }
            }
        };
        // Read here, before the adapter exists, so initData can scroll to it and initUi can show
        // that item.
        mPosition = getIntent().getIntExtra("position", -1);
        tiktokAdapter = new RecyclerAdapter<ShortVideoEntity>(mActivity, baseList, R.layout.item_tik_tok) {
            @Override
            protected void convert(ViewHolder holder, ShortVideoEntity shortVideoEntity, int position) {
                VideoView videoView = (VideoView) holder.getView(R.id.video_view);
                Map<String, String> headers = new HashMap<>();
                // Each item's type goes to the player as a "videoType" header, while the video id
                // is passed where the URL is expected.
                headers.put("videoType", shortVideoEntity.getType());
                videoView.setUrl(shortVideoEntity.getVideoId(), headers);
                // A new controller is built on every bind, and the cover image is loaded into that
                // controller's thumbnail view rather than into the item layout.
                TikTokController mTikTokController = new TikTokController(mActivity);
                videoView.setVideoController(mTikTokController);
                ImageView mThumb = (ImageView) mTikTokController.findViewById(R.id.iv_thumb);
                ImageLoader.loadImageUrl(mActivity, shortVideoEntity.getCoverUrl(), mThumb);
            }
        };
        recyclerViewPager.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        pagerSnapHelper.attachToRecyclerView(recyclerViewPager);
        recyclerViewPager.setOnFlingListener(pagerSnapHelper);
        recyclerViewPager.setAdapter(tiktokAdapter);
        // Stops the back key from dismissing the loading dialog during page loads and share
        // lookups.
        baseDialog.setCancelable(false);
    }

    private void initData() {
        String jsonStr = getIntent().getStringExtra("jsonStr");
        page = getIntent().getIntExtra("page", -1);
        if (TextUtils.isEmpty(jsonStr)) {
            showToast("数据未空，不能播放");
            // The return matters: without it the parse and scroll below would run on an activity
            // that is already finishing.
            finish();
            return;
        }
        List<ShortVideoEntity> shortVideoEntityList = JSON.parseArray(jsonStr, ShortVideoEntity.class);
        baseList.addAll(shortVideoEntityList);
        tiktokAdapter.notifyDataSetChanged();

        // After scrolling to the start index, waits 800 ms for layout, then starts the first
        // attached child's player; if no child exists yet, the exception becomes a toast asking
        // the user to play manually.
        if (mPosition != -1) {
            recyclerViewPager.scrollToPosition(mPosition);
            recyclerViewPager.postDelayed(() -> {
                try {
                    VideoView videoView = recyclerViewPager.getChildAt(0).findViewById(R.id.video_view);
                    videoView.start();
                } catch (Exception e) {
                    showToast("视频准备时间过长，请手动播放");
                }
            }, 800);
        }

        initUi();

        // Opening on the last item fetches the next page at once, since no snap event would
        // trigger it.
        if (mPosition == baseList.size() - 1) {
            getMoreData();
        }
    }

    private void initListener() {
        recyclerViewPager.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                VideoView videoView = view.findViewById(R.id.video_view);
                // Leaving a full-screen player alone keeps playback going when its page is
                // detached while full screen.
                if (videoView != null && !videoView.isFullScreen()) {
                    videoView.release();
                }
            }
        });
    }

    /**
     * Increments page before the request and rolls it back in onError, so a failed load asks for
     * the same page next time; from page 2 it sends pageNo=3 with size 15, filtered by the type of
     * the first item, so baseList must be non-empty.
     */
    public void getMoreData() {
        showDialog();
        page++;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + page);
        params.put("pageSize", "15");
        params.put("type", baseList.get(0).getType());
        params.put("status", "1");
        HttpUtils.getInstance().GET(mActivity, "https://media.tvstation.example/jeecg-boot/video/video/list" + joinParams(params), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                // Records arrive as a JSON array string under result.records and are appended; on
                // an empty or null result a toast appears, but page keeps its incremented value.
                String recordsStr = body.optJSONObject("result").optString("records");
                List<ShortVideoEntity> records = JSON.parseArray(recordsStr, ShortVideoEntity.class);
                if (records != null) {
                    baseList.addAll(records);
                }
                tiktokAdapter.notifyDataSetChanged();
                if (records == null || records.size() <= 0) {
                    showToast("没有更多视频了");
                }
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                hideDialog();
                page--;
            }
        });
    }

    /**
     * Redraws the overlay from baseList.get(mPosition); a flag of 0 picks the plain icon and any
     * other value picks the active icon.
     */
    public void initUi() {
        if (mPosition == -1 || baseList.size() <= 0) {
            return;
        }
        ShortVideoEntity entity = baseList.get(mPosition);
        if (entity.getIsLike() == 0) {
            ivLike.setImageResource(R.mipmap.ic_cell_comment_like_white);
        } else {
            ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
        }
        if (entity.getIsCollection() == 0) {
            ivCollect.setImageResource(R.mipmap.detail_ic_collect_white);
        } else {
            ivCollect.setImageResource(R.mipmap.detail_title_collected);
        }
        // The "" + prefix makes a String; passing the int directly to setText would be read as a
        // resource id.
        tvDianZanCount.setText("" + entity.getLikeNum());
        tvVideoTitle.setText(entity.getName());
        tvUserName.setText("#" + entity.getCreateByName());
        tvPingjiaCount.setText("" + entity.getCommentNum());
        tvTime.setText(entity.getCreateTime());
        ImageLoader.loadImageUrl(mActivity, entity.getCreateByAvatar(), ivUserIcon);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Dispatches the overlay's action areas by view id; each action returns early when mPosition
     * is -1 or the list is empty.
     */
    @OnClick({R.id.linear_shou_cang, R.id.linear_dian_zan, R.id.iv_back, R.id.linear_pingjia, R.id.linear_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_shou_cang:
                videoCollect();
                break;
            case R.id.linear_dian_zan:
                videoLike();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;

            case R.id.linear_pingjia:
                toCommentFragment();
                break;
        }
    }

    /**
     * Looks up play info for the current video, adds the first entry's play URL to the share
     * parameters, then shares a page whose query string is built from them; nothing is shared when
     * playInfoList is null or empty.
     */
    private void showShareDialog() {
        if (mPosition == -1 || baseList.size() <= 0) {
            return;
        }
        ShortVideoEntity entity = baseList.get(mPosition);
        Map<String, String> params = ShareUtils.getVideoShareParams(mActivity, entity);
        Map<String, String> map = new HashMap<>();
        map.put("videoId", entity.getVideoId());
        map.put("videoType", "video");
        showDialog();
        HttpUtils.getInstance().GET(mActivity, "https://media.tvstation.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(map),
                new HttpUtils.OnOkHttpCallback() {
                    @Override
                    public void onSuccess(JSONObject body) {
                        // The dialog is hidden on both success and error so it never stays up
                        // after a reply.
                        hideDialog();
                        List<VideoListEntity> playInfoList = JSON.parseArray(body.optJSONObject("result").optString("playInfoList"), VideoListEntity.class);
                        if (playInfoList != null && playInfoList.size() > 0) {
                            VideoListEntity videoListEntity = playInfoList.get(0);
                            params.put("videoUrl", videoListEntity.getPlayURL());
                            ShareUtils.share(mActivity, "https://media.tvstation.example/share/share.html",
                                    joinParams(params), entity.getName(), entity.getCoverUrl(), "分享自我看邢客户端");
                        }
                    }

                    @Override
                    public void onError(Request error, int code, Exception e) {
                        hideDialog();
                    }
                });
    }

    /**
     * Toggles collection for the current item: a flag of 1 sends the uncollect request, anything
     * else sends collect, and the local flag changes only after the server succeeds.
     */
    private void videoCollect() {
        if (!isLogin()) {
            return;
        }
        if (mPosition == -1 || baseList.size() <= 0) {
            return;
        }
        ShortVideoEntity entity = baseList.get(mPosition);
        if (entity.getIsCollection() == 1) {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://media.tvstation.example/jeecg-boot/video/video/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(0);
                    initUi();
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    // Errors are only logged, so the icon keeps its previous state.
                    Log.e("", "");
                }
            });
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", "" + entity.getId());
            HttpUtils.getInstance().Post(mActivity, params, "https://media.tvstation.example/jeecg-boot/video/video/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(1);
                    initUi();
                }

                @Override
                public void onError(Request error, int code, Exception e) {
                    Log.e("", "");
                }
            });
        }
    }

    /**
     * Liking works in one direction: an item already liked just shows a toast, and success sets
     * the flag and adds one to the local count, for example 12 becomes 13.
     */
    private void videoLike() {
        if (!isLogin()) {
            return;
        }
        if (mPosition == -1 || baseList.size() <= 0) {
            return;
        }
        ShortVideoEntity entity = baseList.get(mPosition);
        if (entity.getIsLike() == 1) {
            showToast("您已经点过赞了");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + entity.getId());
        HttpUtils.getInstance().Post(mActivity, params, "https://media.tvstation.example/jeecg-boot/video/video/applike", new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                entity.setIsLike(1);
                entity.setLikeNum(entity.getLikeNum() + 1);
                initUi();
            }

            @Override
            public void onError(Request error, int code, Exception e) {
                Log.e("", "");
            }
        });
    }

    /**
     * Opens the comment panel over relative_parent for the current item; each posted comment adds
     * one to the entity's count and updates only the comment counter text.
     */
    private void toCommentFragment() {
        if (mPosition == -1 || baseList.size() <= 0) {
            return;
        }
        ShortVideoEntity entity = baseList.get(mPosition);
        CommentBlackFragment commentBlackFragment = CommentBlackFragment.newInstance(entity);
        // The lambda holds this entity, so the count changes on the item that was open even if the
        // user has since paged away.
        commentBlackFragment.setCommentBlackFragmentListener(() -> {
            entity.setCommentNum(entity.getCommentNum() + 1);
            tvPingjiaCount.setText("" + entity.getCommentNum());
        });
        openFragmentToTask(commentBlackFragment, R.id.relative_parent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so share callbacks from other apps reach it.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses through the shared manager, which tracks the current player, so the activity
        // keeps no direct player reference.
        VideoViewManager.instance().pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes whatever player the manager paused in onPause.
        VideoViewManager.instance().resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the manager's current player when the activity goes away; players detached earlier
        // were already released by the attach-state listener.
        VideoViewManager.instance().release();
    }
}
