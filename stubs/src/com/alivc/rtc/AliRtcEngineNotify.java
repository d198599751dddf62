// Plain stand-in for the Aliyun RTC SDK's AliRtcEngineNotify (the RTC service is not available
// here). Every callback is a no-op for a subclass to override.
package com.alivc.rtc;

import org.webrtc.alirtcInterface.AliParticipantInfo;
import org.webrtc.alirtcInterface.AliStatusInfo;
import org.webrtc.alirtcInterface.AliSubscriberInfo;

public class AliRtcEngineNotify {

    public void onRemoteUserUnPublish(AliRtcEngine engine, String uid) {
    }

    public void onRemoteUserOnLineNotify(String uid) {
    }

    public void onRemoteUserOffLineNotify(String uid) {
    }

    public void onRemoteTrackAvailableNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                             AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack audioTrack,
                                         AliRtcEngine.AliRtcVideoTrack videoTrack) {
    }

    public void onParticipantSubscribeNotify(AliSubscriberInfo[] subscriberInfos, int count) {
    }

    public void onParticipantUnsubscribeNotify(AliParticipantInfo[] participantInfos, int count) {
    }

    public void onParticipantStatusNotify(AliStatusInfo[] statusInfos, int count) {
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
