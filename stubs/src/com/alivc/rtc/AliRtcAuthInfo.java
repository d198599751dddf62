// Plain stand-in for the Aliyun RTC SDK's AliRtcAuthInfo (the RTC service is not available here).
package com.alivc.rtc;

/**
 * The credentials passed to AliRtcEngine.joinChannel.
 */
public class AliRtcAuthInfo {

    String appid;
    String conferenceId;
    String nonce;
    String token;
    String userId;
    long timestamp;
    String[] gslb;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setConferenceId(String conferenceId) {
        this.conferenceId = conferenceId;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setGslb(String[] gslb) {
        this.gslb = gslb;
    }
}
