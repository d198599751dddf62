// Plain stand-in for the Qiniu streaming SDK's AudioSourceCallback (the streaming SDK is not available here).
package com.qiniu.pili.droid.streaming;

import java.nio.ByteBuffer;

public interface AudioSourceCallback {
    void onAudioSourceAvailable(ByteBuffer srcBuffer, int size, long timestampNs, boolean isEof);
}
