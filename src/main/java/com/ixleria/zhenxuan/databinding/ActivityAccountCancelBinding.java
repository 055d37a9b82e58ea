/*
 * Base binding for the account-cancel layout. It exposes the included title's nested binding and
 * the web view, and carries a bindable click handler that the implementing class passes on as the
 * title's presenter.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.third.widget.YZWebView;

import app.core.title.TitlePresenter;

public abstract class ActivityAccountCancelBinding extends ViewDataBinding {

    @Bindable
    public TitlePresenter mClickHandler;

    @NonNull
    public final LayoutBaseTitleBinding titleLayout;
    /**
     * Plain view reference with no bound expressions.
     */
    @NonNull
    public final YZWebView webView;

    public ActivityAccountCancelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutBaseTitleBinding titleLayout, YZWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleLayout = titleLayout;
        this.webView = webView;
    }
}
