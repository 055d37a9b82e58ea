/*
 * Declares the developer screen's binding: the included title binding plus bindable view model,
 * title presenter and activity fields. The concrete subclass sets these fields and reads them when
 * it binds the value text and the copy button.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.dev.DevelopActivity;
import com.dalrotor.ui.dev.DevelopVM;

import app.base.title.TitlePresenter;

public abstract class ActivityDevelopBinding extends ViewDataBinding {

  @NonNull
  public final LayoutBaseTitleBinding layoutBaseTitle;

  @Bindable
  public DevelopVM mViewModel;

  @Bindable
  public TitlePresenter mTitleModel;

  @Bindable
  public DevelopActivity mActivity;

  public ActivityDevelopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBaseTitleBinding layoutBaseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBaseTitle = layoutBaseTitle;
  }
}
