/*
 * Web page activity: after creation it sets up the bound WebView, loads the URL from the intent,
 * and lets back walk the WebView's history before closing the page.
 */
package com.dalrotor.ui.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;

import app.ui.binding2.WebPageContentBaseBinding;

/**
 * Plain web page for the URL in "key_web_url"; the page title goes to the title bar.
 */
public class CommonWebViewActivity extends BaseActivity {

    public WebPageContentBaseBinding webBinding;

    @Override
    public BindingConfig getPageConfig() {
        // WebPageContentBinding: variable 1 is the title bar model
        return new BindingConfig(R.layout.activity_common_web_view, 1, createTitleBar());
    }

    @Override
    public void onAfterCreate() {
        webBinding = getBinding(WebPageContentBaseBinding.class);
        webBinding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webBinding.webView.setWebViewClient(new WebViewClient());
        webBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each page title the WebView reports replaces the activity title.
                setTitle(title);
            }
        });
        String webUrl = getIntent().getStringExtra("key_web_url");
        // Without the extra nothing is loaded and the WebView stays blank.
        if (webUrl != null) {
            webBinding.webView.loadUrl(webUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // webBinding is null until onAfterCreate runs, hence the check before going back in the
        // web history.
        if (webBinding != null && webBinding.webView.canGoBack()) {
            webBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
