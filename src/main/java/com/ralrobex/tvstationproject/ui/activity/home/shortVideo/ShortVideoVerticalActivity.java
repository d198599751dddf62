/*
 * Plays one short video from the Intent extra "data" full screen and looping, under a
 * TikTokController. Over it sit the creator's details and the like, comment, share and collect
 * controls. One click handler sends each control to a method that calls the server. The matching
 * entity field and view change only when the call succeeds, so the entity is the screen's shared
 * state and later taps branch on its updated flags. Sharing first fetches play info to get a
 * playable URL, and the comment panel reports each new comment back so the count can rise.
 */
package com.ralrobex.tvstationproject.ui.activity.home.shortVideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.umeng.socialize.UMShareAPI;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.ShortVideoEntity;
import com.ralrobex.tvstationproject.model.VideoListEntity;
import com.ralrobex.tvstationproject.ui.fragment.common.CommentBlackFragment;
import com.ralrobex.tvstationproject.utils.HttpUtils;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.ShareUtils;
import com.ralrobex.tvstationproject.utils.StringUtlis;
import com.ralrobex.tvstationproject.utils.TikTokController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONObject;

public class ShortVideoVerticalActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.tv_dian_zan_count)
    TextView tvDianZanCount;
    @BindView(R.id.linear_dian_zan)
    LinearLayout linearDianZan;
    @BindView(R.id.tv_pingjia_count)
    TextView tvPingjiaCount;
    @BindView(R.id.linear_pingjia)
    LinearLayout linearPingjia;
    @BindView(R.id.tv_share_count)
    TextView tvShareCount;
    @BindView(R.id.linear_share)
    LinearLayout linearShare;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_shou_cang)
    TextView tvShouCang;
    @BindView(R.id.linear_shou_cang)
    LinearLayout linearShouCang;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.tv_time)
    TextView tvTime;

    /**
     * Mutable local copy of the video: isLike, isCollection, likeNum and commentNum are rewritten
     * after successful requests and drive the next tap's branch.
     */
    private ShortVideoEntity entity;
    @BindView(R.id.relative_parent)
    RelativeLayout relativeParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_vertical);
        ButterKnife.bind(this);
        setStatusBarFullTransparent();

        initView();
        initListener();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to the share API so a share flow launched from
        // showShareDialog can finish.
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    private void initListener() {
        videoView.setOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
            @Override
            public void onPlayerStateChanged(int playerState) {

            }

            @Override
            public void onPlayStateChanged(int playState) {

            }
        });
    }

    private void initView() {


        entity = (ShortVideoEntity) getIntent().getSerializableExtra("data");

        Map<String, String> headers = new HashMap<>();
        headers.put("videoType", entity.getType());
        videoView.setUrl(entity.getVideoId(), headers);
        //创建TikTokController对象
        TikTokController controller = new TikTokController(mActivity);
        ImageView thumb = controller.getThumb();
        ImageLoader.loadImageUrl(mActivity, entity.getCoverUrl(), thumb);
        videoView.setVideoController(controller);

        // The clip restarts automatically when it ends instead of stopping.
        videoView.setLooping(true);

        videoView.setScreenScaleType(5);
        videoView.start();


        // Any value other than 0 shows the liked icon, while videoLike blocks a repeat like only
        // when the value is exactly 1.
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

        // Appending "" turns the count into a String; passing a bare int to setText would be read
        // as a string resource id.
        tvDianZanCount.setText(entity.getLikeNum() + "");

        tvVideoTitle.setText(entity.getName());

        // The creator's name is shown with a leading "#".
        tvUserName.setText("#" + entity.getCreateByName());

        tvPingjiaCount.setText(entity.getCommentNum() + "");

        tvTime.setText(entity.getCreateTime());

        ImageLoader.loadImageUrl(mActivity, entity.getCreateByAvatar(), ivUserIcon);
    }

    @OnClick({R.id.iv_back, R.id.linear_dian_zan, R.id.linear_pingjia, R.id.linear_share,
            R.id.linear_shou_cang})
    public void onViewClicked(View view) {
        // Every tappable control is routed here by view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.linear_dian_zan:
                videoLike();
                break;
            case R.id.linear_pingjia:
                toCommentFragment();
                break;
            case R.id.linear_share:
                showShareDialog();
                break;
            case R.id.linear_shou_cang:
                videoCollect();
                break;
        }
    }

    private void showShareDialog() {

        // Share parameters are built before the request and are final, so the async callback can
        // add "videoUrl" to the same map.
        final Map<String, String> params = ShareUtils.getVideoShareParams(mActivity, entity);

        Map<String, String> map = new HashMap<>();
        map.put("videoId", entity.getVideoId());
        // The play-info lookup always sends the literal type "video", not the entity's type used
        // for playback.
        map.put("videoType", "video");

        // The progress dialog is hidden in both callbacks, so it never stays up after the request
        // ends.
        showDialog();
        HttpUtils.getInstance().GET(mActivity,"https://dcdn.media.example/jeecg-boot/vod/getPlayInfo" + StringUtlis.joinParams(map), new HttpUtils.OnOkHttpCallback() {
            @Override
            public void onSuccess(JSONObject body) {
                hideDialog();
                JSONObject result = body.optJSONObject("result");
                String playInfoListStr = result.optString("playInfoList");
                // playInfoList arrives as a JSON string inside "result" and is parsed into
                // entities.
                List<VideoListEntity> playInfoList = JSON.parseArray(playInfoListStr, VideoListEntity.class);
                // Only the first play entry is used; a null or empty list closes the dialog and
                // shares nothing, without a message.
                if (playInfoList != null && playInfoList.size() > 0) {
                    VideoListEntity videoListEntity = playInfoList.get(0);
                    params.put("videoUrl", videoListEntity.getPlayURL());
                    // The link is the share page with all parameters appended; title, cover and a
                    // fixed description line go with it.
                    ShareUtils.share(mActivity, "https://dcdn.media.example/share/share.html", joinParams(params), entity.getName(), entity.getCoverUrl(),"分享自我看邢客户端");
                }
            }

            @Override
            public void onError(Request request, int error_id, Exception e) {
                hideDialog();
            }
        });


    }

    /**
     * 视 频 收藏
     */
    private void videoCollect() {
        // Not logged in means no request is made and nothing changes.
        if (!isLogin()) {
            return;
        }
        // The flag toggles: 1 calls the uncollect endpoint, any other value calls collect. For
        // example, isCollection 0 posts collection and on success becomes 1 with the filled icon.
        if (entity.getIsCollection() == 1) {
            //取消收藏该视 频
            Map<String, String> params = new HashMap<>();
            params.put("id", entity.getId() + "");

            HttpUtils.getInstance().Post(mActivity, params, "https://dcdn.media.example/jeecg-boot/video/video/unCollection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    // State and icon change only on success; a failed call leaves both as they
                    // were.
                    entity.setIsCollection(0);
                    ivCollect.setImageResource(R.mipmap.detail_ic_collect_white);
                }

                @Override
                public void onError(Request request, int error_id, Exception e) {
                    Log.e("", "");
                }
            });
        } else {
            //收藏该视 频
            Map<String, String> params = new HashMap<>();
            params.put("id", entity.getId() + "");

            HttpUtils.getInstance().Post(mActivity, params, "https://dcdn.media.example/jeecg-boot/video/video/collection", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsCollection(1);
                    ivCollect.setImageResource(R.mipmap.detail_title_collected);
                }

                @Override
                public void onError(Request request, int error_id, Exception e) {
                    Log.e("", "");
                }
            });
        }
    }

    /**
     * 视频点赞
     */
    private void videoLike() {
        if (!isLogin()) {
            return;
        }
        // Liking is one-way: there is no unlike request, so a liked video only gets a toast.
        if(entity.getIsLike()==1){
            showToast("您已经点过赞了");
        }else{
            Map<String, String> params = new HashMap<>();
            params.put("id", entity.getId() + "");

            HttpUtils.getInstance().Post(mActivity, params, "https://dcdn.media.example/jeecg-boot/video/video/applike", new HttpUtils.OnOkHttpCallback() {
                @Override
                public void onSuccess(JSONObject body) {
                    entity.setIsLike(1);
                    // The count is raised locally, not fetched again: likeNum 7 becomes 8 and the
                    // label shows "8".
                    entity.setLikeNum(entity.getLikeNum()+1);
                    ivLike.setImageResource(R.mipmap.ic_cell_comment_already_like);
                    tvDianZanCount.setText(entity.getLikeNum()+"");
                }

                @Override
                public void onError(Request request, int error_id, Exception e) {
                    Log.e("", "");
                }
            });
        }
    }


    private void toCommentFragment() {

        CommentBlackFragment commentBlackFragment = CommentBlackFragment.newInstance(entity);
        // The fragment calls back once per posted comment, so commentNum 3 becomes 4 on screen
        // without a reload.
        commentBlackFragment.setCommentBlackFragmentListener(() -> {
            entity.setCommentNum(entity.getCommentNum() + 1);
            tvPingjiaCount.setText(entity.getCommentNum() + "");
        });
        // A new fragment instance is created on each tap and hosted over relative_parent.
        openFragmentToTask(commentBlackFragment, R.id.relative_parent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released with the activity and is not used after this.
        videoView.release();
    }
}
