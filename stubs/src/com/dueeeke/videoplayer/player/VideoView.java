// Plain stand-in for DKPlayer's VideoView (the video decoder library is not available here): it
// drives the AbstractPlayer made by its PlayerFactory and reports the states to its controller and
// listener; it draws no video.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.MediaPlayerControl;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.Map;

public class VideoView extends FrameLayout implements MediaPlayerControl, AbstractPlayer.PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;

    /** Info codes a player reports through onInfo. */
    private static final int INFO_RENDERING_START = 3;
    private static final int INFO_BUFFERING_START = 701;
    private static final int INFO_BUFFERING_END = 702;

    protected AbstractPlayer mMediaPlayer;
    protected PlayerFactory mPlayerFactory = VideoViewManager.getConfig().mPlayerFactory;
    protected BaseVideoController mVideoController;
    protected OnVideoViewStateChangeListener mStateChangeListener;

    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsFullScreen;
    protected boolean mIsLooping;
    protected boolean mEnableAudioFocus = true;
    protected int mScreenScaleType;
    protected int mVideoWidth;
    protected int mVideoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            controller.setPlayerState(mCurrentPlayerState);
            controller.setPlayState(mCurrentPlayState);
        }
    }

    public void setPlayerFactory(PlayerFactory playerFactory) {
        mPlayerFactory = playerFactory;
    }

    /** Kept only: nothing is drawn, so there is nothing to scale. */
    public void setScreenScaleType(int screenScaleType) {
        mScreenScaleType = screenScaleType;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    /** Kept only: no sound is played, so no audio focus is ever requested. */
    public void setEnableAudioFocus(boolean enableAudioFocus) {
        mEnableAudioFocus = enableAudioFocus;
    }

    public void setOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        mStateChangeListener = listener;
    }

    /**
     * From idle (or after an error or a release) it makes a new player and prepares the source;
     * the player starts once prepared. From a paused, prepared or completed state it starts the
     * existing player again.
     */
    @Override
    public void start() {
        VideoViewManager.instance().setCurrentVideoView(this);
        if (mMediaPlayer == null || mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_ERROR) {
            startPrepare();
        } else if (mCurrentPlayState == STATE_PAUSED || mCurrentPlayState == STATE_PREPARED
                || mCurrentPlayState == STATE_PLAYBACK_COMPLETED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /**
     * This stub attaches no render view and requests no audio focus before preparing, unlike
     * DKPlayer's VideoView, which does both.
     */
    private void startPrepare() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = mPlayerFactory.createPlayer();
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        mMediaPlayer.setOptions();
        mMediaPlayer.setLooping(mIsLooping);
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        mMediaPlayer.setDataSource(mUrl, mHeaders);
        setPlayState(STATE_PREPARING);
        mMediaPlayer.prepareAsync();
    }

    @Override
    public void pause() {
        if (mMediaPlayer != null && (mCurrentPlayState == STATE_PLAYING || mCurrentPlayState == STATE_BUFFERING
                || mCurrentPlayState == STATE_BUFFERED || mCurrentPlayState == STATE_PREPARED)) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    @Override
    public void resume() {
        if (mMediaPlayer != null && mCurrentPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        VideoViewManager.instance().clearCurrentVideoView(this);
        if (mCurrentPlayState != STATE_IDLE) {
            setPlayState(STATE_IDLE);
        }
    }

    /**
     * Only STATE_PLAYING counts here, so while buffering this gives false even if the player is
     * running. DKPlayer's VideoView accepts any in-playback state and then asks the player.
     */
    @Override
    public boolean isPlaying() {
        return mMediaPlayer != null && mCurrentPlayState == STATE_PLAYING && mMediaPlayer.isPlaying();
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /**
     * This stub only sets the flag and reports PLAYER_FULL_SCREEN, and the view is never moved or
     * resized. DKPlayer's VideoView also moves its player container onto the activity's decor view
     * and hides the system bars.
     */
    @Override
    public void startFullScreen() {
        if (mIsFullScreen) {
            return;
        }
        mIsFullScreen = true;
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        mIsFullScreen = false;
        setPlayerState(PLAYER_NORMAL);
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == INFO_BUFFERING_START) {
            setPlayState(STATE_BUFFERING);
        } else if (what == INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        } else if (what == INFO_RENDERING_START && mCurrentPlayState != STATE_PLAYING
                && mCurrentPlayState != STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    @Override
    public void onCompletion() {
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onError() {
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mStateChangeListener != null) {
            mStateChangeListener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        if (mStateChangeListener != null) {
            mStateChangeListener.onPlayerStateChanged(playerState);
        }
    }
}
