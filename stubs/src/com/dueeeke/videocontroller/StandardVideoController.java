// Plain stand-in for DKPlayer's StandardVideoController with the app's custom members (library not
// available here): a cover image, a title, a play/pause button, a full-screen button and a status
// message, built in code.
package com.dueeeke.videocontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.player.VideoView;

public class StandardVideoController<T extends MediaPlayerControl> extends BaseVideoController<T> {

    /** Called when the full-screen button is pressed, in place of the default toggle. */
    public interface FullscreenListener {
        void onFullscreen();
    }

    protected ImageView mThumb;
    protected TextView mTitle;
    protected ImageView mPlayButton;
    protected TextView mFullScreenButton;
    protected StatusView mStatusView;

    protected boolean mIsLive;
    protected boolean mEnableOrientation;
    protected int mType;
    protected FullscreenListener mFullscreenListener;
    /** Set while this controller has turned the activity to landscape for full screen. */
    private boolean mTurnedLandscape;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        // Returns 0, so nothing is inflated and every view is built in initView instead;
        // DKPlayer's standard controller inflates its own layout, which also holds a seek bar,
        // time labels and a loading indicator.
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        Context context = getContext();
        mThumb = new ImageView(context);
        mThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mPlayButton = new ImageView(context);
        mPlayButton.setImageResource(android.R.drawable.ic_media_play);
        mPlayButton.setOnClickListener(v -> togglePlay());
        addView(mPlayButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mFullScreenButton = new TextView(context);
        mFullScreenButton.setTextColor(Color.WHITE);
        mFullScreenButton.setText("全屏");
        mFullScreenButton.setOnClickListener(v -> {
            if (mFullscreenListener != null) {
                mFullscreenListener.onFullscreen();
            } else {
                doStartStopFullScreen();
            }
        });
        addView(mFullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));

        mStatusView = new StatusView(context);
        addView(mStatusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void togglePlay() {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else if (mCurrentPlayState == VideoView.STATE_PAUSED) {
            mMediaPlayer.resume();
        } else {
            mMediaPlayer.start();
        }
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public ImageView getThumb() {
        return mThumb;
    }

    public void setLive() {
        setLive(true);
    }

    public void setLive(boolean live) {
        mIsLive = live;
    }

    /** Kept only: there is no orientation sensor to follow. */
    public void setEnableOrientation(boolean enableOrientation) {
        mEnableOrientation = enableOrientation;
    }

    /** The live item's type (1 live, 2 recorded, 3 upcoming); kept for the caller. */
    public void setType(int type) {
        mType = type;
    }

    public StatusView getStatusView() {
        return mStatusView;
    }

    public void setFullscreenListener(FullscreenListener fullscreenListener) {
        mFullscreenListener = fullscreenListener;
    }

    /**
     * Toggles full screen; a livePlayType of 0 (landscape video) also turns the activity to
     * landscape while in full screen.
     */
    public void doMyStartStopFullScreen(int livePlayType) {
        if (mMediaPlayer == null) {
            return;
        }
        if (mMediaPlayer.isFullScreen()) {
            mMediaPlayer.stopFullScreen();
        } else {
            if (livePlayType == 0 && getContext() instanceof Activity) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mTurnedLandscape = true;
            }
            mMediaPlayer.startFullScreen();
        }
    }

    private void doStartStopFullScreen() {
        doMyStartStopFullScreen(0);
    }

    /**
     * While the video is preparing or buffering, this stub changes only the button icon, where
     * DKPlayer's standard controller shows a loading indicator. The controls here are also never
     * hidden automatically.
     */
    @Override
    public void setPlayState(int playState) {
        super.setPlayState(playState);
        boolean playing = playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERING
                || playState == VideoView.STATE_BUFFERED;
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (playing) {
            mThumb.setVisibility(GONE);
        } else if (playState == VideoView.STATE_IDLE) {
            mThumb.setVisibility(VISIBLE);
        }
        if (playState == VideoView.STATE_ERROR || playState == VideoView.STATE_PLAYBACK_COMPLETED) {
            mStatusView.show();
        } else {
            mStatusView.hide();
        }
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        boolean full = playerState == VideoView.PLAYER_FULL_SCREEN;
        mFullScreenButton.setText(full ? "退出全屏" : "全屏");
        if (!full && mTurnedLandscape && getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mTurnedLandscape = false;
        }
    }
}
