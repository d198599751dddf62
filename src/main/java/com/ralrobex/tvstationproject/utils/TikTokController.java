/*
 * Builds a video overlay in code: a cover image that fills the controller, with a centred play
 * icon above it, both added in initView. setPlayState hides the cover once playback starts and
 * shows the icon on pause. A tap on the controller pauses a playing video or resumes a paused one.
 * The tap handler reads mMediaPlayer and mCurrentPlayState from the base class and does nothing
 * until a player is attached.
 */
package com.ralrobex.tvstationproject.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.player.VideoView;
import com.ralrobex.tvstationproject.R;

/**
 * Full-screen short-video overlay: the cover (id iv_thumb) shows until the video plays, a tap
 * pauses or resumes, and a play icon marks the paused state.
 */
public class TikTokController extends BaseVideoController<MediaPlayerControl> {
    // Assigned in initView, which the super constructor calls; no field initializers here.
    private ImageView thumb;
    private ImageView playIcon;

    public TikTokController(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is given; initView builds both child views itself.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        thumb = new ImageView(getContext());
        thumb.setId(R.id.iv_thumb);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added before the icon, so the icon draws on top of it.
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playIcon = new ImageView(getContext());
        playIcon.setImageResource(android.R.drawable.ic_media_play);
        playIcon.setVisibility(GONE);
        addView(playIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        setOnClickListener(v -> {
            if (mMediaPlayer == null) {
                return;
            }
            // A tap pauses only while playing and resumes only from PAUSED; in any other state,
            // such as idle, it does nothing.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else if (mCurrentPlayState == VideoView.STATE_PAUSED) {
                mMediaPlayer.resume();
            }
        });
    }

    public ImageView getThumb() {
        return thumb;
    }

    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        // Other states leave both images as they are; PAUSED leaves the cover hidden if playing
        // already hid it.
        switch (playState) {
            case VideoView.STATE_IDLE:
                thumb.setVisibility(VISIBLE);
                playIcon.setVisibility(GONE);
                break;
            case VideoView.STATE_PLAYING:
                thumb.setVisibility(GONE);
                playIcon.setVisibility(GONE);
                break;
            case VideoView.STATE_PAUSED:
                playIcon.setVisibility(VISIBLE);
                break;
        }
    }
}
