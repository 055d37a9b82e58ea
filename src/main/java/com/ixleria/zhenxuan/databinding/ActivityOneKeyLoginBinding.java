/*
 * Holds the views and variables of the ActivityOneKeyLogin binding: a progress bar, the included
 * title binding, and the bindable OneKeyLoginVM and TitlePresenter variables. The constructor
 * passes the observed-field count to ViewDataBinding and stores the two views.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityOneKeyLoginBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.ProgressBar progressBar;
  @NonNull
  public final com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleBinding;
  // variables
  @Bindable
  public com.dalrotor.ui.user.login.ali.OneKeyLoginVM mViewModel;
  @Bindable
  public app.common.title.TitlePresenter mState;
  
  public ActivityOneKeyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleBinding
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.titleBinding = titleBinding;
  }
}
