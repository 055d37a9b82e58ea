/*
 * Binds the home screen, where the title presenter is the only value pushed into a view. The tab
 * layout, placeholder and pager are found by id and exposed for the activity to drive directly.
 * setTitleModel sets bit 0x4 and requests a rebind, while the view model and activity setters only
 * store their values. executeBindings applies the presenter to the title when bit 0x4 or the
 * full-invalidate bit 0x10 is set, then always runs the title child's bindings.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.base.title.TitlePresenter;

public class ActivityHomeBindingImpl extends ActivityHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots, matching the constructor's casts: 0 is the root, 1 the included
        // title, and 2 to 4 the tab layout, placeholder view and pager, which are found through
        // sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {1},
            new int[] {2131427400});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131231205, 2);
        sViewsWithIds.put(2131230840, 3);
        sViewsWithIds.put(2131231277, 4);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public ActivityHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, the title child, which onFieldChange reports as case 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[1]
            , (com.dalrotor.widget.ScrollViewPager) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.layoutBaseTitle);
        setRootTag(root);
        // A full invalidate sets 0x10, which is part of mask 0x14.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        layoutBaseTitle.invalidateAll();
        requestRebind();
    }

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

    /**
     * Ids: 5 is the view model, 1 the title presenter and 3 the activity. Any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.dalrotor.ui.home.HomeVM) variable);
        }
        else if (1 == variableId) {
            setTitleModel((TitlePresenter) variable);
        }
        else if (3 == variableId) {
            setActivity((com.dalrotor.ui.home.HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitleModel(@Nullable TitlePresenter TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Only stores the value. executeBindings reads nothing from it, so no flag is set and no
     * rebind is requested.
     */
    public void setViewModel(@Nullable com.dalrotor.ui.home.HomeVM ViewModel) {
        this.mViewModel = ViewModel;
    }
    /**
     * Like setViewModel, this only stores the value and schedules no pass.
     */
    public void setActivity(@Nullable com.dalrotor.ui.home.HomeActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutBaseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLayoutTitleChanged((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 is in no mask. It only keeps hasPendingBindings true until the next pass runs the
     * child's bindings.
     */
    public final boolean onLayoutTitleChanged(LayoutBaseTitleBinding LayoutTitle, int fieldId) {
        // 0 is BR._all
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
        TitlePresenter titleModel = this.mTitleModel;
        // Mask 0x14 combines titleModel 0x4 and a full invalidate 0x10. For example, after
        // setTitleModel the flags are 0x4, and 0x4 & 0x14 is nonzero, so the presenter is applied.
        if ((dirtyFlags & 0x14L) != 0) {

            this.layoutBaseTitle.setPresenter(titleModel);
        }
        // Runs on every pass, so changes inside the title child are applied even when the mask
        // above did not match.
        executeBindingsOn(layoutBaseTitle);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutTitle
        flag 2 (0x4L): titleModel
        flag 4 (0x10L): null
    flag mapping end*/
}
