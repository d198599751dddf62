// Plain stand-in for DKPlayer's ijk player (the native decoder is not available here): it decodes
// nothing, it only reports the player events for the source it is given.
package com.dueeeke.videoplayer.ijk;

import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.dueeeke.videoplayer.player.AbstractPlayer;

import java.util.Map;

/**
 * Events are posted to the main looper, as a real player reports them later and not from inside
 * the call. An empty source reports an error; any other source prepares and, once started, plays
 * until it is paused, stopped or released (no content is read, so it never completes).
 */
public class IjkPlayer extends AbstractPlayer {

    /** Info code for "first frame rendered". */
    private static final int INFO_RENDERING_START = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private boolean mPlaying;
    private boolean mRenderingStarted;

    @Override
    public void initPlayer() {
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        mPath = path;
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        mPath = String.valueOf(fd);
    }

    @Override
    public void start() {
        mPlaying = true;
        if (!mRenderingStarted) {
            mRenderingStarted = true;
            mHandler.post(() -> {
                if (mPlayerEventListener != null) {
                    mPlayerEventListener.onInfo(INFO_RENDERING_START, 0);
                }
            });
        }
    }

    @Override
    public void pause() {
        mPlaying = false;
    }

    @Override
    public void stop() {
        mPlaying = false;
    }

    @Override
    public void prepareAsync() {
        mHandler.post(() -> {
            if (mPlayerEventListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPath)) {
                mPlayerEventListener.onError();
            } else {
                mPlayerEventListener.onPrepared();
            }
        });
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
        mRenderingStarted = false;
        mPath = null;
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public void seekTo(long time) {
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mPlaying = false;
    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
    }

    @Override
    public void setLooping(boolean isLooping) {
    }

    @Override
    public void setEnableMediaCodec(boolean isEnable) {
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setSpeed(float speed) {
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }
}
