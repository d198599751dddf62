package com.ralrobex.tvstationproject.utils;

import android.content.Context;

/**
 * System dimensions.
 */
public class SystemUtils {

    /**
     * Height of the status bar in pixels, 0 when the system does not name one.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
