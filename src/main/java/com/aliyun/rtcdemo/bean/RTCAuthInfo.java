/*
 * Holds the credentials for joining a call channel. The outer object only wraps a nested data
 * record, and that record carries the values through getters and setters.
 */
package com.aliyun.rtcdemo.bean;

import java.io.Serializable;

/**
 * AliRTC credentials for joining a channel, passed to WkxRtcChatActivity as a Serializable extra.
 * data is read from the aliRtc/authToken result or the socket's authInfo.
 */
public class RTCAuthInfo implements Serializable {

    /**
     * May be null when the source had no data block, and callers must check it before using the
     * getters.
     */
    public RTCAuthInfo_Data data;

    /**
     * Must be Serializable too, because serializing the outer object also writes this field's
     * object, and a non-serializable class would fail with NotSerializableException.
     */
    public static class RTCAuthInfo_Data implements Serializable {
        private String appId;
        private String nonce;
        /**
         * A primitive, so it reads as 0 when it was never set.
         */
        private long timestamp;
        private String userId;
        private String token;
        private String channelId;
        /**
         * Unlike the other fields, this one is public and has no accessor, so it is read and
         * written directly.
         */
        public String gslb;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getNonce() {
            return nonce;
        }

        public void setNonce(String nonce) {
            this.nonce = nonce;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }
}
