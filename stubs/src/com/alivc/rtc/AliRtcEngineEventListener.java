// Plain stand-in for the Aliyun RTC SDK's AliRtcEngineEventListener (the RTC service is not
// available here). Every callback is a no-op for a subclass to override.
package com.alivc.rtc;

public class AliRtcEngineEventListener {

    public void onJoinChannelResult(int result) {
    }

    public void onJoinChannelResult(int result, String channelName, String userName, int elapsed) {
    }

    public void onLeaveChannelResult(int result) {
    }

    public void onPublishResult(int result, String publishId) {
    }

    public void onUnpublishResult(int result) {
    }

    public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack,
                                  AliRtcEngine.AliRtcAudioTrack audioTrack) {
    }

    public void onUnsubscribeResult(int result, String uid) {
    }

    public void onNetworkQualityChanged(String uid, AliRtcEngine.AliRtcNetworkQuality upQuality,
                                        AliRtcEngine.AliRtcNetworkQuality downQuality) {
    }

    public void onOccurWarning(int warn) {
    }

    public void onOccurError(int error) {
    }

    public void onConnectionLost() {
    }

    public void onTryToReconnect() {
    }

    public void onConnectionRecovery() {
    }

    public void onRemoteUserOnLineNotify(String uid) {
    }

    public void onRemoteUserOffLineNotify(String uid) {
    }

    public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                             AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onFirstFramereceived(String uid, String stream, String track, int elapsed) {
    }

    public void onFirstPacketReceived(String uid, String stream, String track, int elapsed) {
    }

    public void onFirstPacketSent(String uid, String stream, String track, int elapsed) {
    }

    public void onBye(int code) {
    }
}
