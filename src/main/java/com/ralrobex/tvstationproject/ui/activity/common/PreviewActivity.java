/*
 * Shows either an image or a video full screen, chosen by the "type" extra, and keeps the video
 * player in step with the activity lifecycle. onCreate inflates the layout, binds views with
 * ButterKnife and then calls initView, which reads the extras and makes exactly one of the two
 * views visible. The lifecycle methods resume, pause and release the player whichever mode is
 * showing, and tapping the image closes the screen.
 */
package com.ralrobex.tvstationproject.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;
import com.ralrobex.tvstationproject.base.BaseActivity;
import com.ralrobex.tvstationproject.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * Full-screen preview of one image or one video. Extras: "type" (0 image, 1 video), "url" (the
 * image, or the video's URL or VOD id) and, for a video, "coverUrl".
 */
public class PreviewActivity extends BaseActivity {

    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.video_view)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        // Binding has to follow setContentView, and initView has to follow binding, because it
        // uses ivImage and videoView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        int type = getIntent().getIntExtra("type", 0);
        String url = getIntent().getStringExtra("url");
        // A missing "type" extra defaults to 0 and shows the image; any other value, for example
        // 2, takes the video branch.
        if (type == 0) {
            ivImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            ImageLoader.loadImageUrl(mActivity, url, ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            // The controller is set on the player before setUrl and start(), so the cover and
            // empty title below are applied to the controller that playback uses.
            StandardVideoController controller = new StandardVideoController<>(mActivity);
            videoView.setVideoController(controller);
            Map<String, String> headers = new HashMap<>();
            headers.put("videoType", "video");
            videoView.setUrl(url, headers);
            String coverUrl = getIntent().getStringExtra("coverUrl");
            // The cover is loaded into the controller's thumbnail only when coverUrl is non-null
            // and non-empty; otherwise the thumbnail is left as the controller had it.
            if (!TextUtils.isEmpty(coverUrl)) {
                ImageLoader.loadImageUrl(mActivity, coverUrl, controller.getThumb());
            }
            controller.setTitle("");
            videoView.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with pause() in onPause so playback stops while the screen is hidden and continues
        // when it returns.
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
        // Frees the player when the screen is destroyed; this runs in image mode as well.
        videoView.release();
    }

    @OnClick(R.id.iv_image)
    public void onViewClicked() {
        finish();
    }
}
