package com.ralrobex.tvstationproject.utils;

import android.util.Log;

/**
 * Log output of the app.
 */
public class MyLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
