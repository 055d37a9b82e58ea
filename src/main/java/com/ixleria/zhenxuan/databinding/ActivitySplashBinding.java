/*
 * Declares the splash layout binding. It holds final references to the root layout, skip button,
 * splash image and countdown text, plus two bindable variables, an activity and a view model,
 * which a subclass assigns through its setters.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.splash.SplashActivity;
import com.dalrotor.ui.splash.SplashVM;

public abstract class ActivitySplashBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView skipButton;

    @NonNull
    public final ImageView splashImage;

    @NonNull
    public final TextView countdownText;
    @Bindable
    public SplashActivity mActivity;
    @Bindable
    public SplashVM mVm;

    /**
     * Stores views that the subclass casts out of its mapped bindings array; _localFieldCount
     * sizes the observer slots in the superclass.
     */
    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView skipButton, ImageView splashImage, TextView countdownText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.skipButton = skipButton;
        this.splashImage = splashImage;
        this.countdownText = countdownText;
    }
}
