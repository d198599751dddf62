// Plain stand-in for DKPlayer's PlayerUtils (library not available here).
package com.dueeeke.videoplayer.util;

import android.app.Application;

public class PlayerUtils {

    /**
     * The running application, or null when there is none (asked from the framework's
     * ActivityThread).
     */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
