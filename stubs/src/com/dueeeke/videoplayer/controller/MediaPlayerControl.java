// Plain stand-in for DKPlayer's MediaPlayerControl (library not available here).
package com.dueeeke.videoplayer.controller;

/**
 * What a controller may ask of the VideoView it is attached to.
 */
public interface MediaPlayerControl {
    void start();

    void pause();

    void resume();

    boolean isPlaying();

    boolean isFullScreen();

    void startFullScreen();

    void stopFullScreen();
}
