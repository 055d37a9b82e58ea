/*
 * Binds the splash layout to a SplashVM and a SplashActivity. Five LiveData fields of the view
 * model drive the splash image, the skip button's text and visibility, a prompt container's
 * visibility and the countdown text. The activity supplies click handlers for the skip button and
 * the prompt container. Setters and LiveData callbacks only OR bits into mDirtyFlags under a lock
 * and request a rebind. executeBindings then takes a snapshot of the bits, re-reads and
 * re-registers only the LiveData whose masks match, rebuilds the listeners when the activity
 * changed, and writes each affected view.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ui.binding.adapter.ImageBindingAdapter;

public class ActivitySplashBindingImpl extends ActivitySplashBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no includes and no id-only views, mapBindings fills the five slots from the
        // layout's tagged views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Slot 3 is a LinearLayout reached only through the bindings array. It gets the enter-detail
     * click listener and the prompt visibility.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    /**
     * These listener instances are created on first need and reused on later passes; only their
     * activity reference is swapped.
     */
    public SkipClickListener mActivityOnSkipAndroidViewViewOnClickListener;
    public EnterDetailClickListener mActivityEnterDetailAndroidViewViewOnClickListener;

    public ActivitySplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 reserves one observer slot per view-model LiveData, ids 0 to 4
        // as onFieldChange maps them. The slots are 0 root, 1 image, 2 skip button and 4 countdown
        // text.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        // The tags on bound views only served to locate them during mapping, so they are cleared
        // here.
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        this.skipButton.setTag(null);
        this.splashImage.setTag(null);
        this.countdownText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit 0x80 is set. Every mask in executeBindings includes
                // it, so the next pass refreshes everything.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 sets the view model and id 2 sets the activity; any other id returns false and
        // changes nothing.
        if (5 == variableId) {
            setVm((com.dalrotor.ui.splash.SplashVM) variable);
        }
        else if (2 == variableId) {
            setActivity((com.dalrotor.ui.splash.SplashActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.dalrotor.ui.splash.SplashActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The activity bit 0x40 is part of only the 0xc0 masks, so a new activity rebuilds the
            // two click listeners and touches no view-model data.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setVm(@Nullable com.dalrotor.ui.splash.SplashVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The vm bit 0x20 is part of every view-model mask (0xa1 through 0xb0). A new view
            // model therefore re-reads and re-registers all five LiveData fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. Each
        // slot maps to one flag bit, from 0 to 0x1 up to 4 to 0x10, and an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmImagePath((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmSkipText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmImageVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeVmPromptVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmPromptText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeVmImagePath(androidx.lifecycle.MutableLiveData<java.lang.String> VmImagePath, int fieldId) {
        // Only fieldId 0 marks the image path dirty; returning true tells the superclass that a
        // rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmSkipText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSkipText, int fieldId) {
        // Same pattern as the image path, setting bit 0x2 for the skip text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmImageVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmImageVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmPromptVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmPromptVisibility, int fieldId) {
        // Sets bit 0x8, which only the 0xa8 mask reads, so only the prompt container's visibility
        // is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmPromptText(androidx.lifecycle.MutableLiveData<java.lang.String> VmPromptText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmImagePathVmGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSkipText = null;
        java.lang.String vmSkipTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmImageVisibility = null;
        int vmImageVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmPromptVisibility = null;
        int vmPromptVisibilityGetValue = 0;
        android.view.View.OnClickListener activitySkipListener = null;
        android.view.View.OnClickListener activityEnterDetailListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmPromptText = null;
        java.lang.String vmPromptTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmImagePath = null;
        // Read once into locals, so the whole pass uses a single view model and activity even if a
        // setter runs meanwhile.
        com.dalrotor.ui.splash.SplashVM vm = mVm;
        com.dalrotor.ui.splash.SplashActivity activity = mActivity;

        // 0xbf is every bit except the activity bit 0x40, so this whole block is skipped when only
        // the activity changed.
        if ((dirtyFlags & 0xbfL) != 0) {


            // The mask 0xa1 is invalidate-all 0x80 | vm 0x20 | image path 0x1. The next four
            // blocks follow the same pattern with bits 0x2, 0x4, 0x8 and 0x10.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (vm != null) {
                        // read vm.splashImagePath
                        vmImagePath = vm.splashImagePath;
                    }
                    // Registration runs even with null, so observer slot 0 moves to the new
                    // LiveData, or is dropped when the view model or its field is null.
                    updateLiveDataRegistration(0, vmImagePath);


                    if (vmImagePath != null) {
                        // read vm.splashImagePath.getValue()
                        vmImagePathVmGetValue = vmImagePath.getValue();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                    if (vm != null) {
                        // read vm.skipText
                        vmSkipText = vm.skipText;
                    }
                    updateLiveDataRegistration(1, vmSkipText);


                    if (vmSkipText != null) {
                        // read vm.skipText.getValue()
                        vmSkipTextGetValue = vmSkipText.getValue();
                    }
            }
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (vm != null) {
                        // read vm.imageVisibility
                        vmImageVisibility = vm.imageVisibility;
                    }
                    updateLiveDataRegistration(2, vmImageVisibility);


                    if (vmImageVisibility != null) {
                        // read safeUnbox(vm.imageVisibility.getValue())
                        vmImageVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmImageVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (vm != null) {
                        // read vm.promptVisibility
                        vmPromptVisibility = vm.promptVisibility;
                    }
                    updateLiveDataRegistration(3, vmPromptVisibility);


                    if (vmPromptVisibility != null) {
                        // read safeUnbox(vm.promptVisibility.getValue())
                        vmPromptVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmPromptVisibility.getValue());
                    }
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (vm != null) {
                        // read vm.promptText
                        vmPromptText = vm.promptText;
                    }
                    updateLiveDataRegistration(4, vmPromptText);


                    if (vmPromptText != null) {
                        // read vm.promptText.getValue()
                        vmPromptTextGetValue = vmPromptText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

                // When the activity is null both listeners stay null, and the views below have
                // their click listeners removed.
                if (activity != null) {
                    // read activity::skip
                    activitySkipListener = (((mActivityOnSkipAndroidViewViewOnClickListener == null) ? (mActivityOnSkipAndroidViewViewOnClickListener = new SkipClickListener()) : mActivityOnSkipAndroidViewViewOnClickListener).setActivity(activity));
                    // read activity::enterDetail
                    activityEnterDetailListener = (((mActivityEnterDetailAndroidViewViewOnClickListener == null) ? (mActivityEnterDetailAndroidViewViewOnClickListener = new EnterDetailClickListener()) : mActivityEnterDetailAndroidViewViewOnClickListener).setActivity(activity));
                }
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The listeners are applied under the same 0xc0 mask that built them. A null activity
            // therefore clears both listeners rather than leaving stale ones.
            this.mboundView3.setOnClickListener(activityEnterDetailListener);
            this.skipButton.setOnClickListener(activitySkipListener);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.mboundView3.setVisibility(vmPromptVisibilityGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipButton, vmSkipTextGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            this.skipButton.setVisibility(vmImageVisibilityGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The path passed here is null whenever the view model, its LiveData or the LiveData's
            // value is null.
            ImageBindingAdapter.loadImage(this.splashImage, vmImagePathVmGetValue);
        }
        if ((dirtyFlags & 0xb0L) != 0) {

            // Like the other text bindings, this receives null when the view model or promptText
            // is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countdownText, vmPromptTextGetValue);
        }
    }
    /**
     * Turns a view click into activity.skip. setActivity returns this, or null when given null, so
     * its result can go straight to setOnClickListener.
     */
    public static class SkipClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.splash.SplashActivity value;
        public SkipClickListener setActivity(com.dalrotor.ui.splash.SplashActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setActivity with a non-null activity, so value is already
            // set before this listener is attached.
            this.value.skip(arg0);
        }
    }
    /**
     * Same pattern as SkipClickListener, but it forwards to enterDetail and is attached to the
     * slot-3 container.
     */
    public static class EnterDetailClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.splash.SplashActivity value;
        public EnterDetailClickListener setActivity(com.dalrotor.ui.splash.SplashActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.enterDetail(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.splashImagePath
        flag 1 (0x2L): vm.skipText
        flag 2 (0x4L): vm.imageVisibility
        flag 3 (0x8L): vm.promptVisibility
        flag 4 (0x10L): vm.promptText
        flag 5 (0x20L): vm
        flag 6 (0x40L): activity
        flag 7 (0x80L): null
    flag mapping end*/
}
