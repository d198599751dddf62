// Plain stand-in for DKPlayer's PlayerFactory (the video decoder library is not available here).
package com.dueeeke.videoplayer.player;

/**
 * Makes the player a VideoView drives.
 */
public abstract class PlayerFactory<P extends AbstractPlayer> {

    public abstract P createPlayer();
}
