// Plain stand-in for the Aliyun player (the player SDK and its native decoder are not available
// here): it decodes nothing and reports the player's progress through the listeners set.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.UrlSource;

/**
 * prepare() reports "prepared" (and starts when auto-play is on), or an error when the source is
 * missing or is no address (scheme://...); start() reports "started" and the first rendered frame.
 * No content is read, so playback goes on until paused, stopped or released. Events are posted to
 * the main looper.
 */
public class AliPlayer implements IPlayer {

    /** The states passed to OnStateChangedListener. */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_STARTED = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_STOPPED = 5;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnStateChangedListener mOnStateChangedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;
    private OnPreparedListener mOnPreparedListener;
    private OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private OnRenderingStartListener mOnRenderingStartListener;
    private OnLoadingStatusListener mOnLoadingStatusListener;
    private OnInfoListener mOnInfoListener;
    private boolean mAutoPlay;
    private boolean mLoop;
    private boolean mRenderingStarted;
    private int mState = STATE_IDLE;
    private String mUri;

    AliPlayer(Context context) {
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChangedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mOnVideoSizeChangedListener = listener;
    }

    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        mOnRenderingStartListener = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        mOnLoadingStatusListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setDataSource(UrlSource source) {
        mUri = source.getUri();
    }

    public void prepare() {
        mHandler.post(() -> {
            if (mUri == null || !mUri.contains("://")) {
                if (mOnErrorListener != null) {
                    mOnErrorListener.onError(new ErrorInfo());
                }
                return;
            }
            changeState(STATE_PREPARED);
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared();
            }
            if (mAutoPlay) {
                start();
            }
        });
    }

    public void start() {
        changeState(STATE_STARTED);
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(() -> {
                if (mOnRenderingStartListener != null) {
                    mOnRenderingStartListener.onRenderingStart();
                }
            });
        }
    }

    public void pause() {
        changeState(STATE_PAUSED);
    }

    public void stop() {
        changeState(STATE_STOPPED);
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mRenderingStarted = false;
        changeState(STATE_IDLE);
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Nothing is decoded, so the position reported is the one sought to. */
    public void seekTo(long position) {
        mHandler.post(() -> {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
            }
        });
    }

    public long getDuration() {
        return 0;
    }

    public void setSurface(Surface surface) {
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setVolume(float volume) {
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void enableHardwareDecoder(boolean enable) {
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void setSpeed(float speed) {
    }

    private void changeState(int state) {
        mState = state;
        if (mOnStateChangedListener != null) {
            mOnStateChangedListener.onStateChanged(state);
        }
    }
}
