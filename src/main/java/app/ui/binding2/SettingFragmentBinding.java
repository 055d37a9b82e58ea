/*
 * Abstract data-binding base for a settings screen. It holds the nine views a subclass wires up
 * and two bindable variables, the view model and the fragment. The constructor only stores the
 * views; the binding logic lives in a subclass such as SettingFragmentBindingImpl.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.user.set.SettingFragment;
import com.dalrotor.ui.user.set.SettingVM;
import com.dalrotor.widget.SwitchButton;

public abstract class SettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout layoutAccount;

  @NonNull
  public final LinearLayout layoutCache;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final LinearLayout layoutPassword;

  @NonNull
  public final SwitchButton switchPush;

  @NonNull
  public final LinearLayout layoutLogout;

  @NonNull
  public final TextView tvVersion;

  /**
   * Set this through the subclass setters so that a rebind is requested; assigning the field
   * directly marks nothing dirty.
   */
  @Bindable
  public SettingVM mViewModel;

  @Bindable
  public SettingFragment mFragment;

  /**
   * The argument order must match the cast order in the subclass constructor, which reads each
   * view from a fixed bindings slot.
   */
  public SettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAvatar, ImageView ivArrow, LinearLayout layoutAccount,
      LinearLayout layoutCache, TextView tvCacheSize, LinearLayout layoutPassword,
      SwitchButton switchPush, LinearLayout layoutLogout, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivArrow = ivArrow;
    this.layoutAccount = layoutAccount;
    this.layoutCache = layoutCache;
    this.tvCacheSize = tvCacheSize;
    this.layoutPassword = layoutPassword;
    this.switchPush = switchPush;
    this.layoutLogout = layoutLogout;
    this.tvVersion = tvVersion;
  }
}
