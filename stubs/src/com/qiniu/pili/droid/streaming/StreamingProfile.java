// Plain stand-in for the Qiniu streaming SDK's StreamingProfile (the streaming SDK is not available here).
package com.qiniu.pili.droid.streaming;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The push settings: quality levels, encoding mode and orientation, and the publish URL.
 */
public class StreamingProfile {

    public enum EncoderRCModes {
        QUALITY_PRIORITY
    }

    public enum BitrateAdjustMode {
        Auto
    }

    public enum ENCODING_ORIENTATION {
        LAND,
        PORT
    }

    /** The push's running figures, handed to StreamStatusCallback. */
    public static class StreamStatus {
    }

    private int mVideoQuality;
    private int mAudioQuality;
    private int mEncodingSizeLevel;
    private EncoderRCModes mEncoderRCMode;
    private BitrateAdjustMode mBitrateAdjustMode;
    private ENCODING_ORIENTATION mEncodingOrientation;
    private String mPublishUrl;

    public StreamingProfile setVideoQuality(int videoQuality) {
        mVideoQuality = videoQuality;
        return this;
    }

    public StreamingProfile setAudioQuality(int audioQuality) {
        mAudioQuality = audioQuality;
        return this;
    }

    public StreamingProfile setEncodingSizeLevel(int encodingSizeLevel) {
        mEncodingSizeLevel = encodingSizeLevel;
        return this;
    }

    public StreamingProfile setEncoderRCMode(EncoderRCModes encoderRCMode) {
        mEncoderRCMode = encoderRCMode;
        return this;
    }

    /** The URL is parsed here; a malformed one is refused with URISyntaxException. */
    public StreamingProfile setPublishUrl(String publishUrl) throws URISyntaxException {
        if (publishUrl != null) {
            new URI(publishUrl);
        }
        mPublishUrl = publishUrl;
        return this;
    }

    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode bitrateAdjustMode) {
        mBitrateAdjustMode = bitrateAdjustMode;
        return this;
    }

    public StreamingProfile setEncodingOrientation(ENCODING_ORIENTATION encodingOrientation) {
        mEncodingOrientation = encodingOrientation;
        return this;
    }

    String getPublishUrl() {
        return mPublishUrl;
    }
}
