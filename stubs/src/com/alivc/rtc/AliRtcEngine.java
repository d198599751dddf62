// Plain stand-in for the Aliyun RTC engine (the RTC service and its native media engine are not
// available here): joining and leaving a channel always succeed and are reported on the main
// looper; capture, playback, preview and publishing are accepted and do nothing.
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AliRtcEngine {

    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo
    }

    public enum AliRtcVideoTrack {
        AliRtcVideoTrackNo
    }

    public enum AliRtcNetworkQuality {
        Network_Poor(0),
        Network_Bad(1),
        Network_VeryBad(2),
        Network_Disconnected(3);

        private final int value;

        AliRtcNetworkQuality(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private static AliRtcEngine sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AliRtcEngineEventListener mEventListener;
    private AliRtcEngineNotify mEngineNotify;
    private String mChannel;

    private AliRtcEngine() {
    }

    public static AliRtcEngine getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AliRtcEngine();
        }
        return sInstance;
    }

    public static void setH5CompatibleMode(int mode) {
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        mEventListener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        mEngineNotify = notify;
    }

    public void setAutoPublish(boolean autoPublish, boolean autoSubscribe) {
    }

    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
    }

    public void configLocalCameraPublish(boolean enable) {
    }

    public void enableSpeakerphone(boolean enable) {
    }

    public void startAudioCapture() {
    }

    public void stopAudioCapture() {
    }

    public void startAudioPlayer() {
    }

    public void stopAudioPlayer() {
    }

    public void startPreview() {
    }

    public void stopPreview() {
    }

    /**
     * Joins the channel named by the auth info and reports result 0 through both forms of
     * onJoinChannelResult.
     */
    public void joinChannel(AliRtcAuthInfo authInfo, String userName) {
        mChannel = authInfo.conferenceId;
        final String channel = mChannel;
        mHandler.post(() -> {
            AliRtcEngineEventListener listener = mEventListener;
            if (listener != null) {
                listener.onJoinChannelResult(0);
                listener.onJoinChannelResult(0, channel, userName, 0);
            }
        });
    }

    public void leaveChannel() {
        mChannel = null;
        mHandler.post(() -> {
            AliRtcEngineEventListener listener = mEventListener;
            if (listener != null) {
                listener.onLeaveChannelResult(0);
            }
        });
    }

    /** Drops the shared engine, so the next getInstance builds a new one. */
    public void destroy() {
        sInstance = null;
    }

    /** Asks for a remote user's details; this stand-in has none to give. */
    public void getUserInfo(String uid) {
    }
}
