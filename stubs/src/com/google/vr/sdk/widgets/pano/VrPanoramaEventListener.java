// Plain stand-in for the Google VR panorama widget's event listener (the VR renderer is not
// available here).
package com.google.vr.sdk.widgets.pano;

/**
 * Told whether an image given to VrPanoramaView could be shown; does nothing unless overridden.
 */
public class VrPanoramaEventListener {

    public void onLoadSuccess() {
    }

    public void onLoadError(String errorMessage) {
    }
}
