// Plain stand-in for DKPlayer's OnVideoViewStateChangeListener (library not available here).
package com.dueeeke.videoplayer.listener;

/**
 * Told by VideoView when its screen mode (normal / full screen) or its play state changes; the
 * values are VideoView's PLAYER_* and STATE_* constants.
 */
public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
