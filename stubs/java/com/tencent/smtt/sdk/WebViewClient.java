/*
 * Stand-in for the Tencent X5 web engine (com.tencent.smtt, not served): the page-load client. The
 * stand-in WebView calls it from the system WebView's own client.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

public class WebViewClient {
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * Returns true when the app handles the URL itself and the WebView must not load it.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
