/*
 * Stand-in for the Umeng common SDK (not served): keeps the app key, channel and message secret the
 * app passes, which the push and analytics stand-ins read. Nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile String appKey;
    private static volatile String channel;
    private static volatile String pushSecret;
    private static volatile boolean initialized;
    private static volatile boolean logEnabled;
    private static volatile boolean processEvent;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String ch) {
        appKey = key;
        channel = ch;
    }

    public static void init(Context context, String key, String ch, int deviceType, String secret) {
        appKey = key;
        channel = ch;
        pushSecret = secret;
        initialized = true;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getPushSecret() {
        return pushSecret;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }
}
