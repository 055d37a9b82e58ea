/*
 * Stand-in for the Tencent X5 web engine (com.tencent.smtt, not served): the X5 WebView, rendered by
 * the system WebView. The X5 clients set on it are called from the system WebView's own clients.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.ValueCallback;

/**
 * The constructors install system WebView and WebChromeClient bridges, and setWebViewClient and
 * setWebChromeClient only store the X5 clients, which those bridges call with this view. Only page
 * start, page finish, the legacy error callback, URL override, custom view and file chooser are
 * forwarded; every other system callback keeps its default behaviour.
 */
public class WebView extends android.webkit.WebView {
    private WebViewClient x5Client;
    private WebChromeClient x5ChromeClient;

    public WebView(Context context) {
        super(context);
        installClients();
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        installClients();
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installClients();
    }

    private void installClients() {
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (x5Client != null) x5Client.onPageStarted(WebView.this, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (x5Client != null) x5Client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                if (x5Client != null) x5Client.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                // With no X5 client set, every URL loads in the WebView itself.
                return x5Client != null && x5Client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
        super.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                if (x5ChromeClient != null) x5ChromeClient.onShowCustomView(view, callback::onCustomViewHidden);
            }

            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                return showFileChooser(callback, params.createIntent());
            }
        });
    }

    public void setWebViewClient(WebViewClient client) {
        this.x5Client = client;
    }

    public void setWebChromeClient(WebChromeClient client) {
        this.x5ChromeClient = client;
    }

    /**
     * Called when the page asks for a file; returns false when nobody takes the request.
     */
    protected boolean showFileChooser(ValueCallback<Uri[]> callback, Intent intent) {
        return false;
    }

    public int getWebScrollY() {
        return getScrollY();
    }

    /**
     * What a long press hit: its type (the system WebView's HitTestResult types) and its URL.
     */
    public static class HitTestResult {
        public static final int IMAGE_TYPE = android.webkit.WebView.HitTestResult.IMAGE_TYPE;
        public static final int SRC_IMAGE_ANCHOR_TYPE = android.webkit.WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE;

        private final int type;
        private final String extra;

        public HitTestResult(int type, String extra) {
            this.type = type;
            this.extra = extra;
        }

        public int getType() {
            return type;
        }

        public String getExtra() {
            return extra;
        }
    }
}
