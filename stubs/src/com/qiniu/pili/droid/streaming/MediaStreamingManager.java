// Plain stand-in for the Qiniu streaming SDK's MediaStreamingManager (the streaming SDK, the camera and the encoders are not available
// here): no picture is taken or sent; the manager only walks through the push states and reports
// them to the StreamingStateChangedListener on the main looper.
package com.qiniu.pili.droid.streaming;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

/**
 * prepare() reports PREPARING; resume() (the camera "opened") reports READY; startStreaming()
 * reports CONNECTING then STREAMING, or IOERROR when there is no publish URL; pause() ends a
 * running push with SHUTDOWN; switchCamera() reports CAMERA_SWITCHED.
 */
public class MediaStreamingManager {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private StreamingStateChangedListener mStreamingStateListener;
    private StreamingSessionListener mStreamingSessionListener;
    private StreamStatusCallback mStreamStatusCallback;
    private AudioSourceCallback mAudioSourceCallback;
    private CameraStreamingSetting mCameraSetting;
    private StreamingProfile mProfile;
    private CameraStreamingSetting.VIDEO_FILTER_TYPE mVideoFilterType;
    private volatile boolean mStreaming;

    public MediaStreamingManager(Activity activity, GLSurfaceView surfaceView, AVCodecType codecType) {
    }

    public boolean prepare(CameraStreamingSetting cameraSetting, StreamingProfile profile) {
        mCameraSetting = cameraSetting;
        mProfile = profile;
        report(StreamingState.PREPARING);
        return true;
    }

    public void setStreamingStateListener(StreamingStateChangedListener listener) {
        mStreamingStateListener = listener;
    }

    public void setStreamingSessionListener(StreamingSessionListener listener) {
        mStreamingSessionListener = listener;
    }

    public void setStreamStatusCallback(StreamStatusCallback callback) {
        mStreamStatusCallback = callback;
    }

    public void setAudioSourceCallback(AudioSourceCallback callback) {
        mAudioSourceCallback = callback;
    }

    public boolean resume() {
        report(StreamingState.READY);
        return true;
    }

    public void pause() {
        if (mStreaming) {
            mStreaming = false;
            report(StreamingState.SHUTDOWN);
        }
    }

    public void destroy() {
        mStreaming = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /** May be called from any thread. */
    public boolean startStreaming() {
        if (mProfile == null || mProfile.getPublishUrl() == null) {
            report(StreamingState.IOERROR);
            return false;
        }
        report(StreamingState.CONNECTING);
        mStreaming = true;
        report(StreamingState.STREAMING);
        return true;
    }

    public boolean switchCamera(CameraStreamingSetting.CAMERA_FACING_ID facingId) {
        report(StreamingState.CAMERA_SWITCHED);
        return true;
    }

    public void setVideoFilterType(CameraStreamingSetting.VIDEO_FILTER_TYPE filterType) {
        mVideoFilterType = filterType;
    }

    private void report(StreamingState state) {
        mHandler.post(() -> {
            if (mStreamingStateListener != null) {
                mStreamingStateListener.onStateChanged(state, null);
            }
        });
    }
}
