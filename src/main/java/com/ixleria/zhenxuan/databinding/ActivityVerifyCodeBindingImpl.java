/*
 * Binds the verify-code layout to a VerifyCodeVM, a VerifyCodeActivity and a TitlePresenter, which
 * is passed on to the included title binding. Four LiveData fields of the view model drive the
 * progress bar's visibility, the message text, and the resend button's label and enabled state.
 * The view model also receives completed codes from the code input, and the activity handles
 * resend clicks. Setters and LiveData callbacks set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings takes a snapshot of the bits, refreshes only the values whose masks
 * match, writes the views, and finally runs the title binding's pending work.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.core.title.TitlePresenter;

public class ActivityVerifyCodeBindingImpl extends ActivityVerifyCodeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots: 0 root ConstraintLayout, 1 message text, 2 code input, 3 resend
        // button, 4 progress bar and 5 the included title binding, which sits inside the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {5},
            new int[] {2131427400});
        sViewsWithIds = null;
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * These listener instances are created on first use and reused afterwards; only their target
     * reference is replaced.
     */
    public ReGetCodeClickListener mActivityReGetCodeClickAndroidViewViewOnClickListener;
    public CodeCompleteListener mVmOnCodeInputCompleteListener;

    public ActivityVerifyCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityVerifyCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 5 gives observer slots 0 to 4. Per onFieldChange, slot 1 holds
        // the title binding and the others hold view-model LiveData.
        super(bindingComponent, root, 5
            , (com.dalrotor.widget.VerificationCodeInput) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[5]
            );
        this.codeInput.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageText.setTag(null);
        this.reGetCodeButton.setTag(null);
        // Registered as a contained binding so that its updates can be driven from this binding's
        // rebind pass.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidate-all bit 0x100 is set. Every mask in executeBindings contains
                // it, so the next pass rewrites all views and the title's data model.
                mDirtyFlags = 0x100L;
        }
        // The title binding keeps its own flags, so it has to be invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change that is waiting only in the included title still counts as pending here.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the title layout observes its LiveData with the same owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 sets the title presenter, id 5 the view model and id 2 the activity; any other id
        // returns false.
        if (1 == variableId) {
            setDataModel((TitlePresenter) variable);
        }
        else if (5 == variableId) {
            setVm((com.dalrotor.ui.user.login.verifycode.VerifyCodeVM) variable);
        }
        else if (2 == variableId) {
            setActivity((com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDataModel(@Nullable TitlePresenter DataModel) {
        this.mDataModel = DataModel;
        synchronized(this) {
            // The bit 0x20 appears only in mask 0x120, so a new presenter only updates the title
            // binding's data model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The bit 0x80 appears only in mask 0x180, so a new activity only rebuilds and
            // reattaches the resend click listener.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setVm(@Nullable com.dalrotor.ui.user.login.verifycode.VerifyCodeVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // The bit 0x40 is part of every view-model mask and of 0x140, so a new view model
            // refreshes all four LiveData values and the code-complete listener.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow registration order, not field order. For example, slot 1 is the
        // title binding and sets bit 0x2.
        switch (localFieldId) {
            case 0 :
                return onChangeVmProgressVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitleLayout((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
            case 2 :
                return onChangeVmTip((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmCountDownText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeVmCanResend((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleLayout(com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding TitleLayout, int fieldId) {
        // The bit 0x2 is in none of the masks in executeBindings. It only makes a pass pending,
        // and during that pass executeBindingsOn handles the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmTip(androidx.lifecycle.MutableLiveData<java.lang.String> VmTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmProgressVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgressVisibility, int fieldId) {
        // Only fieldId 0 sets bit 0x1; returning true lets the superclass schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCountDownText(androidx.lifecycle.MutableLiveData<java.lang.String> VmCountDownText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVmCanResend(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmCanResend, int fieldId) {
        // Sets bit 0x10, which only the 0x150 masks read, so only the resend button's enabled
        // state is refreshed.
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen under the lock, so a change made during this pass is kept
            // for the next one.
            mDirtyFlags = 0;
        }
        TitlePresenter dataModelValue = mDataModel;
        com.dalrotor.ui.user.login.verifycode.VerifyCodeVM vm = mVm;
        int vmProgressVisibilityGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgressVisibility = null;
        java.lang.String vmTipGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmTip = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmCountDownText = null;
        java.lang.String vmCountDownTextGetValue = null;
        java.lang.Boolean vmCanResendGetValue = null;
        boolean vmCanResend1 = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmCanResend = null;
        com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity activity = mActivity;
        com.dalrotor.widget.VerificationCodeInput.OnCodeInputListener vmOnCodeInputCompleteListener = null;

        // 0x15d is every view-model bit plus invalidate-all. It leaves out titleLayout 0x2,
        // dataModel 0x20 and activity 0x80, so a change that touches only those skips the block.
        if ((dirtyFlags & 0x15dL) != 0) {


            // 0x141 is invalidate-all 0x100 | vm 0x40 | progressVisibility 0x1; the tip,
            // countDownText and canResend blocks below use bits 0x4, 0x8 and 0x10 the same way.
            if ((dirtyFlags & 0x141L) != 0) {

                    if (vm != null) {
                        // read vm.progressVisibility
                        vmProgressVisibility = vm.progressVisibility;
                    }
                    // Registration runs even with null, so slot 0 moves to the new LiveData, or is
                    // dropped when the view model or its field is missing.
                    updateLiveDataRegistration(0, vmProgressVisibility);


                    if (vmProgressVisibility != null) {
                        // read safeUnbox(vm.progressVisibility.getValue())
                        vmProgressVisibilityGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressVisibility.getValue());
                    }
            }
            // 0x140 has no LiveData bit. The code-complete listener depends only on the vm
            // reference, so LiveData changes never rebuild it.
            if ((dirtyFlags & 0x140L) != 0) {

                    if (vm != null) {
                        // read vm::onCodeInputComplete
                        vmOnCodeInputCompleteListener = (((mVmOnCodeInputCompleteListener == null) ? (mVmOnCodeInputCompleteListener = new CodeCompleteListener()) : mVmOnCodeInputCompleteListener).setVm(vm));
                    }
            }
            if ((dirtyFlags & 0x144L) != 0) {

                    if (vm != null) {
                        // read vm.tip
                        vmTip = vm.tip;
                    }
                    updateLiveDataRegistration(2, vmTip);


                    if (vmTip != null) {
                        // read vm.tip.getValue()
                        vmTipGetValue = vmTip.getValue();
                    }
            }
            if ((dirtyFlags & 0x148L) != 0) {

                    if (vm != null) {
                        // read vm.countDownText
                        vmCountDownText = vm.countDownText;
                    }
                    updateLiveDataRegistration(3, vmCountDownText);


                    if (vmCountDownText != null) {
                        // read vm.countDownText.getValue()
                        vmCountDownTextGetValue = vmCountDownText.getValue();
                    }
            }
            if ((dirtyFlags & 0x150L) != 0) {

                    if (vm != null) {
                        // read vm.canResend
                        vmCanResend = vm.canResend;
                    }
                    updateLiveDataRegistration(4, vmCanResend);


                    if (vmCanResend != null) {
                        // read vm.canResend.getValue()
                        vmCanResendGetValue = vmCanResend.getValue();
                    }


                    // read safeUnbox(vm.canResend.getValue())
                    vmCanResend1 = androidx.databinding.ViewDataBinding.safeUnbox(vmCanResendGetValue);
            }
        }
        android.view.View.OnClickListener androidViewViewOnClickListenerActivity = null;

        if ((dirtyFlags & 0x180L) != 0) {

                // When the activity is null, the resend button's click listener is set to null
                // below.
                if (activity != null) {
                    // read activity::reGetCodeClick
                    androidViewViewOnClickListenerActivity = (((mActivityReGetCodeClickAndroidViewViewOnClickListener == null) ? (mActivityReGetCodeClickAndroidViewViewOnClickListener = new ReGetCodeClickListener()) : mActivityReGetCodeClickAndroidViewViewOnClickListener).setActivity(activity));
                }
        }
        if ((dirtyFlags & 0x140L) != 0) {

            this.codeInput.setOnCompleteListener(vmOnCodeInputCompleteListener);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.progressBar.setVisibility(vmProgressVisibilityGetValue);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, vmTipGetValue);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            // Under the same 0x150 mask, a canResend value of true enables the button and anything
            // else disables it.
            this.reGetCodeButton.setEnabled(vmCanResend1);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.reGetCodeButton.setOnClickListener(androidViewViewOnClickListenerActivity);
        }
        if ((dirtyFlags & 0x148L) != 0) {

            // The resend button's label comes from countDownText, not from a fixed string, and it
            // is null when the view model or field is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reGetCodeButton, vmCountDownTextGetValue);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // The presenter is pushed only on a presenter change or an invalidate-all, for example
            // flags 0x20 & 0x120 = 0x20.
            this.titleLayout.setDataModel(dataModelValue);
        }
        // Runs every pass, so the title binding applies its pending work right after its data
        // model may have changed.
        executeBindingsOn(titleLayout);
    }
    /**
     * Turns a resend click into activity.reGetCodeClick. setActivity returns null for a null
     * activity, so the button is left with no listener.
     */
    public static class ReGetCodeClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity value;
        public ReGetCodeClickListener setActivity(com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.reGetCodeClick(arg0);
        }
    }
    /**
     * Forwards the finished code string to vm.onCodeInputComplete. setVm returns this, or null
     * when given null, so its result can be passed straight to setOnCompleteListener.
     */
    public static class CodeCompleteListener implements com.dalrotor.widget.VerificationCodeInput.OnCodeInputListener{
        public com.dalrotor.ui.user.login.verifycode.VerifyCodeVM value;
        @Override
        public void onComplete(java.lang.String arg0) {
            this.value.onCodeInputComplete(arg0);
        }
        public CodeCompleteListener setVm(com.dalrotor.ui.user.login.verifycode.VerifyCodeVM value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.progressVisibility
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): vm.tip
        flag 3 (0x8L): vm.countDownText
        flag 4 (0x10L): vm.canResend
        flag 5 (0x20L): dataModel
        flag 6 (0x40L): vm
        flag 7 (0x80L): activity
        flag 8 (0x100L): null
    flag mapping end*/
}
