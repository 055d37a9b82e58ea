package com.yx.push.util;

import android.util.Log;

/**
 * Log switch of the push module; PushManager.Builder.build sets it from the builder's debug flag.
 */
public class LogUtil {
    public static boolean showLog;

    public static void setShowLog(boolean show) {
        showLog = show;
    }

    public static void i(String tag, String msg) {
        if (showLog) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (showLog) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
