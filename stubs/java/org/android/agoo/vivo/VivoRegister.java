/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no vivo push
 * service on this host, so registering only records that the channel was asked for.
 */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    private static volatile boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
