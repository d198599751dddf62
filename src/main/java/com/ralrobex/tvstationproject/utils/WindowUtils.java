package com.ralrobex.tvstationproject.utils;

import android.app.Activity;

/**
 * Window dimensions.
 */
public class WindowUtils {

    /**
     * Height of the status bar in pixels, 0 when the system does not name one.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
