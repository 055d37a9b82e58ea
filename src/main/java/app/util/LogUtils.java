/*
 * Logs at info level only while the static enabled flag, false by default, is set; debug uses the
 * default tag, and null messages print as "null".
 */
package app.util;

import android.util.Log;

public class LogUtils {
    public static boolean enabled;
    public static String defaultTag = "freeMusic";

    public static void debug(String message) {
        print(defaultTag, message);
    }

    public static void print(String tag, String message) {
        if (enabled) {
            Log.i(tag, nullToString(message));
        }
    }

    public static String nullToString(String value) {
        return value == null ? "null" : value;
    }
}
