/*
 * Implements the ActivityOneKeyLogin binding: the netStatus LiveData of a OneKeyLoginVM sets the
 * progress bar's visibility, and a TitlePresenter reaches the included title through setState.
 * Setters and LiveData changes set bits in mDirtyFlags, following the mapping below, and request a
 * rebind. executeBindings takes the bits, updates only the views whose mask overlaps them, then
 * runs the title's bindings. invalidateAll, called at the end of the constructor, sets the
 * full-refresh bit 0x10.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityOneKeyLoginBindingImpl extends ActivityOneKeyLoginBinding {

    /**
     * Three slots: the root at 0, the progress bar at 1 and the layout_base_title include at 2. No
     * views are mapped by id alone.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {2},
            new int[] {com.ixleria.zhenxuan.R.layout.layout_base_title});
        sViewsWithIds = null;
    }
    // dirty flags, see the flag mapping below
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOneKeyLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityOneKeyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields: 0 is viewModel.netStatus and 1 is the
        // included title, matching onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ProgressBar) bindings[1]
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[2]
            );
        this.progressBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10, which both masks in executeBindings contain, and
     * invalidates the title.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        titleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.dalrotor.ui.user.login.ali.OneKeyLoginVM) variable);
        }
        else if (1 == variableId) {
            setState((app.common.title.TitlePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * setViewModel sets 0x4, which is in mask 0x15, so the next pass re-registers netStatus on the
     * new view model. setState sets 0x8, which is in mask 0x18.
     */
    public void setViewModel(@Nullable com.dalrotor.ui.user.login.ali.OneKeyLoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setState(@Nullable app.common.title.TitlePresenter State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelNetStatus((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitleBinding((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change of the LiveData value, sets bit 0x1. The title handler below sets
     * 0x2 under the same rule.
     */
    public final boolean onChangeViewModelNetStatus(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelNetStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleBinding(com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding TitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The title's bit 0x2 is in neither mask, so such a change only reaches executeBindingsOn at
     * the end, which runs on every pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelNetStatus = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelNetStatusGetValue = 0;
        // mViewModel is read through its BaseLoginVM type, and netStatus is accessed on that type.
        com.dalrotor.ui.user.login.BaseLoginVM viewModel = mViewModel;
        java.lang.Integer viewModelNetStatusGetValue = null;
        app.common.title.TitlePresenter state = mState;

        // 0x15 is netStatus 0x1, viewModel 0x4 and full 0x10 combined. With no viewModel the
        // registration is dropped and safeUnbox gives 0, so setVisibility(0) shows the progress
        // bar.
        if ((dirtyFlags & 0x15L) != 0) {



                if (viewModel != null) {
                    // read viewModel.netStatus
                    viewModelNetStatus = viewModel.netStatus;
                }
                // Local field 0 now observes the current netStatus, so its changes come back
                // through onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelNetStatus);


                if (viewModelNetStatus != null) {
                    // read viewModel.netStatus.getValue()
                    viewModelNetStatusGetValue = viewModelNetStatus.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.netStatus.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelNetStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNetStatusGetValue);
        }
        // batch finished

        if ((dirtyFlags & 0x15L) != 0) {

                this.progressBar.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelNetStatusGetValue);
        }
        // 0x18 is state 0x8 combined with full 0x10.
        if ((dirtyFlags & 0x18L) != 0) {

                this.titleBinding.setState(state);
        }
        // Runs the title's pending bindings in this same pass, after it has received the state.
        executeBindingsOn(titleBinding);
    }
}
// flag mapping
//      flag 0 (0x1L): viewModel.netStatus
//      flag 1 (0x2L): titleBinding
//      flag 2 (0x4L): viewModel
//      flag 3 (0x8L): state
//      flag 4 (0x10L): null
//  flag mapping end
