// Plain stand-in for the Google VR panorama view (the VR renderer and its native library are not
// available here): it shows the given image flat, as an ImageView, with no 360-degree viewing.
package com.google.vr.sdk.widgets.pano;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VrPanoramaView extends ImageView {

    /** How the image is laid out; only a single (mono) panorama is named by the app. */
    public static class Options {
        public static final int TYPE_MONO = 1;

        public int inputType = TYPE_MONO;
    }

    private VrPanoramaEventListener mEventListener = new VrPanoramaEventListener();

    public VrPanoramaView(Context context) {
        this(context, null);
    }

    public VrPanoramaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** Kept only: there are no info or stereo buttons in this flat view. */
    public void setInfoButtonEnabled(boolean enabled) {
    }

    /** Kept only: there are no info or stereo buttons in this flat view. */
    public void setStereoModeButtonEnabled(boolean enabled) {
    }

    /** Kept only: a flat image has no rendering loop to pause, resume or shut down. */
    public void pauseRendering() {
    }

    /** Kept only: a flat image has no rendering loop to pause, resume or shut down. */
    public void resumeRendering() {
    }

    /** Kept only: a flat image has no rendering loop to pause, resume or shut down. */
    public void shutdown() {
    }

    public void setEventListener(VrPanoramaEventListener eventListener) {
        mEventListener = eventListener;
    }

    /**
     * Decodes the image and shows it; reports onLoadSuccess, or onLoadError when the bytes are no
     * image.
     */
    public void loadImageFromByteArray(byte[] data, Options options) {
        Bitmap bitmap = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            mEventListener.onLoadError("image could not be decoded");
            return;
        }
        setImageBitmap(bitmap);
        mEventListener.onLoadSuccess();
    }
}
