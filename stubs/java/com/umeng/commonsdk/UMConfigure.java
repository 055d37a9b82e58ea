/*
 * Stand-in for the Umeng common SDK (not served): keeps the app key and the log switch the app
 * passes, which the push and analytics stand-ins read. Nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile String appKey;
    private static volatile boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
    }

    public static void init(Context context, String key, String ch, int deviceType, String secret) {
        appKey = key;
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static String getAppKey() {
        return appKey;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
