/*
 * Plays one broadcast from the intent extra "data" full screen, with a close button placed just
 * below the status bar. initView attaches the controller, sets orientation from livePlayType (0
 * gives landscape, anything else portrait) and starts playback. Types 1 and 3 stream pullInfo's
 * rtmpUrl in live mode; other types load videoId with a videoType=video header. Playback pauses
 * and resumes with the activity and is released in onDestroy.
 */
package com.ralrobex.tvstationproject.ui.activity.home.live.realLive;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.model.OnlineLive;
import com.ralrobex.tvstationproject.utils.ImageLoader;
import com.ralrobex.tvstationproject.utils.SystemUtils;

import java.util.HashMap;
import java.util.Map;

// 回放
public class LiveRecordVideoDetailActivity extends BaseActivity {
    @BindView(R.id.video_view)
    VideoView videoView;
    private StandardVideoController controller;
    private OnlineLive onlineLive;
    @BindView(R.id.icon_close)
    ImageView iconClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_record_video_detail);
        setStatusBarFullTransparent();
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.release();
    }

    private void initView() {
        // The extra must hold a serialized OnlineLive; every later step reads it without a null
        // check.
        onlineLive = (OnlineLive) getIntent().getSerializableExtra("data");

        controller = new StandardVideoController<>(mActivity);
        // Audio focus is not requested, so playback does not interrupt other audio on the device.
        videoView.setEnableAudioFocus(false);
        videoView.setVideoController(controller);
        // Every type except 2 is put in live mode here; startVideo sets live mode again for types
        // 1 and 3.
        if (onlineLive.getType() != 2) {
            controller.setLive();
        }

        setRequestedOrientation(onlineLive.getLivePlayType() == 0 ?
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE :
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        startVideo();

        int statusBarHeight = SystemUtils.getStatusBarHeight(mActivity);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams)iconClose.getLayoutParams();
        // The button sits 24 pixels below the status bar; for example a 72 pixel status bar gives
        // a top margin of 96.
        params.topMargin = statusBarHeight + 24;
        iconClose.setLayoutParams(params);

    }

    private void startVideo() {
        try {
            if (onlineLive.getType() == 1 || onlineLive.getType() == 3) {
                String rtmpUrl = (String) onlineLive.getPullInfo().get("rtmpUrl");
                controller.setLive();
                videoView.setUrl(rtmpUrl);
            } else {
                Map<String, String> headers = new HashMap<>();
                headers.put("videoType", "video");
                videoView.setUrl(onlineLive.getVideoId(), headers);
            }
            ImageLoader.loadImageUrl(
                    mActivity,
                    onlineLive.getCoverUrl(),
                    controller.getThumb());
            controller.setTitle(onlineLive.getName());

            videoView.start();
        } catch (Exception e) {

        }
    }

    private void initData() {


    }

    private void initListener() {
        controller.setFullscreenListener(() -> {

        });
    }


    @OnClick(R.id.icon_close)
    public void onViewClicked() {
        finish();
    }
}
