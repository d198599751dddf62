// Plain stand-in for the Qiniu streaming SDK's StreamStatusCallback (the streaming SDK is not available here).
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus streamStatus);
}
