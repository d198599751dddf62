// Plain stand-in for the Qiniu streaming SDK's CameraStreamingSetting (the streaming SDK is not available here).
package com.qiniu.pili.droid.streaming;

/**
 * The camera settings for the push.
 */
public class CameraStreamingSetting {

    public enum CAMERA_FACING_ID {
        CAMERA_FACING_FRONT,
        CAMERA_FACING_BACK
    }

    public enum PREVIEW_SIZE_LEVEL {
        MEDIUM
    }

    public enum PREVIEW_SIZE_RATIO {
        RATIO_16_9
    }

    public enum VIDEO_FILTER_TYPE {
        VIDEO_FILTER_BEAUTY,
        VIDEO_FILTER_NONE
    }

    /**
     * These values are only stored and never read here, while the SDK applies them to the camera
     * it opens.
     */
    private int mCameraId;
    private boolean mContinuousFocusModeEnabled;
    private boolean mBuiltInFaceBeautyEnabled;
    private PREVIEW_SIZE_LEVEL mPrvSizeLevel;
    private PREVIEW_SIZE_RATIO mPrvSizeRatio;

    public CameraStreamingSetting setCameraId(int cameraId) {
        mCameraId = cameraId;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        mContinuousFocusModeEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        mBuiltInFaceBeautyEnabled = enabled;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        mPrvSizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        mPrvSizeRatio = ratio;
        return this;
    }
}
