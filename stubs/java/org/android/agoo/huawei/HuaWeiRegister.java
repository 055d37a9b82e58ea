/*
 * Stand-in for the Umeng vendor channel (org.android.agoo, not served): there is no Huawei push
 * service on this host, so registering does nothing.
 */
package org.android.agoo.huawei;

import android.content.Context;

public class HuaWeiRegister {
    public static void register(Context context) {
    }
}
