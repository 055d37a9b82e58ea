/*
 * Implements the ActivitySet binding, whose only variable is a TitlePresenter passed to the
 * included title layout. setState sets bit 0x2, and a change reported by the title sets 0x1.
 * executeBindings forwards the state when 0x2 or the full-refresh bit 0x4 is set, and then always
 * runs the title's bindings. The constructor ends with invalidateAll, so the first pass is a full
 * one.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySetBindingImpl extends ActivitySetBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the LinearLayout root at 0 and the layout_base_title include at 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {1},
            new int[] {com.ixleria.zhenxuan.R.layout.layout_base_title});
        sViewsWithIds = null;
    }
    // dirty flags, see the flag mapping below
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivitySetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ActivitySetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included title, handled as case 0 of onFieldChange.
        super(bindingComponent, root, 1
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBinding);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the pending bits with 0x4 and invalidates the title, so the next pass forwards
     * the state again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Only id 1 is accepted; any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setState((app.common.title.TitlePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable app.common.title.TitlePresenter State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
                return onChangeTitleBinding((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1. That bit is outside mask 0x6, so its only effect is a pass that
     * executes the title's own bindings.
     */
    public final boolean onChangeTitleBinding(com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding TitleBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        app.common.title.TitlePresenter state = mState;

        // 0x6 is state 0x2 combined with full 0x4. For example, right after the constructor
        // dirtyFlags is 0x4, so the first pass calls setState with whatever mState holds, null
        // included.
        if ((dirtyFlags & 0x6L) != 0) {

                this.titleBinding.setState(state);
        }
        executeBindingsOn(titleBinding);
    }
}
// flag mapping
//      flag 0 (0x1L): titleBinding
//      flag 1 (0x2L): state
//      flag 2 (0x4L): null
//  flag mapping end
