// Plain stand-in for DKPlayer's VideoViewConfig (library not available here).
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.ijk.IjkPlayerFactory;

/**
 * The settings every new VideoView starts with; only the player factory is kept.
 */
public class VideoViewConfig {

    public final PlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory == null ? IjkPlayerFactory.create() : builder.mPlayerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private PlayerFactory mPlayerFactory;

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
