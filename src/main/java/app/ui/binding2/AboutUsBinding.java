/*
 * Binds the about-us screen. The constructor pulls the views out of the inflated layout, and each
 * rebind copies state from three variables into them: a ButtonState page view model, an
 * AboutUsViewModel and the AboutUsActivity. Setters and LiveData callbacks only set bits in
 * mDirtyFlags and schedule a rebind. executeBindings later reads and clears those bits and updates
 * only the views whose inputs changed. The included title bar is a nested binding that receives
 * the page view model and is invalidated, checked, rebound and given the lifecycle owner along
 * with this one. Clicks on six rows reach methods of the activity through small reusable listener
 * objects.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class AboutUsBinding extends AboutUsActivityBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    @NonNull
    public final android.view.View layoutDevelop;
    @NonNull
    public final android.widget.LinearLayout layoutReportPhone;
    @NonNull
    public final android.widget.LinearLayout layoutReportEmail;
    @NonNull
    public final android.widget.LinearLayout layoutRegistProtocol;
    @NonNull
    public final android.widget.LinearLayout layoutPrivateProtocol;
    @NonNull
    public final android.widget.LinearLayout layoutAccountDestroy;
    /**
     * Listeners are created lazily and kept across rebinds, so a new activity reuses the same
     * objects instead of allocating six new ones.
     */
    public ReportPhoneClickListener reportPhoneListener;
    public PrivateProtocolClickListener privateProtocolListener;
    public ReportEmailClickListener reportEmailListener;
    public AccountDestroyClickListener accountDestroyListener;
    public DevelopClickListener developListener;
    public RegistProtocolClickListener registProtocolListener;

    static {
        // mapBindings reads this static layout description, which all instances share. Slot 7
        // holds the layout_base_title include under the root at slot 0, and sViewIds puts the view
        // found by the scrollView id into slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"layout_base_title"},
                new int[]{7}, new int[]{com.dalrotor.R.layout.layout_base_title});
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.dalrotor.R.id.scrollView, 8);
    }

    /**
     * Bits of pending work: 0x1 the visibility LiveData changed, 0x2 the title bar changed, 0x4
     * page view model set, 0x8 account view model set, 0x10 activity set, 0x20 everything
     * invalidated. The value starts at -1 (all bits), but the constructor's invalidateAll replaces
     * it with 0x20.
     */
    public long mDirtyFlags = -1;

    public AboutUsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 9-slot array. Slots 0 to 6 are the
        // tagged views, 7 is the included title binding and 8 is the view matched by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }

    public AboutUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields: id 0 for the account-destroy visibility
        // LiveData and id 1 for the title bar, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[8]
                , (TitleBarBinding) bindings[7]
        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // mapBindings finds these views by their binding tags during construction; clearing each
        // tag afterwards leaves the view's tag free.
        this.layoutRoot.setTag(null);
        this.layoutDevelop = (android.view.View) bindings[1];
        this.layoutDevelop.setTag(null);
        this.layoutReportPhone = (android.widget.LinearLayout) bindings[2];
        this.layoutReportPhone.setTag(null);
        this.layoutReportEmail = (android.widget.LinearLayout) bindings[3];
        this.layoutReportEmail.setTag(null);
        this.layoutRegistProtocol = (android.widget.LinearLayout) bindings[4];
        this.layoutRegistProtocol.setTag(null);
        this.layoutPrivateProtocol = (android.widget.LinearLayout) bindings[5];
        this.layoutPrivateProtocol.setTag(null);
        this.layoutAccountDestroy = (android.widget.LinearLayout) bindings[6];
        this.layoutAccountDestroy.setTag(null);
        // This registers the include as a child binding. It must run after the fields are assigned
        // and before invalidateAll, which calls into includeTitle.
        setContainedBinding(this.includeTitle);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the views are filled
        // even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The flags are assigned rather than ORed because 0x20 alone falls inside every
                // mask tested in executeBindings (0x29, 0x30, 0x24), so earlier bits add nothing.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own dirty flags, so it has to be invalidated separately.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read under the same lock the writers use. The include is asked as well
            // because its own pending work is tracked in its own flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable ids: 1 = page view model, 2 = activity, 5 = account view model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a generic variable id to its typed setter and returns false for ids this layout
        // does not handle. A value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setPageViewModel((app.ui.common.ButtonState) variable);
        }
        else if (5 == variableId) {
            setAccountViewModel((app.ui.aboutus.AboutUsViewModel) variable);
        }
        else if (2 == variableId) {
            setActivity((com.dalrotor.ui.user.aboutus.AboutUsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the value, set its dirty bit under the lock, notify
     * property observers with the variable id, then schedule a rebind. Example: this setter sets
     * bit 0x4, so the next pass hands the model to the title bar (mask 0x24) and leaves the
     * listeners and the visibility alone.
     */
    public void setPageViewModel(@Nullable app.ui.common.ButtonState PageViewModel) {
        this.mViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Bit 0x8 is part of mask 0x29, so the next pass re-reads accountDestroyVisibility from the
     * new model and moves the LiveData observation over to it.
     */
    public void setAccountViewModel(@Nullable app.ui.aboutus.AboutUsViewModel AccountViewModel) {
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is part of mask 0x30, so the next pass rebuilds all six click listeners around the
     * new activity; passing null removes them.
     */
    public void setActivity(@Nullable com.dalrotor.ui.user.aboutus.AboutUsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when an observed field changes. localFieldId is the slot
        // passed to updateLiveDataRegistration or used for the title bar, and a true result means
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitleBar((app.ui.binding2.TitleBarBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    public final boolean onChangeVisibility(androidx.lifecycle.LiveData<java.lang.Integer> Visibility, int fieldId) {
        // Only a whole-object change (id 0) sets bit 0x1; any other id returns false and causes no
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleBar(app.ui.binding2.TitleBarBinding TitleBar, int fieldId) {
        // Sets bit 0x2, which makes hasPendingBindings report true. The include's own views are
        // brought up to date by executeBindingsOn at the end of executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed down so that LiveData registered by the include is observed under
        // the same lifecycle as this binding's LiveData.
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that arrives while the
        // views are being updated then sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.common.ButtonState pageViewModel = this.mViewModel;
        app.ui.aboutus.AboutUsViewModel accountViewModel = this.mAccountViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> accountViewModelVisibility = null;
        com.dalrotor.ui.user.aboutus.AboutUsActivity activity = this.mActivity;
        android.view.View.OnClickListener activityReportPhoneClickAndroidViewViewViewOnClickListener = null;
        android.view.View.OnClickListener activityPrivateProtocolClickAndroidViewViewViewOnClickListener = null;
        android.view.View.OnClickListener activityReportEmailClickAndroidViewViewViewOnClickListener = null;
        android.view.View.OnClickListener activityAccountDestroyClickAndroidViewViewViewOnClickListener = null;
        android.view.View.OnClickListener activityDevelopClickAndroidViewViewViewOnClickListener = null;
        android.view.View.OnClickListener activityRegistProtocolClickAndroidViewViewViewOnClickListener = null;
        java.lang.Integer accountViewModelVisibilityGetValue = null;
        int accountViewModelVisibilityGetValueInt = 0;

        // Mask 0x29 covers a full invalidate, a new account view model or a visibility LiveData
        // change. The registration is refreshed even when the model is null, so an old LiveData
        // stops being observed. safeUnbox turns a null model, LiveData or value into 0, which is
        // View.VISIBLE, so the account-destroy row shows by default.
        if ((dirtyFlags & 0x29L) != 0) {
                if (accountViewModel != null) {
                    accountViewModelVisibility = accountViewModel.accountDestroyVisibility;
                }
                updateLiveDataRegistration(0, accountViewModelVisibility);

                if (accountViewModelVisibility != null) {
                    accountViewModelVisibilityGetValue = accountViewModelVisibility.getValue();
                }

                accountViewModelVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(accountViewModelVisibilityGetValue);
        }
        // Mask 0x30 covers a full invalidate or a new activity. setValue returns null for a null
        // activity, but this block is skipped entirely when the activity is null, so every
        // listener local stays null.
        if ((dirtyFlags & 0x30L) != 0) {
                if (activity != null) {
                    activityReportPhoneClickAndroidViewViewViewOnClickListener = (((reportPhoneListener == null) ? (reportPhoneListener = new ReportPhoneClickListener()) : reportPhoneListener).setValue(activity));
                    activityPrivateProtocolClickAndroidViewViewViewOnClickListener = (((privateProtocolListener == null) ? (privateProtocolListener = new PrivateProtocolClickListener()) : privateProtocolListener).setValue(activity));
                    activityReportEmailClickAndroidViewViewViewOnClickListener = (((reportEmailListener == null) ? (reportEmailListener = new ReportEmailClickListener()) : reportEmailListener).setValue(activity));
                    activityAccountDestroyClickAndroidViewViewViewOnClickListener = (((accountDestroyListener == null) ? (accountDestroyListener = new AccountDestroyClickListener()) : accountDestroyListener).setValue(activity));
                    activityDevelopClickAndroidViewViewViewOnClickListener = (((developListener == null) ? (developListener = new DevelopClickListener()) : developListener).setValue(activity));
                    activityRegistProtocolClickAndroidViewViewViewOnClickListener = (((registProtocolListener == null) ? (registProtocolListener = new RegistProtocolClickListener()) : registProtocolListener).setValue(activity));
                }
        }
        // The listeners are applied under the same mask even when they are null, so a cleared
        // activity still reaches setOnClickListener and removes any earlier handler.
        if ((dirtyFlags & 0x30L) != 0) {
            this.layoutDevelop.setOnClickListener(activityDevelopClickAndroidViewViewViewOnClickListener);
            this.layoutReportPhone.setOnClickListener(activityReportPhoneClickAndroidViewViewViewOnClickListener);
            this.layoutReportEmail.setOnClickListener(activityReportEmailClickAndroidViewViewViewOnClickListener);
            this.layoutRegistProtocol.setOnClickListener(activityRegistProtocolClickAndroidViewViewViewOnClickListener);
            this.layoutPrivateProtocol.setOnClickListener(activityPrivateProtocolClickAndroidViewViewViewOnClickListener);
            this.layoutAccountDestroy.setOnClickListener(activityAccountDestroyClickAndroidViewViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                this.layoutAccountDestroy.setVisibility(accountViewModelVisibilityGetValueInt);
        }

        // Mask 0x24 covers a full invalidate or a new page view model; the include's setter marks
        // its own flags dirty.
        if ((dirtyFlags & 0x24L) != 0) {
            this.includeTitle.setViewModel(pageViewModel);
        }
        // Runs the include's pending bindings synchronously, right after its view model was handed
        // over.
        executeBindingsOn(includeTitle);
    }
    // Listener Stub Implementations
    @NBSInstrumented
    public static class ReportPhoneClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.aboutus.AboutUsActivity value;
        /**
         * setValue returns this only for a non-null activity, which lets executeBindings create,
         * fill and install a listener in one expression.
         */
        public ReportPhoneClickListener setValue(com.dalrotor.ui.user.aboutus.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The activity call is wrapped between NBSActionInstrumentation enter and exit. value
            // is non-null here because executeBindings only calls setValue with a non-null
            // activity.
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.reportPhoneClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class PrivateProtocolClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.aboutus.AboutUsActivity value;
        public PrivateProtocolClickListener setValue(com.dalrotor.ui.user.aboutus.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.privateProtocolClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class DevelopClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.aboutus.AboutUsActivity value;
        public DevelopClickListener setValue(com.dalrotor.ui.user.aboutus.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.developClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class RegistProtocolClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.aboutus.AboutUsActivity value;
        public RegistProtocolClickListener setValue(com.dalrotor.ui.user.aboutus.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.registProtocolClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class ReportEmailClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.aboutus.AboutUsActivity value;
        public ReportEmailClickListener setValue(com.dalrotor.ui.user.aboutus.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.reportEmailClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    /**
     * This listener forwards to accountDestroy, the handler for the row whose visibility follows
     * accountDestroyVisibility.
     */
    @NBSInstrumented
    public static class AccountDestroyClickListener implements android.view.View.OnClickListener{
        public com.dalrotor.ui.user.aboutus.AboutUsActivity value;
        public AccountDestroyClickListener setValue(com.dalrotor.ui.user.aboutus.AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.accountDestroy(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
