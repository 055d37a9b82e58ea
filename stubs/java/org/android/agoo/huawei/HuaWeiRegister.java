/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no Huawei push
 * service on this host, so registering only records that the channel was asked for.
 */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    private static volatile boolean registered;

    public static void register(Context context) {
        registered = true;
    }

    public static boolean isRegistered() {
        return registered;
    }
}
