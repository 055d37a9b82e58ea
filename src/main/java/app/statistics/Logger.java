package app.statistics;

import android.util.Log;

/**
 * Log output of the tracker. debug and log write only in debug mode (AppServices.init sets it from
 * the config); warn and error always write.
 */
public class Logger {

    public static boolean debugMode;

    public static void setDebug(boolean debug) {
        debugMode = debug;
    }

    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
