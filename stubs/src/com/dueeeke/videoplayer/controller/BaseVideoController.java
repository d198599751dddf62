// Plain stand-in for DKPlayer's BaseVideoController (library not available here).
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The overlay a VideoView shows over the video. A subclass gives its layout with getLayoutId()
 * (0 for none) and may add to initView(); VideoView hands itself over with setMediaPlayer and
 * reports every play state (VideoView.STATE_*) and screen mode (VideoView.PLAYER_*) change.
 */
public abstract class BaseVideoController<T extends MediaPlayerControl> extends FrameLayout {

    protected View mControllerView;
    protected T mMediaPlayer;
    protected int mCurrentPlayState;
    protected int mCurrentPlayerState;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            mControllerView = LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
    }

    public void setMediaPlayer(T mediaPlayer) {
        mMediaPlayer = mediaPlayer;
    }

    public void setPlayState(int playState) {
        mCurrentPlayState = playState;
    }

    public void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
    }
}
