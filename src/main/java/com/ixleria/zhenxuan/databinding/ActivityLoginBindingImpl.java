/*
 * Binds the login screen's views to three variables: a LoginActivity that supplies click handlers,
 * a LoginVM whose LiveData fields drive the phone text, an image URL, two visibilities, the login
 * button's enabled state and the progress bar, and a TitlePresenter handed to the included title
 * layout. Each setter and each LiveData change sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes those bits and touches only the views whose mask overlaps them. Bit
 * 0x400 means refresh everything; invalidateAll sets it, and the constructor calls invalidateAll
 * last. The included title binding is invalidated, given the lifecycle owner and executed together
 * with this one.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    /**
     * sIncludes has 13 slots, one per entry of the bindings array that mapBindings fills. The
     * single include registered under root slot 0 places the layout_base_title binding at index
     * 10, which the constructor casts to LayoutBaseTitleBinding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {10},
            new int[] {com.ixleria.zhenxuan.R.layout.layout_base_title});
        // Views located by resource id rather than by tag land in slots 11 and 12. These are the
        // first and fourth view arguments passed to the superclass constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.ixleria.zhenxuan.R.id.buttonLayout, 11);
        sViewsWithIds.put(com.ixleria.zhenxuan.R.id.linkLayout, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2 receives the clearPhoneClick listener and the viewModel.visibility value.
     */
    @NonNull
    public final android.widget.ImageView mboundView2;
    /**
     * Slot 4 receives onRefreshImgCode clicks and the image loaded from viewModel.imageUrl.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView mboundView4;
    /**
     * Slot 6 receives onOneKeyLoginClick and takes its visibility from viewModel.loginAgain.
     */
    @NonNull
    public final android.widget.TextView mboundView6;
    // listeners
    public RefreshCodeListener mActivityRefreshImgCodeAndroidViewViewOnClickListener;
    /**
     * Listener objects are created on the first pass that has a non-null activity and are kept
     * afterwards. setValue re-points them whenever the activity changes, so the views keep the
     * same listener instances.
     */
    public GetCodeListener mActivityGetCodeClickAndroidViewViewOnClickListener;
    public ClearPhoneListener mActivityClearPhoneClickAndroidViewViewOnClickListener;
    public OneKeyLoginListener mActivityOneKeyLoginClickAndroidViewViewOnClickListener;
    public ProtocolListener mActivityProtocolNoteClickAndroidViewViewOnClickListener;
    // dirty flags, see the flag mapping below
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks root and fills a 13-element array using sIncludes
     * and sViewsWithIds, and the three-argument constructor then unpacks that array.
     */
    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * The 7 passed up is the number of observed local fields, matching cases 0 to 6 in
     * onFieldChange. Indices 1, 3, 5, 7, 8, 9, 10, 11 and 12 go to superclass fields; indices 0,
     * 2, 4 and 6 are kept in this class.
     */
    public ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (com.dalrotor.widget.LinkTextView) bindings[8]
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[10]
            );
        // Resets the tag of every view slot that has bindings. The id-mapped slots 11 and 12 and
        // the included title at 10 are left alone.
        this.loginButton.setTag(null);
        this.accountInput.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.passwordInput.setTag(null);
        this.iconImage.setTag(null);
        this.linkText.setTag(null);
        // Registers the title binding as a child of this binding, so its rebind requests go
        // through this one. The root is then tagged with this binding.
        setContainedBinding(this.layoutBaseTitle);
        setRootTag(root);
        // Must come last, after every view field is assigned, because the pass it schedules
        // touches all of them and also invalidates layoutBaseTitle.
        invalidateAll();
    }

    /**
     * Overwrites mDirtyFlags rather than OR-ing into it: any pending bits are replaced by 0x400,
     * which is part of every mask tested in executeBindings, so the next pass recomputes every
     * value. The included title is invalidated too, and requestRebind then schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        layoutBaseTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when any of this binding's bits is set or when the included title still
     * has pending bindings. The read holds the same lock as every writer of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBaseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 2, 5 and 1 (activity, viewModel, titleModel) are accepted. Any other id returns
        // false and changes nothing.
        if (2 == variableId) {
            // Casts without checking, so a value of the wrong type for an accepted id throws
            // ClassCastException.
            setActivity((com.dalrotor.ui.user.login.dfzx.LoginActivity) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.dalrotor.ui.user.login.dfzx.LoginVM) variable);
        }
        else if (1 == variableId) {
            setTitleModel((app.base.title.TitlePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores its value, sets its own bit (activity 0x200, viewModel 0x100, titleModel
     * 0x80), notifies listeners of this binding for the matching id and schedules a rebind. For
     * example, setActivity alone leaves dirtyFlags at 0x200, so the next pass runs only the 0x600
     * blocks that rebuild and attach click listeners.
     */
    public void setActivity(@Nullable com.dalrotor.ui.user.login.dfzx.LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Bit 0x100 is in every view-model mask (0x502 to 0x540 and 0x500). The next pass therefore
     * moves all LiveData registrations to the new object's fields, or drops them when the new
     * object is null.
     */
    public void setViewModel(@Nullable com.dalrotor.ui.user.login.dfzx.LoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x80 reaches only the 0x480 mask, so a new titleModel just leads to setPresenter on the
     * included layout.
     */
    public void setTitleModel(@Nullable app.base.title.TitlePresenter TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Passes the owner on, so the included title observes its LiveData under the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutBaseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed local field to the handler that sets that field's bit. Ids
     * 1 to 6 are those given to updateLiveDataRegistration, and 0 is the included title. An
     * unknown id returns false and sets nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBaseTitle((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelLoginEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelLoginAgain((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change of the whole observed object. Any other property id is ignored
     * and returns false, so no bit is set; the handlers below follow the same rule.
     */
    public final boolean onChangeLayoutBaseTitle(com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding LayoutBaseTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the loginEnabled bit, 0x10.
     */
    public final boolean onChangeViewModelLoginEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoginEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the progress bit, 0x20.
     */
    public final boolean onChangeViewModelProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the visibility bit, 0x8.
     */
    public final boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the loginAgain bit, 0x40.
     */
    public final boolean onChangeViewModelLoginAgain(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLoginAgain, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the imageUrl bit, 0x4.
     */
    public final boolean onChangeViewModelImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the phone bit, 0x2.
     */
    public final boolean onChangeViewModelPhone(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock first, so a change arriving mid-pass sets
     * fresh bits for another pass instead of being wiped. Values are read in a first phase and
     * views are written in a second, each guarded by the same masks. A null viewModel leaves every
     * LiveData local null, which drops the observers and feeds null text, 0 and false to the
     * views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read once into locals, so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        app.base.title.TitlePresenter titleModel = mTitleModel;
        com.dalrotor.ui.user.login.dfzx.LoginVM viewModel = mViewModel;
        com.dalrotor.ui.user.login.dfzx.LoginActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelImageUrl = null;
        java.lang.String viewModelImageUrlGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoginEnabled = null;
        boolean viewModelLoginEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelProgress = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLoginAgain = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelLoginAgainGetValue = 0;
        com.dalrotor.ui.user.login.dfzx.LoginVM.PhoneTextWatcher viewModelPhoneTextWatcher = null;
        com.dalrotor.ui.user.login.dfzx.LoginVM.CodeTextWatcher viewModelCodeTextWatcher = null;
        GetCodeListener activityOnGetCodeClickAndroidViewViewOnClickListener = null;
        RefreshCodeListener activityOnRefreshImgCodeAndroidViewViewOnClickListener = null;
        ClearPhoneListener activityClearPhoneClickAndroidViewViewOnClickListener = null;
        OneKeyLoginListener activityOnOneKeyLoginClickAndroidViewViewOnClickListener = null;
        ProtocolListener activityOnProtocolNoteClickAndroidViewViewOnClickListener = null;

        // 0x57e is the union of the LiveData bits 0x2 to 0x40 plus 0x100 and 0x400. The whole read
        // block is skipped when only activity or titleModel changed.
        if ((dirtyFlags & 0x57eL) != 0) {


            // 0x502 is phone 0x2, viewModel 0x100 and full 0x400 combined. The following blocks
            // use the same form with their own LiveData bit.
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    // Re-points local field 1 at the current phone LiveData, or at nothing when
                    // viewModel is null. Its later value changes then arrive as onFieldChange case
                    // 1 and set 0x2.
                    updateLiveDataRegistration(1, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.imageUrl;
                    }
                    updateLiveDataRegistration(2, viewModelImageUrl);


                    if (viewModelImageUrl != null) {
                        // read viewModel.imageUrl.getValue()
                        viewModelImageUrlGetValue = viewModelImageUrl.getValue();
                    }
            }
            // A null or absent visibility value becomes 0 through safeUnbox, and 0 passed to
            // setVisibility is View.VISIBLE.
            if ((dirtyFlags & 0x508L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibility
                        viewModelVisibility = viewModel.visibility;
                    }
                    updateLiveDataRegistration(3, viewModelVisibility);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibility != null ? viewModelVisibility.getValue() : null);
            }
            // A null Boolean unboxes to false, so the login button stays disabled until
            // loginEnabled holds true.
            if ((dirtyFlags & 0x510L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginEnabled
                        viewModelLoginEnabled = viewModel.loginEnabled;
                    }
                    updateLiveDataRegistration(4, viewModelLoginEnabled);


                    // read viewModel.loginEnabled.getValue().booleanValue()
                    viewModelLoginEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginEnabled != null ? viewModelLoginEnabled.getValue() : null);
            }
            // The progress value is also fed to setVisibility, so a missing value shows the
            // progress bar.
            if ((dirtyFlags & 0x520L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        viewModelProgress = viewModel.progress;
                    }
                    updateLiveDataRegistration(5, viewModelProgress);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.progress.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgress != null ? viewModelProgress.getValue() : null);
            }
            // The text watchers are plain fields, not LiveData. They are re-read only when
            // viewModel changes or on a full pass, and no observer is registered for them.
            if ((dirtyFlags & 0x500L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phoneTextWatcher
                    viewModelPhoneTextWatcher = viewModel.phoneTextWatcher;
                    // read viewModel.codeTextWatcher
                    viewModelCodeTextWatcher = viewModel.codeTextWatcher;
                }
            }
            // loginAgain is handled like visibility: a missing value unboxes to 0.
            if ((dirtyFlags & 0x540L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginAgain
                        viewModelLoginAgain = viewModel.loginAgain;
                    }
                    updateLiveDataRegistration(6, viewModelLoginAgain);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loginAgain.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelLoginAgainGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoginAgain != null ? viewModelLoginAgain.getValue() : null);
            }
        }
        // 0x600 is activity 0x200 combined with full 0x400. With a null activity the body is
        // skipped and every listener local stays null, so the setOnClickListener calls below
        // remove the click handlers.
        if ((dirtyFlags & 0x600L) != 0) {

                // Each listener field is created at most once and re-targeted through setValue,
                // which returns that same instance for a non-null activity.
                if (activity != null) {
                    // read activity::onGetCodeClick
                    activityOnGetCodeClickAndroidViewViewOnClickListener = (((mActivityGetCodeClickAndroidViewViewOnClickListener == null) ? (mActivityGetCodeClickAndroidViewViewOnClickListener = new GetCodeListener()) : mActivityGetCodeClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::onRefreshImgCode
                    activityOnRefreshImgCodeAndroidViewViewOnClickListener = (((mActivityRefreshImgCodeAndroidViewViewOnClickListener == null) ? (mActivityRefreshImgCodeAndroidViewViewOnClickListener = new RefreshCodeListener()) : mActivityRefreshImgCodeAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::clearPhoneClick
                    activityClearPhoneClickAndroidViewViewOnClickListener = (((mActivityClearPhoneClickAndroidViewViewOnClickListener == null) ? (mActivityClearPhoneClickAndroidViewViewOnClickListener = new ClearPhoneListener()) : mActivityClearPhoneClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::onOneKeyLoginClick
                    activityOnOneKeyLoginClickAndroidViewViewOnClickListener = (((mActivityOneKeyLoginClickAndroidViewViewOnClickListener == null) ? (mActivityOneKeyLoginClickAndroidViewViewOnClickListener = new OneKeyLoginListener()) : mActivityOneKeyLoginClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::onProtocolNoteClick
                    activityOnProtocolNoteClickAndroidViewViewOnClickListener = (((mActivityProtocolNoteClickAndroidViewViewOnClickListener == null) ? (mActivityProtocolNoteClickAndroidViewViewOnClickListener = new ProtocolListener()) : mActivityProtocolNoteClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // batch finished

        if ((dirtyFlags & 0x510L) != 0) {

                this.loginButton.setEnabled(viewModelLoginEnabledGetValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {

                this.loginButton.setOnClickListener(activityOnGetCodeClickAndroidViewViewOnClickListener);
                this.mboundView2.setOnClickListener(activityClearPhoneClickAndroidViewViewOnClickListener);
                this.mboundView4.setOnClickListener(activityOnRefreshImgCodeAndroidViewViewOnClickListener);
                this.mboundView6.setOnClickListener(activityOnOneKeyLoginClickAndroidViewViewOnClickListener);
                // iconImage and linkText share the one ProtocolListener, so both forward to
                // onProtocolNoteClick.
                this.iconImage.setOnClickListener(activityOnProtocolNoteClickAndroidViewViewOnClickListener);
                this.linkText.setOnClickListener(activityOnProtocolNoteClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x502L) != 0) {

                // setText returns without touching the EditText when the content is unchanged. A
                // phone value equal to what is already typed therefore leaves the field and cursor
                // as they are.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x500L) != 0) {

                this.accountInput.addTextChangedListener(viewModelPhoneTextWatcher);
                this.passwordInput.addTextChangedListener(viewModelCodeTextWatcher);
        }
        if ((dirtyFlags & 0x520L) != 0) {

                this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelProgressGetValue);
        }
        if ((dirtyFlags & 0x508L) != 0) {

                this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityGetValue);
        }
        // When there is no viewModel, the url local stays null and is passed to loadImage as is.
        if ((dirtyFlags & 0x504L) != 0) {

                // the same drawable serves as placeholder and as error image
                app.common.view.binding.adapter.ImageBindingAdapter.loadImage(this.mboundView4, viewModelImageUrlGetValue, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131165372), androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView4.getContext(), 2131165372));
        }
        if ((dirtyFlags & 0x540L) != 0) {

            this.mboundView6.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelLoginAgainGetValue);
        }
        // 0x480 = titleModel 0x80 | full 0x400.
        if ((dirtyFlags & 0x480L) != 0) {

            this.layoutBaseTitle.setPresenter(titleModel);
        }
        // This runs after setPresenter so the new titleModel reaches the title in this same pass.
        executeBindingsOn(layoutBaseTitle);
    }
    /**
     * Forwards a click to the LoginActivity held in value. setValue returns null for a null
     * activity and this listener otherwise, so its result can go straight to setOnClickListener.
     * onClick calls onGetCodeClick on whichever activity was set last.
     */
    public static class GetCodeListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.login.dfzx.LoginActivity value;
        public GetCodeListener setValue(com.dalrotor.ui.user.login.dfzx.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGetCodeClick(arg0); 
        }
    }
    /**
     * Same pattern as GetCodeListener, forwarding to clearPhoneClick.
     */
    public static class ClearPhoneListener implements android.view.View.OnClickListener{
        /**
         * Attached to mboundView2.
         */
        public com.dalrotor.ui.user.login.dfzx.LoginActivity value;
        public ClearPhoneListener setValue(com.dalrotor.ui.user.login.dfzx.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clearPhoneClick(arg0); 
        }
    }
    /**
     * Same forwarder, calling onProtocolNoteClick; one instance serves both iconImage and
     * linkText.
     */
    public static class ProtocolListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.login.dfzx.LoginActivity value;
        public ProtocolListener setValue(com.dalrotor.ui.user.login.dfzx.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onProtocolNoteClick(arg0); 
        }
    }
    /**
     * Same forwarder for onOneKeyLoginClick, attached to mboundView6.
     */
    public static class OneKeyLoginListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.login.dfzx.LoginActivity value;
        public OneKeyLoginListener setValue(com.dalrotor.ui.user.login.dfzx.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOneKeyLoginClick(arg0); 
        }
    }
    /**
     * Same forwarder for onRefreshImgCode, attached to the image view mboundView4.
     */
    public static class RefreshCodeListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.login.dfzx.LoginActivity value;
        public RefreshCodeListener setValue(com.dalrotor.ui.user.login.dfzx.LoginActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRefreshImgCode(arg0); 
        }
    }
}
// flag mapping
//      flag 0 (0x1L): layoutBaseTitle
//      flag 1 (0x2L): viewModel.phone
//      flag 2 (0x4L): viewModel.imageUrl
//      flag 3 (0x8L): viewModel.visibility
//      flag 4 (0x10L): viewModel.loginEnabled
//      flag 5 (0x20L): viewModel.progress
//      flag 6 (0x40L): viewModel.loginAgain
//      flag 7 (0x80L): titleModel
//      flag 8 (0x100L): viewModel
//      flag 9 (0x200L): activity
//      flag 10 (0x400L): null
//  flag mapping end
