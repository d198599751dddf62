// Plain stand-in for the Qiniu streaming SDK's StreamingStateChangedListener (the streaming SDK is not available here).
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
