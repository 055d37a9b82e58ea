/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no Xiaomi push
 * service on this host, so registering does nothing.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey, boolean international) {
    }
}
