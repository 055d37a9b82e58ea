/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no OPPO push
 * service on this host, so registering only records that the channel was asked for.
 */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    private static volatile boolean registered;

    public static void register(Context context, String appKey, String appSecret) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
