/*
 * Declares the home screen's binding: a placeholder view, a tab layout, a scroll view pager and
 * the included title binding, plus bindable title presenter, view model and activity fields. The
 * concrete subclass fills the views from its binding slots. Of the bindable fields, only the title
 * presenter is applied to a view.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.home.HomeVM;
import com.dalrotor.widget.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

import app.base.title.TitlePresenter;

public abstract class ActivityHomeBinding extends ViewDataBinding {

  @NonNull
  public final View placeholderView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LayoutBaseTitleBinding layoutBaseTitle;

  @NonNull
  public final ScrollViewPager viewPager;

  @Bindable
  public TitlePresenter mTitleModel;

  @Bindable
  public HomeVM mViewModel;

  @Bindable
  public HomeActivity mActivity;

  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View placeholderView, TabLayout tabLayout, LayoutBaseTitleBinding layoutBaseTitle,
      ScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.placeholderView = placeholderView;
    this.tabLayout = tabLayout;
    this.layoutBaseTitle = layoutBaseTitle;
    this.viewPager = viewPager;
  }
}
