/*
 * Declares the fields of the ActivityShopLevel2 binding: a FrameLayout, the included title binding
 * and a bindable TitlePresenter. The constructor passes the observed-field count to
 * ViewDataBinding and stores the two views; the variable is not assigned here.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityShopLevel2Binding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.FrameLayout contentFrame;
  @NonNull
  public final com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleBinding;
  // variables
  @Bindable
  public app.common.title.TitlePresenter mState;
  
  public ActivityShopLevel2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout contentFrame
        , com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleBinding
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.titleBinding = titleBinding;
  }
}
