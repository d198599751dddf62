// Plain stand-in for DKPlayer's VideoViewManager (library not available here).
package com.dueeeke.videoplayer.player;

/**
 * Knows the VideoView that was started last and passes pause/resume/release/back to it.
 */
public class VideoViewManager {

    private static VideoViewManager sInstance;

    private static VideoViewConfig sConfig;

    private VideoView mCurrentVideoView;

    public static VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    /** The config each VideoView made afterwards starts with. */
    public static void setConfig(VideoViewConfig config) {
        sConfig = config;
    }

    public static VideoViewConfig getConfig() {
        if (sConfig == null) {
            sConfig = VideoViewConfig.newBuilder().build();
        }
        return sConfig;
    }

    void setCurrentVideoView(VideoView videoView) {
        mCurrentVideoView = videoView;
    }

    void clearCurrentVideoView(VideoView videoView) {
        if (mCurrentVideoView == videoView) {
            mCurrentVideoView = null;
        }
    }

    public void pause() {
        if (mCurrentVideoView != null) {
            mCurrentVideoView.pause();
        }
    }

    public void resume() {
        if (mCurrentVideoView != null) {
            mCurrentVideoView.resume();
        }
    }

    public void release() {
        if (mCurrentVideoView != null) {
            mCurrentVideoView.release();
            mCurrentVideoView = null;
        }
    }

    /**
     * Leaves full screen if the current VideoView is in it; true when the back press was used.
     */
    public boolean onBackPressed() {
        if (mCurrentVideoView != null && mCurrentVideoView.isFullScreen()) {
            mCurrentVideoView.stopFullScreen();
            return true;
        }
        return false;
    }
}
