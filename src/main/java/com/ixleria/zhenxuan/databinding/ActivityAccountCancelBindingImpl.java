/*
 * Binds the account-cancel layout. There are three slots: the root, the included title in slot 1
 * and the web view in slot 2. It has one variable, clickHandler, which becomes the title's
 * presenter. Dirty bits are 0x1 for the title, 0x2 for clickHandler and 0x4 for a full refresh,
 * and executeBindings applies the presenter when 0x2 or 0x4 is set before running the nested title
 * binding.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalrotor.third.widget.YZWebView;

import app.core.title.TitlePresenter;

public class ActivityAccountCancelBindingImpl extends ActivityAccountCancelBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots; the root includes layout_base_title, whose binding lands in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {1},
            new int[] {2131427400});
        sViewsWithIds = new android.util.SparseIntArray();
        // web_view has an id but no expression and is mapped to slot 2.
        sViewsWithIds.put(com.ixleria.zhenxuan.R.id.web_view, 2);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ActivityAccountCancelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ActivityAccountCancelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, slot 0, which holds the title binding.
        super(bindingComponent, root, 1
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[1]
            , (YZWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the included title binding to this one as its containing binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes the 0x6 test in executeBindings, so a full refresh reapplies
                // the presenter.
                mDirtyFlags = 0x4L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if any bit is set here or the nested title binding has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 (clickHandler) is accepted; any other id returns false.
        if (1 == variableId) {
            setClickHandler((TitlePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable TitlePresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x2 is enough to pass the 0x6 test, so the presenter is reapplied on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on so the nested title can observe its own LiveData.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitle(com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding Title, int fieldId) {
        // Only fieldId 0 marks the title bit 0x1 and asks for a rebind.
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
            // The bits are copied and cleared under the lock, so changes made during binding are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitlePresenter clickHandler = mClickHandler;

        // Example: after setClickHandler alone the flags are 0x2, 0x2 & 0x6 is nonzero, so
        // setPresenter runs; a title-only change (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleLayout.setPresenter(clickHandler);
        }
        // The nested title binding's pending work runs after the presenter is set.
        executeBindingsOn(titleLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
