/*
 * Stand-in for the Tencent X5 web engine (com.tencent.smtt, not served): the chrome client. The
 * stand-in WebView calls it from the system WebView's own chrome client.
 */
package com.tencent.smtt.sdk;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class WebChromeClient {
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
    }
}
