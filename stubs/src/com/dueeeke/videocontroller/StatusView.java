// Plain stand-in for the status view of the app's customised DKPlayer controller (library not
// available here).
package com.dueeeke.videocontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The message shown over the video when playback fails or ends; hidden otherwise.
 */
public class StatusView extends TextView {

    private String mMessageStr = "";

    public StatusView(Context context) {
        this(context, null);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setVisibility(GONE);
    }

    public void setMessageStr(String messageStr) {
        mMessageStr = messageStr == null ? "" : messageStr;
        setText(mMessageStr);
    }

    /** Shows the message, if there is one. */
    void show() {
        setVisibility(mMessageStr.isEmpty() ? GONE : VISIBLE);
    }

    void hide() {
        setVisibility(GONE);
    }
}
