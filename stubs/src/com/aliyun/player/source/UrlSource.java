// Plain stand-in for the Aliyun player's UrlSource (the player SDK is not available here).
package com.aliyun.player.source;

/**
 * A source played from its address.
 */
public class UrlSource {

    private String mUri;

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
