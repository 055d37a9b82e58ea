/*
 * Wraps the YouzanBrowser web view so layouts and code can build it through the three usual view
 * constructors, each passing its arguments straight to the parent.
 */
package com.ixleria.zhenxuan.third.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.youzan.androidsdkx5.YouzanBrowser;

public class YZWebView extends YouzanBrowser {
    public YZWebView(Context context) {
        super(context);
    }

    public YZWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public YZWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
