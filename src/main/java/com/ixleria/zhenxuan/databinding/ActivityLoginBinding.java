/*
 * Declares the login screen's binding: two linear layouts, a login button, account and password
 * inputs, a progress bar, an icon image, a link text view and the included title binding. All of
 * these are set once in the constructor and exposed as final fields. The three bindable fields
 * hold the title presenter, the login view model and the login activity for binding expressions to
 * read.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.user.login.dfzx.LoginActivity;
import com.dalrotor.ui.user.login.dfzx.LoginVM;
import com.dalrotor.widget.LinkTextView;

import app.base.title.TitlePresenter;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final EditText accountInput;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinkTextView linkText;

  @NonNull
  public final LayoutBaseTitleBinding layoutBaseTitle;

  @Bindable
  public TitlePresenter mTitleModel;

  @Bindable
  public LoginVM mViewModel;

  @Bindable
  public LoginActivity mActivity;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
   * it. The view arguments are stored as given.
   */
  public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, AppCompatButton loginButton, EditText accountInput,
      LinearLayout formLayout, ProgressBar progressBar, EditText passwordInput,
      ImageView iconImage, LinkTextView linkText, LayoutBaseTitleBinding layoutBaseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.loginButton = loginButton;
    this.accountInput = accountInput;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.passwordInput = passwordInput;
    this.iconImage = iconImage;
    this.linkText = linkText;
    this.layoutBaseTitle = layoutBaseTitle;
  }
}
