/*
 * Web view for the mall page that prints and swallows any exception from loading or reloading a
 * URL, and enables or disables an optional parent view depending on the scroll position.
 */
package com.dalrotor.third.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * 展示商城页
 *
 */
public class YZWebView extends YouzanBrowser {
    public ViewGroup parentView;

    public YZWebView(Context context) {
        super(context);
    }

    public YZWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YZWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void loadUrl(@NonNull String url) {
        try {
            super.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent is enabled only while the page sits at the very top and is disabled at any
        // other offset; with no parent set nothing happens.
        if (parentView != null) {
            if (getWebScrollY() == 0) {
                parentView.setEnabled(true);
            } else {
                parentView.setEnabled(false);
            }
        }
    }

    @Override
    public void reload() {
        try {
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Until this is called, onScrollChanged leaves every view untouched.
     */
    public void setViewGroup(ViewGroup parentView) {
        this.parentView = parentView;
    }
}
