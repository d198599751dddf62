// Plain stand-in for the Qiniu streaming SDK's AVCodecType (the streaming SDK and its encoders are not available here).
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
