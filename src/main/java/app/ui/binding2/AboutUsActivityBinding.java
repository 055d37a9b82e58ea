/*
 * Abstract data-binding base for an about-us screen. It holds the logo image view and the included
 * title bar's binding, and declares three bindable variables for a subclass to set.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.aboutus.AboutUsViewModel;
import app.ui.common.ButtonState;

import com.dalrotor.ui.user.aboutus.AboutUsActivity;

public abstract class AboutUsActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBarBinding includeTitle;

  @Bindable
  public ButtonState mViewModel;

  @Bindable
  public AboutUsViewModel mAccountViewModel;

  @Bindable
  public AboutUsActivity mActivity;

  /**
   * The included title bar's binding is passed in and kept as given, alongside the logo view.
   */
  public AboutUsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivLogo, TitleBarBinding includeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLogo = ivLogo;
    this.includeTitle = includeTitle;
  }
}
