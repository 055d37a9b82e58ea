/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no OPPO push
 * service on this host, so registering does nothing.
 */
package org.android.agoo.oppo;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
