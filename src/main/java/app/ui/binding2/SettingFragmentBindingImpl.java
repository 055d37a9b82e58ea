/*
 * Keeps a settings screen's views in step with a SettingVM and a SettingFragment. A change arrives
 * as a setter call or a LiveData notification, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags and updates only the views whose bits are set.
 * Click listeners are small reusable holders that forward clicks to fragment methods.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import app.ui.binding.ImageBindingAdapter;

import com.dalrotor.R;
import com.dalrotor.ui.user.set.SettingFragment;
import com.dalrotor.ui.user.set.SettingVM;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class SettingFragmentBindingImpl extends SettingFragmentBinding {
  /**
   * There are no included layouts, so mapBindings resolves only this layout's own views.
   */
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives three views fixed slots in the bindings array; the constructor reads them back as
   * tvCacheSize, ivAvatar and layoutAccount.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_cache_size, 8);
    sViewsWithIds.put(R.id.iv_avatar, 9);
    sViewsWithIds.put(R.id.layout_account, 10);
  }
  // listeners, created on the first binding of a fragment
  public CopyClickListener mFragmentOnCopyClickListener;
  public CustomerServiceClickListener mFragmentOnCustomerServiceClickListener;
  public ProfileClickListener mFragmentOnProfileClickListener;
  public LogoutClickListener mFragmentOnLogoutClickListener;
  /**
   * A bit set of pending updates: 0x1 to 0x8 follow the four LiveData slots, 0x10 the view model,
   * 0x20 the fragment and 0x40 a full refresh. The all-ones start value is replaced by 0x40 when
   * the constructor calls invalidateAll.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final RelativeLayout mboundView0;
  @NonNull
  public final FrameLayout mboundView7;

  public SettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Asks mapBindings for 11 slots, which is the highest index used, 10, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  public SettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of observed LiveData slots, 0 to 3, matching onFieldChange and the
    // updateLiveDataRegistration calls.
    super(bindingComponent, root, 4
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.LinearLayout) bindings[2]
        , (com.dalrotor.widget.SwitchButton) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    // Resets the tag on every bound view except ivAvatar, layoutAccount and tvCacheSize, the three
    // resolved through sViewsWithIds.
    this.ivArrow.setTag(null);
    this.mboundView0 =  (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView7 =  (android.widget.FrameLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.layoutCache.setTag(null);
    this.layoutPassword.setTag(null);
    this.switchPush.setTag(null);
    this.layoutLogout.setTag(null);
    this.tvVersion.setTag(null);
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills every view and wires the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because 0x40 alone passes every mask in executeBindings and the
        // other bits would add nothing.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means executeBindings still has work to do; it resets the flags to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Routes id 5 to the view model and id 2 to the fragment; any other id returns false, meaning
    // the variable was not taken.
    if (5 == variableId) {
      setViewModel((SettingVM) variable);
    }
    else if (2 == variableId) {
      setFragment((SettingFragment) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable SettingVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x10 makes executeBindings re-read all four LiveData fields but leaves the listeners
        // alone: 0x10 & 0x5f is nonzero, while 0x10 & 0x60 is 0.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setFragment(@Nullable SettingFragment Fragment) {
    this.mFragment = Fragment;
    synchronized(this) {
        // Bit 0x20 passes only the 0x60 mask, so just the click listeners are rebuilt.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slot numbers match the updateLiveDataRegistration indexes; any other slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelVisibility((MutableLiveData<Integer>) object, fieldId);
      case 1 :
        return onChangeViewModelImageAddress((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeViewModelNotificationEnabled((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onChangeViewModelVersion((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelVisibility(MutableLiveData<Integer> ViewModelVisibility, int fieldId) {
    // Only fieldId 0, the notice that the LiveData value changed, sets bit 0x1, and returning true
    // asks for a rebind. The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelImageAddress(MutableLiveData<String> ViewModelImageAddress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelNotificationEnabled(MutableLiveData<Boolean> ViewModelNotificationEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeViewModelVersion(MutableLiveData<String> ViewModelVersion, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during a pass sets fresh
    // bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelImageAddress = null;
    int viewModelVisibility = 0;
    java.lang.String viewModelVersion = null;
    // Both variables are read once into locals, so the whole pass uses one consistent pair even if
    // a setter runs meanwhile.
    com.dalrotor.ui.user.set.SettingVM viewModel = mViewModel;
    boolean viewModelNotificationEnabled = false;
    com.dalrotor.ui.user.set.SettingFragment fragment = mFragment;
    CopyClickListener fragmentOnCopyClickListener = null;
    CustomerServiceClickListener fragmentOnCustomerServiceClickListener = null;
    ProfileClickListener fragmentOnProfileClickListener = null;
    LogoutClickListener fragmentOnLogoutClickListener = null;

    // 0x5f covers bits 0x1 to 0x10 plus 0x40, which is everything that can touch view-model data.
    if ((dirtyFlags & 0x5fL) != 0) {


      // 0x51 combines this field's own bit 0x1 with the view-model and full-refresh bits; 0x52,
      // 0x54 and 0x58 below do the same for the other three fields.
      if ((dirtyFlags & 0x51L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelVisibility1 = null;
            if (viewModel != null) {
              // read viewModel.visibility
              viewModelVisibility1 = viewModel.visibility;
            }
            // Re-points slot 0 at the current LiveData, or at none when the view model is null, so
            // a replaced view model stops driving these views.
            updateLiveDataRegistration(0, viewModelVisibility1);

            // read viewModel.visibility.getValue(), a missing value counts as 0
            viewModelVisibility = safeUnbox(viewModelVisibility1 != null ? viewModelVisibility1.getValue() : null);
      }
      if ((dirtyFlags & 0x52L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelImageAddress1 = null;
            if (viewModel != null) {
              // read viewModel.imageAddress
              viewModelImageAddress1 = viewModel.imageAddress;
            }
            updateLiveDataRegistration(1, viewModelImageAddress1);

            // A null view model or a null LiveData leaves the address null.
            if (viewModelImageAddress1 != null) {
              // read viewModel.imageAddress.getValue()
              viewModelImageAddress = viewModelImageAddress1.getValue();
            }
      }
      if ((dirtyFlags & 0x54L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelNotificationEnabled1 = null;
            if (viewModel != null) {
              // read viewModel.notificationEnabled
              viewModelNotificationEnabled1 = viewModel.notificationEnabled;
            }
            updateLiveDataRegistration(2, viewModelNotificationEnabled1);

            // read viewModel.notificationEnabled.getValue(), a missing value counts as false
            viewModelNotificationEnabled = safeUnbox(viewModelNotificationEnabled1 != null ? viewModelNotificationEnabled1.getValue() : null);
      }
      if ((dirtyFlags & 0x58L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelVersion1 = null;
            if (viewModel != null) {
              // read viewModel.version
              viewModelVersion1 = viewModel.version;
            }
            updateLiveDataRegistration(3, viewModelVersion1);

            if (viewModelVersion1 != null) {
              // read viewModel.version.getValue()
              viewModelVersion = viewModelVersion1.getValue();
            }
      }
    }
    // 0x60 is the fragment bit plus full refresh. With a null fragment the locals stay null and
    // every listener below is cleared.
    if ((dirtyFlags & 0x60L) != 0) {
      if (fragment != null) {
        // Each holder is created once and then re-pointed at the new fragment, so the views keep
        // the same listener objects across rebinds.
        if (mFragmentOnCopyClickListener == null) {
          mFragmentOnCopyClickListener = new CopyClickListener();
        }
        fragmentOnCopyClickListener = mFragmentOnCopyClickListener.setFragment(fragment);
        if (mFragmentOnCustomerServiceClickListener == null) {
          mFragmentOnCustomerServiceClickListener = new CustomerServiceClickListener();
        }
        fragmentOnCustomerServiceClickListener = mFragmentOnCustomerServiceClickListener.setFragment(fragment);
        if (mFragmentOnProfileClickListener == null) {
          mFragmentOnProfileClickListener = new ProfileClickListener();
        }
        fragmentOnProfileClickListener = mFragmentOnProfileClickListener.setFragment(fragment);
        if (mFragmentOnLogoutClickListener == null) {
          mFragmentOnLogoutClickListener = new LogoutClickListener();
        }
        fragmentOnLogoutClickListener = mFragmentOnLogoutClickListener.setFragment(fragment);
      }

      // Clicks on ivArrow reach onOperatorImageClick, mboundView7 reaches onLogoutClick,
      // layoutCache reaches onProfileClick, and layoutPassword and layoutLogout both reach
      // onAboutUsClick.
      this.ivArrow.setOnClickListener(fragmentOnCopyClickListener);
      this.mboundView7.setOnClickListener(fragmentOnLogoutClickListener);
      this.layoutCache.setOnClickListener(fragmentOnProfileClickListener);
      this.layoutPassword.setOnClickListener(fragmentOnCustomerServiceClickListener);
      this.layoutLogout.setOnClickListener(fragmentOnCustomerServiceClickListener);
    }
    if ((dirtyFlags & 0x52L) != 0) {
      // The set_operator_default drawable is looked up from ivArrow's context each time this runs,
      // and a null address is passed to the adapter unchanged.
      ImageBindingAdapter.loadImage(this.ivArrow, viewModelImageAddress, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivArrow.getContext(), R.drawable.set_operator_default));
    }
    if ((dirtyFlags & 0x51L) != 0) {
      // With no value set, visibility is 0, which is View.VISIBLE.
      this.mboundView7.setVisibility(viewModelVisibility);
    }
    if ((dirtyFlags & 0x54L) != 0) {
      // When no value is set the adapter receives false, which turns the switch off.
      androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchPush, viewModelNotificationEnabled);
    }
    if ((dirtyFlags & 0x58L) != 0) {
      // A null version clears the text.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVersion, viewModelVersion);
    }
  }
  // Listener Stub Implementations
  @NBSInstrumented
  public static class CopyClickListener implements android.view.View.OnClickListener{
    public SettingFragment value;
    /**
     * Returns null for a null fragment, so the result can go straight to setOnClickListener and
     * clear the listener; the other three holders follow the same pattern.
     */
    public CopyClickListener setFragment(SettingFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      // The instrumentation hooks surround the fragment call. value must be set before any click
      // arrives, because it is dereferenced without a check.
      NBSActionInstrumentation.onClickEventEnter(arg0, this);
        this.value.onOperatorImageClick(arg0); 
      NBSActionInstrumentation.onClickEventExit();
    }
  }
  @NBSInstrumented
  public static class ProfileClickListener implements android.view.View.OnClickListener{
    public SettingFragment value;
    public ProfileClickListener setFragment(SettingFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      NBSActionInstrumentation.onClickEventEnter(arg0, this);
        this.value.onProfileClick(arg0); 
      NBSActionInstrumentation.onClickEventExit();
    }
  }
  @NBSInstrumented
  public static class LogoutClickListener implements android.view.View.OnClickListener{
    public SettingFragment value;
    public LogoutClickListener setFragment(SettingFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      NBSActionInstrumentation.onClickEventEnter(arg0, this);
        this.value.onLogoutClick(arg0); 
      NBSActionInstrumentation.onClickEventExit();
    }
  }
  @NBSInstrumented
  public static class CustomerServiceClickListener implements android.view.View.OnClickListener{
    public SettingFragment value;
    public CustomerServiceClickListener setFragment(SettingFragment value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      NBSActionInstrumentation.onClickEventEnter(arg0, this);
        this.value.onAboutUsClick(arg0); 
      NBSActionInstrumentation.onClickEventExit();
    }
  }
}
