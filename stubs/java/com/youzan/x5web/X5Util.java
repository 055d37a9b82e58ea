/*
 * Stand-in for the Youzan SDK (not served): X5 preparation. The stand-in X5 WebView is the system
 * WebView, which needs none.
 */
package com.youzan.x5web;

import android.content.Context;

public class X5Util {
    public static void preinitX5Environment(Context context) {
    }
}
