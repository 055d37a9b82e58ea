/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no Xiaomi push
 * service on this host, so registering only records that the channel was asked for.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    private static volatile boolean registered;

    public static void register(Context context, String appId, String appKey, boolean international) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
