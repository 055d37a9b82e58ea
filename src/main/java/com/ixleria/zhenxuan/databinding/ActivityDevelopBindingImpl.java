/*
 * Binds the developer screen: a text view showing the view model's content LiveData, a copy button
 * wired to the activity, and the included title layout. Setters set bits in mDirtyFlags and
 * request a rebind. executeBindings takes and clears those bits under the lock and updates only
 * the views whose mask matches. The content LiveData is observed as local field 0 and the title
 * child as field 1, and both report through onFieldChange. One copy-listener object is reused
 * across passes and rebound to the current activity.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.base.title.TitlePresenter;

public class ActivityDevelopBindingImpl extends ActivityDevelopBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 the value text, 2 the copy button and 3 the
        // included title binding inside the root.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {3},
            new int[] {2131427400});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView copyButton;
    // listeners
    public CopyTokenClickListener copyTokenListener;

    public ActivityDevelopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityDevelopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: 0 is the content LiveData and 1 the title child.
        super(bindingComponent, root, 2
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        this.copyButton = (android.widget.TextView) bindings[2];
        this.copyButton.setTag(null);
        setContainedBinding(this.layoutBaseTitle);
        setRootTag(root);
        // Starts with a full pass, because bit 0x20 is part of every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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
     * Ids: 5 is the view model, 1 the title presenter and 2 the activity. Any other id returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((com.dalrotor.ui.dev.DevelopVM) variable);
        }
        else if (1 == variableId) {
            setTitleModel((TitlePresenter) variable);
        }
        else if (2 == variableId) {
            setActivity((com.dalrotor.ui.dev.DevelopActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 is in mask 0x25, so the next pass re-reads viewModel.content and moves the
     * observation to it.
     */
    public void setViewModel(@Nullable com.dalrotor.ui.dev.DevelopVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is only in mask 0x28, which updates the title presenter.
     */
    public void setTitleModel(@Nullable TitlePresenter TitleModel) {
        this.mTitleModel = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in mask 0x30, which rebinds or clears the copy listener.
     */
    public void setActivity(@Nullable com.dalrotor.ui.dev.DevelopActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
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
                return onValueChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onLayoutTitleChanged((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is acted on. Bit 0x1 is in mask 0x25, so the text is refreshed from the
     * latest value.
     */
    public final boolean onValueChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelContent, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 matches no mask here. It only keeps the binding pending until the pass that runs the
     * child's bindings.
     */
    public final boolean onLayoutTitleChanged(LayoutBaseTitleBinding LayoutTitle, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags out under the lock means bits set during this pass wait for the next
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalrotor.ui.dev.DevelopVM viewModel = mViewModel;
        TitlePresenter titleModel = mTitleModel;
        com.dalrotor.ui.dev.DevelopActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.String> viewModelContent = null;
        java.lang.String viewModelContentGetValue = null;
        CopyTokenClickListener activityCopyTokenListener = null;

        // Mask 0x25 combines content 0x1, viewModel 0x4 and a full invalidate 0x20. For example, a
        // content change alone gives flags of 0x1: 0x1 & 0x25 is nonzero, so the text is set,
        // while 0x1 & 0x30 and 0x1 & 0x28 are 0, so the listener and title are left alone.
        if ((dirtyFlags & 0x25L) != 0) {


                if (viewModel != null) {
                    // read viewModel.content
                    viewModelContent = viewModel.content;
                }
                // Passing null when the view model is absent drops the observer on any earlier
                // content LiveData.
                updateLiveDataRegistration(0, viewModelContent);


                // A missing LiveData or a null value leaves the text null.
                if (viewModelContent != null) {
                    // read viewModel.content.value
                    viewModelContentGetValue = viewModelContent.getValue();
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {

            if (activity != null) {
                // With an activity, the reused listener is returned. Without one, the local stays
                // null and the button's click listener is cleared.
                activityCopyTokenListener = (copyTokenListener == null ? (copyTokenListener = new com.ixleria.zhenxuan.databinding.ActivityDevelopBindingImpl.CopyTokenClickListener()) : copyTokenListener).bindActivity(activity);
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The adapter leaves the view untouched when the new text equals the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelContentGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.copyButton.setOnClickListener(activityCopyTokenListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.layoutBaseTitle.setPresenter(titleModel);
        }
        // Always runs, so the title child applies its own pending changes on every pass.
        executeBindingsOn(layoutBaseTitle);
    }
    // Listener Stub Implementations
    public static class CopyTokenClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.dev.DevelopActivity activity;
        /**
         * Returns null for a null activity, so no listener is installed in that case.
         */
        public CopyTokenClickListener bindActivity(com.dalrotor.ui.dev.DevelopActivity value) {
            this.activity = value;
            return this.activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            activity.copyToken(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.content
        flag 1 (0x2L): layoutTitle
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): titleModel
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/
}
