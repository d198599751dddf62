// Plain stand-in for the Umeng share SDK's UMImage (the share service is not available here).
package com.umeng.socialize.media;

import android.content.Context;

/**
 * A thumbnail: an image URL or a drawable resource id.
 */
public class UMImage {

    private final String imageUrl;
    private final int imageRes;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageRes = 0;
    }

    public UMImage(Context context, int imageRes) {
        this.imageUrl = null;
        this.imageRes = imageRes;
    }
}
