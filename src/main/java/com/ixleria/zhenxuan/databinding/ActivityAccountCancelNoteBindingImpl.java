/*
 * Binds the account-cancellation note screen: a note text view, an agree checkbox and an included
 * title layout, driven by a view model, a title presenter and an activity. Each setter sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose mask matches. The view model's toggle LiveData enables
 * or disables the note text, and the activity supplies the click and check callbacks through two
 * reused listener objects. Changes in the title child binding also arrive through onFieldChange,
 * and every pass ends by running that child's own bindings.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import app.core.title.TitlePresenter;

public class ActivityAccountCancelNoteBindingImpl extends ActivityAccountCancelNoteBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots, as the constructor's casts show: 0 is the root
        // LinearLayout, 1 the checkbox, 2 the note text and 3 the included title binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The layout_base_title include sits inside the view at slot 0, and its binding is stored
        // at slot 3. No view here is looked up by id, so sViewsWithIds stays null.
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {3},
            new int[] {2131427400});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // listeners
    public AccountCancelCheckListener checkListener;
    public AccountCancelClickListener clickListener;

    /**
     * mapBindings walks the root and fills a four-slot array, which the other constructor then
     * unpacks into fields.
     */
    public ActivityAccountCancelNoteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityAccountCancelNoteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2: field 0 is the toggle LiveData registered in
        // executeBindings, and field 1 is the title child binding, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, so the views carry no
        // binding tag after setup.
        this.noteText.setTag(null);
        this.agreeCheckBox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the title binding a child of this one, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // This runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x20 and a full first pass is scheduled.
        invalidateAll();
    }

    /**
     * Resets the flags to just 0x20, which every mask in executeBindings includes, so the next
     * pass rewrites every view. The title child keeps its own flags, so it is invalidated
     * separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending when any local bit is set or the title child has pending work of its
     * own. The lock is released before the child is asked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches by variable id: 1 is the title presenter, 5 the view model and 2 the activity.
     * Any other id returns false. A value of the wrong type for a known id fails its cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setTitleModel((TitlePresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteVM) variable);
        }
        else if (2 == variableId) {
            setActivity((com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the presenter in mClickHandler, which executeBindings reads back as titleModel. Bit
     * 0x4 then matches mask 0x24, which hands the presenter to the title layout.
     */
    public void setTitleModel(@Nullable TitlePresenter TitleModel) {
        this.mClickHandler = TitleModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8 falls in mask 0x29, so the next pass re-reads viewModel.toggle, moves the LiveData
     * observation to it and re-evaluates the note text's enabled state.
     */
    public void setViewModel(@Nullable com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x10 falls in mask 0x30, so the next pass rebinds both listeners to the new activity, or
     * clears them when it is null.
     */
    public void setActivity(@Nullable com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Passing the owner down lets the title child observe its own LiveData. The toggle registered
     * here is observed only while an owner is set.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change on an observed field to its handler; returning true means the change affects
     * this binding. Field 0 is the toggle and field 1 the title child.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToggleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onLayoutTitleChanged((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 is acted on. It sets bit 0x1, which mask 0x29 turns into a fresh read of the
     * toggle value.
     */
    public final boolean onToggleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelToggle, int fieldId) {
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
     * Bit 0x2 is tested by no mask in executeBindings. It only keeps hasPendingBindings true until
     * the next pass, which always ends by running the child's bindings.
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
        // Copying and zeroing the flags under one lock means a setter that runs during this pass
        // queues its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitlePresenter titleModel = this.mClickHandler;
        com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteVM viewModel = this.mViewModel;
        com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity activity = this.mActivity;
        // These defaults apply when the view model, the activity or a value is absent: the note
        // text is disabled and both listeners are null.
        boolean viewModelGetAg = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelToggle = null;
        AccountCancelCheckListener activityCheckListener = null;
        AccountCancelClickListener activityClickListener = null;

        // Mask 0x29 combines the toggle 0x1, the view model 0x8 and a full invalidate 0x20. For
        // example, after only setViewModel the flags are 0x8: 0x8 & 0x29 is nonzero, while 0x8 &
        // 0x30 and 0x8 & 0x24 are zero, so only the enabled state is refreshed.
        if ((dirtyFlags & 0x29L) != 0) {


                if (viewModel != null) {
                    // read viewModel.toggle
                    viewModelToggle = viewModel.toggle;
                }
                // Called even with null, so the observer on a previous view model's toggle is
                // dropped. Later toggle changes reach onToggleChanged through local field 0.
                updateLiveDataRegistration(0, viewModelToggle);


                // safeUnbox turns a null value into false, so a toggle without a value leaves the
                // note text disabled.
                if (viewModelToggle != null) {
                    // read viewModel.toggle.value
                    viewModelGetAg = safeUnbox(viewModelToggle.getValue());
                }
        }
        // Mask 0x30 combines the activity 0x10 and a full invalidate 0x20.
        if ((dirtyFlags & 0x30L) != 0) {

            if (activity != null) {
                // Each listener object is created once and reused. bindActivity swaps in the
                // current activity and returns the same listener.
                activityCheckListener = (checkListener == null ? (checkListener = new com.ixleria.zhenxuan.databinding.ActivityAccountCancelNoteBindingImpl.AccountCancelCheckListener()) : checkListener).bindActivity(activity);
                activityClickListener = (clickListener == null ? (clickListener = new com.ixleria.zhenxuan.databinding.ActivityAccountCancelNoteBindingImpl.AccountCancelClickListener()) : clickListener).bindActivity(activity);
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.noteText.setEnabled(viewModelGetAg);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.noteText.setOnClickListener(activityClickListener);
            // The inverse listener is null, so checkbox changes reach only the activity callback
            // and are never written back into a bound value.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener)activityCheckListener, (androidx.databinding.InverseBindingListener)null);
        }
        // Mask 0x24 combines the title presenter 0x4 and a full invalidate 0x20.
        if ((dirtyFlags & 0x24L) != 0) {

            this.titleLayout.setPresenter(titleModel);
        }
        // Runs on every pass, whether or not any mask above matched, so the child catches up on
        // its own changes.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    public static class AccountCancelCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        public com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity activity;
        /**
         * Returns null for a null activity, so the caller installs no listener in that case.
         */
        public AccountCancelCheckListener bindActivity(com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity value) {
            this.activity = value;
            return this.activity == null ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
            activity.onAgreeCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }
    /**
     * Follows the same pattern as the check listener, forwarding note-text clicks to the
     * activity's accountCancellation.
     */
    public static class AccountCancelClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity activity;
        public AccountCancelClickListener bindActivity(com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity value) {
            this.activity = value;
            return this.activity == null ? null : this;
        }
        @Override
        public void onClick(android.view.View callbackArg_0) {
            activity.accountCancellation(callbackArg_0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.toggle
        flag 1 (0x2L): titleLayout
        flag 2 (0x4L): titleModel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/
}
