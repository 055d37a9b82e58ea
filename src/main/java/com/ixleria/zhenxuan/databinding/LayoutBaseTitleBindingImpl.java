/*
 * Binds a TitlePresenter to a title bar made of a container, a left icon, a right icon and a title
 * text. Setting the presenter, or a change in either of its two LiveData fields, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and updates
 * only the views tied to them. The two nested listener classes are kept and reused, holding the
 * current presenter so icon clicks reach onLeftClick or onRightClick. Every read and write of
 * mDirtyFlags is done inside a block synchronized on this binding.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.title.TitlePresenter;

public class LayoutBaseTitleBindingImpl extends LayoutBaseTitleBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout container;
    // listeners
    public RightClickListener rightClickListener;
    public LeftClickListener leftClickListener;

    public LayoutBaseTitleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four views, which the other constructor casts as index 0
        // container, 1 left icon, 2 title text and 3 right icon.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutBaseTitleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching LiveData registration ids 0 and 1
        // used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.leftIcon.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.rightIcon.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets flag 0x8 so the first executeBindings runs every branch, even before any presenter
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: it replaces any pending bits with the one bit
                // that all three masks 0xd, 0xc and 0xe include.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit counts, including the one set by the constructor before the first
            // bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted, as the presenter; any other id leaves state unchanged
        // and returns false so the caller knows it was not handled.
        if (4 == variableId) {
            setPresenter((TitlePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable TitlePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so a new presenter re-reads every field and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the right-icon visibility LiveData and 1 is the title LiveData, the same
        // ids passed to updateLiveDataRegistration.
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> Presenter, int fieldId) {
        // Only fieldId 0 sets the flag; any other id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> Presenter, int fieldId) {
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
        int presenterIsRightIconVisibleGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> presenterIsRightIconVisible = null;
        java.lang.Integer presenterIsRightIconVisibleGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> presenterTitle = null;
        int presenterIconLeftRes = 0;
        int presenterContainerColor = 0;
        int presenterIconRightRes = 0;
        RightClickListener presenterBindBaseDynaRightClick = null;
        LeftClickListener presenterBindBaseDynaLeftClick = null;
        java.lang.String presenterTitleGetValue = null;

        // Taking and zeroing the flags under the lock means changes that arrive during this pass
        // set fresh bits and trigger another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TitlePresenter presenter = mPresenter;

        // Mask 0xd covers presenter, invalidate or visibility; 0xc covers presenter or invalidate;
        // 0xe covers presenter, invalidate or title. Example: a title change sets 0x2; 0x2 & 0xd
        // and 0x2 & 0xc are 0 while 0x2 & 0xe is 2, so only the title is re-read and set.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                        // read presenter.rightIconVisible
                        presenterIsRightIconVisible = null;
                    if (presenter != null) {
                        // read presenter.rightIconVisible
                        presenterIsRightIconVisible = presenter.rightIconVisible;
                    }
                    // Moves the observer at local id 0 onto the current LiveData, or drops it when
                    // the presenter or its field is null, so an old presenter's LiveData no longer
                    // marks this binding dirty.
                    updateLiveDataRegistration(0, presenterIsRightIconVisible);


                    // After this check safeUnbox turns a null value into 0, which is View.VISIBLE,
                    // so with no presenter or no value the right icon is shown; the Integer goes
                    // straight to setVisibility, so it must hold a View visibility constant.
                    if (presenterIsRightIconVisible != null) {
                        // read presenter.rightIconVisible.getValue()
                        presenterIsRightIconVisibleGetValue = presenterIsRightIconVisible.getValue();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(presenter.rightIconVisible.getValue())
                presenterIsRightIconVisibleGetValueViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(presenterIsRightIconVisibleGetValue);
            }
            if ((dirtyFlags & 0xcL) != 0) {



                    // With a null presenter these values stay 0 and both listeners stay null, so
                    // the apply step clears both images, sets a transparent background and removes
                    // both click listeners.
                    if (presenter != null) {
                        // read presenter.leftIconRes
                        presenterIconLeftRes = presenter.leftIconRes;
                        // read presenter.getBackgroundColor()
                        presenterContainerColor = presenter.getBackgroundColor();

                        if (rightClickListener == null) {
                            rightClickListener = new RightClickListener();
                        }
                        // setValue returns null only for a null presenter; here the presenter is
                        // non-null, so the reused listener itself comes back, now pointing at this
                        // presenter.
                        presenterBindBaseDynaRightClick = rightClickListener.setValue(presenter);

                        // read presenter.rightIconRes
                        presenterIconRightRes = presenter.rightIconRes;

                        if (leftClickListener == null) {
                            leftClickListener = new LeftClickListener();
                        }
                        presenterBindBaseDynaLeftClick = leftClickListener.setValue(presenter);
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                        // read presenter.title
                        presenterTitle = null;
                    if (presenter != null) {
                        // read presenter.title
                        presenterTitle = presenter.title;
                    }
                    // Same observer swap as for visibility, at local id 1.
                    updateLiveDataRegistration(1, presenterTitle);


                    if (presenterTitle != null) {
                        // read presenter.title.getValue()
                        presenterTitleGetValue = presenterTitle.getValue();
                    }
            }
        }
        if ((0xcL & dirtyFlags) != 0) {

            // Runs on a presenter change or invalidate, using the values read in the 0xc branch
            // above.
            this.leftIcon.setOnClickListener(presenterBindBaseDynaLeftClick);
            this.leftIcon.setImageResource(presenterIconLeftRes);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.container, androidx.databinding.adapters.Converters.convertColorToDrawable(presenterContainerColor));
            this.rightIcon.setOnClickListener(presenterBindBaseDynaRightClick);
            this.rightIcon.setImageResource(presenterIconRightRes);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.rightIcon.setVisibility(presenterIsRightIconVisibleGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null title value reaches the view as null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, presenterTitleGetValue);
        }
    }
    // Listener Stub Implementations
    public static class RightClickListener implements android.view.View.OnClickListener{
        public TitlePresenter value;
        /**
         * Returning null for a null presenter lets the bind step pass null to setOnClickListener
         * instead of a listener with no target.
         */
        public RightClickListener setValue(TitlePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is read at click time, so a click goes to whichever presenter the last bind
            // stored.
            this.value.onRightClick(arg0);
        }
    }
    public static class LeftClickListener implements android.view.View.OnClickListener{
        public TitlePresenter value;
        public LeftClickListener setValue(TitlePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLeftClick(arg0);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.rightIconVisible
        flag 1 (0x2L): presenter.title
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
