/*
 * Binds the About Us layout. The constructor maps nine view slots: seven views with expressions,
 * the included title and the back image. Each setter stores its value, sets a dirty bit and
 * requests a rebind, and executeBindings then reapplies only the blocks whose bits are set. The
 * activity supplies six click handlers, each wrapped in a reusable listener object. The view
 * model's visibility LiveData shows or hides the sixth row, and clickHandler becomes the title's
 * presenter. Dirty bits are listed in the flag mapping at the end, and the nested title binding is
 * invalidated, checked and executed together with this one.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalrotor.ui.user.aboutus.AboutUsActivity;

import app.core.title.TitlePresenter;

public class ActivityAboutUsBindingImpl extends ActivityAboutUsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots; the root (slot 0) includes layout_base_title, whose binding is placed in
        // slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_base_title"},
            new int[] {7},
            new int[] {2131427400});
        sViewsWithIds = new android.util.SparseIntArray();
        // back_image has an id but no expression; it goes to slot 8 so the constructor finds it at
        // bindings[8].
        sViewsWithIds.put(com.ixleria.zhenxuan.R.id.back_image, 8);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.view.View mboundView1;
    @NonNull
    public final android.widget.LinearLayout mboundView2;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final android.widget.LinearLayout mboundView6;
    // listeners
    public DevelopClickListener mActivityDevelopClickAndroidViewViewOnClickListener;
    /**
     * Listener wrappers are created on first need in executeBindings and then reused on every
     * rebind.
     */
    public PrivateProtocolClickListener mActivityPrivateProtocolClickAndroidViewViewOnClickListener;
    public AccountDestroyClickListener mActivityAccountDestroyClickAndroidViewViewOnClickListener;
    public ReportEmailClickListener mActivityReportEmailClickAndroidViewViewOnClickListener;
    public RegistProtocolClickListener mActivityRegistProtocolClickAndroidViewViewOnClickListener;
    public ReportPhoneClickListener mActivityReportPhoneClickAndroidViewViewOnClickListener;

    public ActivityAboutUsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a nine-element array by the slot numbers
        // above; the second constructor reads views from it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityAboutUsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 holds the visibility LiveData and slot 1 the title
        // binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[8]
            , (com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once it has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        // Links the included title binding to this one as its containing binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Requests a full first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, present in every mask executeBindings tests (0x29, 0x30, 0x24),
                // so this one bit makes every block run; assigning it rather than OR-ing loses
                // nothing.
                mDirtyFlags = 0x20L;
        }
        // The nested title is invalidated too, so the whole screen rebinds.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding has any dirty bit, or when the nested title binding has
            // pending work.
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
        // Ids 1, 5 and 2 map to clickHandler, viewModel and activity; any other id returns false
        // to report it was not handled.
        if (1 == variableId) {
            setClickHandler((TitlePresenter) variable);
        }
        else if (5 == variableId) {
            setViewModel((com.dalrotor.ui.user.aboutus.AboutUsVM) variable);
        }
        else if (2 == variableId) {
            setActivity((com.dalrotor.ui.user.aboutus.AboutUsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(@Nullable TitlePresenter ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // Bit 0x4 is clickHandler; only the 0x24 block (title presenter) reacts to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dalrotor.ui.user.aboutus.AboutUsVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the 0x29 block run again, so the new view model's visibility LiveData
            // is registered and read.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.dalrotor.ui.user.aboutus.AboutUsActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x10 makes the 0x30 block rebuild all six click listeners for the new activity.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // LiveData bindings only observe when a lifecycle owner is set, so the owner is passed on
        // to the nested title binding as well.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observed slot: 0 is the visibility LiveData and 1 is the title
        // binding; other ids report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitle((com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelVisibility(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and asks for a rebind; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding Title, int fieldId) {
        // Marks bit 0x2 for the title binding only when fieldId is 0.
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
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits for the next one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep these defaults when viewModel or activity is null: visibility 0
        // (View.VISIBLE) and null listeners.
        int viewModelVisibilityGetValueViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener activityDevelopClickAndroidViewViewOnClickListener = null;
        TitlePresenter clickHandler = mClickHandler;
        com.dalrotor.ui.user.aboutus.AboutUsVM viewModel = mViewModel;
        com.dalrotor.ui.user.aboutus.AboutUsActivity activity = mActivity;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
        java.lang.Integer viewModelVisibilityGetValue = null;
        android.view.View.OnClickListener activityPrivateProtocolClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityAccountDestroyClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityReportEmailClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityRegistProtocolClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener activityReportPhoneClickAndroidViewViewOnClickListener = null;

        // 0x29 combines a visibility value change (0x1), a new view model (0x8) and a full refresh
        // (0x20).
        if ((dirtyFlags & 0x29L) != 0) {



                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.visibility;
                }
            // Called even with null, so slot 0 always tracks the current view model's LiveData and
            // later value changes return through onFieldChange case 0.
            updateLiveDataRegistration(0, viewModelVisibility);


            // Example: a value of View.GONE (8) hides the row; a null value unboxes to 0 and shows
            // it.
            if (viewModelVisibility != null) {
                // read viewModel.visibility.getValue()
                viewModelVisibilityGetValue = viewModelVisibility.getValue();
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibility.getValue())
                viewModelVisibilityGetValueViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
        }
        // 0x30 combines a new activity (0x10) and a full refresh (0x20).
        if ((dirtyFlags & 0x30L) != 0) {



                // When activity is null this block is skipped, all six locals stay null, and the
                // next block clears every click listener.
                if (activity != null) {
                    // read activity::privateProtocolClick
                    activityPrivateProtocolClickAndroidViewViewOnClickListener = (((mActivityPrivateProtocolClickAndroidViewViewOnClickListener == null) ? (mActivityPrivateProtocolClickAndroidViewViewOnClickListener = new PrivateProtocolClickListener()) : mActivityPrivateProtocolClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::accountDestroy
                    activityAccountDestroyClickAndroidViewViewOnClickListener = (((mActivityAccountDestroyClickAndroidViewViewOnClickListener == null) ? (mActivityAccountDestroyClickAndroidViewViewOnClickListener = new AccountDestroyClickListener()) : mActivityAccountDestroyClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::reportEmailClick
                    activityReportEmailClickAndroidViewViewOnClickListener = (((mActivityReportEmailClickAndroidViewViewOnClickListener == null) ? (mActivityReportEmailClickAndroidViewViewOnClickListener = new ReportEmailClickListener()) : mActivityReportEmailClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::registProtocolClick
                    activityRegistProtocolClickAndroidViewViewOnClickListener = (((mActivityRegistProtocolClickAndroidViewViewOnClickListener == null) ? (mActivityRegistProtocolClickAndroidViewViewOnClickListener = new RegistProtocolClickListener()) : mActivityRegistProtocolClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::developClick
                    activityDevelopClickAndroidViewViewOnClickListener = (((mActivityDevelopClickAndroidViewViewOnClickListener == null) ? (mActivityDevelopClickAndroidViewViewOnClickListener = new DevelopClickListener()) : mActivityDevelopClickAndroidViewViewOnClickListener).setValue(activity));
                    // read activity::reportPhoneClick
                    activityReportPhoneClickAndroidViewViewOnClickListener = (((mActivityReportPhoneClickAndroidViewViewOnClickListener == null) ? (mActivityReportPhoneClickAndroidViewViewOnClickListener = new ReportPhoneClickListener()) : mActivityReportPhoneClickAndroidViewViewOnClickListener).setValue(activity));
                }
        }
        // Applies the six listeners in a separate pass with the same mask, using null to clear a
        // listener when there is no activity.
        if ((dirtyFlags & 0x30L) != 0) {

            this.mboundView1.setOnClickListener(activityDevelopClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(activityReportPhoneClickAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(activityReportEmailClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(activityPrivateProtocolClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(activityAccountDestroyClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(activityRegistProtocolClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Only the sixth row, the one tied to accountDestroy, has bound visibility.
            this.mboundView6.setVisibility(viewModelVisibilityGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // Runs on a clickHandler change (0x4) or a full refresh (0x20).
            this.titleLayout.setPresenter(clickHandler);
        }
        // Runs the nested title binding's pending work after this binding's own.
        executeBindingsOn(titleLayout);
    }
    // Listener Stub Implementations
    public static class PrivateProtocolClickListener implements android.view.View.OnClickListener{
        public AboutUsActivity value;
        /**
         * Returns null for a null activity, so the result can be set directly as a view listener
         * and clear it; the wrapper object itself is kept for reuse.
         */
        public PrivateProtocolClickListener setValue(AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the activity.
            this.value.privateProtocolClick(arg0);
        }
    }
    /**
     * Same pattern as PrivateProtocolClickListener, forwarding to accountDestroy.
     */
    public static class AccountDestroyClickListener implements android.view.View.OnClickListener{
        public AboutUsActivity value;
        public AccountDestroyClickListener setValue(AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.accountDestroy(arg0);
        }
    }
    /**
     * Same pattern, forwarding to developClick.
     */
    public static class DevelopClickListener implements android.view.View.OnClickListener{
        public AboutUsActivity value;
        public DevelopClickListener setValue(AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.developClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to reportPhoneClick.
     */
    public static class ReportPhoneClickListener implements android.view.View.OnClickListener{
        public AboutUsActivity value;
        public ReportPhoneClickListener setValue(AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.reportPhoneClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to registProtocolClick.
     */
    public static class RegistProtocolClickListener implements android.view.View.OnClickListener{
        public AboutUsActivity value;
        public RegistProtocolClickListener setValue(AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.registProtocolClick(arg0);
        }
    }
    /**
     * Same pattern, forwarding to reportEmailClick.
     */
    public static class ReportEmailClickListener implements android.view.View.OnClickListener{
        public AboutUsActivity value;
        public ReportEmailClickListener setValue(AboutUsActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.reportEmailClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibility
        flag 1 (0x2L): title
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): activity
        flag 5 (0x20L): null
    flag mapping end*/
}
