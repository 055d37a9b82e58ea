/*
 * Declares the web-view screen's binding: the included title binding, the web view and a bindable
 * title presenter. The concrete subclass fills these fields and applies the presenter to the
 * title.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.base.title.TitlePresenter;

public abstract class ActivityCommonWebViewBinding extends ViewDataBinding {

  @NonNull
  public final LayoutBaseTitleBinding layoutBaseTitle;

  @NonNull
  public final WebView webView;

  @Bindable
  public TitlePresenter mTitleModel;

  public ActivityCommonWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBaseTitleBinding layoutBaseTitle, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBaseTitle = layoutBaseTitle;
    this.webView = webView;
  }
}
