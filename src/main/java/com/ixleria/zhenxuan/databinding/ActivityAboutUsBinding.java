/*
 * Base binding for the About Us layout. It holds the back image, the nested binding of the
 * included title, and three bindable variables (title click handler, activity, view model). The
 * implementing class applies those variables to views.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.user.aboutus.AboutUsActivity;
import com.dalrotor.ui.user.aboutus.AboutUsVM;

import app.core.title.TitlePresenter;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @Bindable
    public TitlePresenter mClickHandler;

    @Bindable
    public AboutUsActivity mActivity;

    @Bindable
    public AboutUsVM mViewModel;

    /**
     * Nested binding for the included title; the implementing class passes invalidation, lifecycle
     * owner and execution on to it.
     */
    @NonNull
    public final LayoutBaseTitleBinding titleLayout;

    public ActivityAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backImage, LayoutBaseTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.titleLayout = titleLayout;
    }
}
