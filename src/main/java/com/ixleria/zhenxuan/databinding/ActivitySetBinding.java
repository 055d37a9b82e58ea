/*
 * Declares the fields of the ActivitySet binding: the included title binding and a bindable
 * TitlePresenter variable. The constructor passes the observed-field count to ViewDataBinding and
 * stores the title binding.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySetBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleBinding;
  // variables
  @Bindable
  public app.common.title.TitlePresenter mState;
  
  public ActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleBinding
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBinding = titleBinding;
  }
}
