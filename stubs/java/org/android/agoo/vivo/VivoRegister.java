/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no vivo push
 * service on this host, so registering does nothing.
 */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
