// Plain stand-in for the Qiniu streaming SDK's StreamingState (the streaming SDK is not available here).
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    PREPARING,
    READY,
    CONNECTING,
    CAMERA_SWITCHED,
    STREAMING,
    SHUTDOWN,
    IOERROR,
    OPEN_CAMERA_FAIL,
    DISCONNECTED,
    TORCH_INFO
}
