/*
 * Declares the auth web-view layout binding. It holds final references to a progress bar, an
 * included title binding and an embedded browser view, plus bindable title presenter and view
 * model fields for a subclass to assign and bind.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.user.auth.YZAuthVM;
import com.youzan.androidsdkx5.YouzanBrowser;

import app.core.title.TitlePresenter;

public abstract class ActivityYzAuthWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LayoutBaseTitleBinding titleLayout;

    @NonNull
    public final com.youzan.androidsdkx5.YouzanBrowser browser;
    @Bindable
    public TitlePresenter mDataModel;
    @Bindable
    public YZAuthVM mVm;

    /**
     * Stores the views and child binding that a subclass takes from its mapped bindings array;
     * _localFieldCount sizes the superclass's observer slots.
     */
    public ActivityYzAuthWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, LayoutBaseTitleBinding titleLayout, YouzanBrowser browser) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleLayout = titleLayout;
        this.browser = browser;
    }
}
