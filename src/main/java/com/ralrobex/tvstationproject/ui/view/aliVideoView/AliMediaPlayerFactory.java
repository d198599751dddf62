/*
 * Supplies AliMediaPlayer instances to the library's PlayerFactory; create returns a new factory
 * and createPlayer returns a new player on each call.
 */
package com.ralrobex.tvstationproject.ui.view.aliVideoView;

import com.dueeeke.videoplayer.player.PlayerFactory;

/**
 * AliMediaPlayer工厂类，用来生产AliMediaPlayer
 */
public class AliMediaPlayerFactory extends PlayerFactory<AliMediaPlayer> {

    public static AliMediaPlayerFactory create() {
        return new AliMediaPlayerFactory();
    }

    @Override
    public AliMediaPlayer createPlayer() {
        return new AliMediaPlayer();
    }
}
