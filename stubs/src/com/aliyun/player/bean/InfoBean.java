// Plain stand-in for the Aliyun player's InfoBean (the player SDK is not available here).
package com.aliyun.player.bean;

/** One info event: its kind and its value, such as a position in milliseconds. */
public class InfoBean {
    private final InfoCode mCode;
    private final long mExtraValue;

    public InfoBean(InfoCode code, long extraValue) {
        mCode = code;
        mExtraValue = extraValue;
    }

    public InfoCode getCode() {
        return mCode;
    }

    public long getExtraValue() {
        return mExtraValue;
    }
}
