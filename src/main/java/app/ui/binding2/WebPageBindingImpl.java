/*
 * Binds a shop web page. The web view's visibility and an error header's visibility and text
 * follow three LiveData fields of ShopHomeViewModel, and a tap on the header calls the
 * ShopFragment's onRetryClick. Setters and LiveData callbacks set bits in mDirtyFlags and schedule
 * a rebind, and executeBindings clears the bits and updates only the views whose inputs changed.
 * Each LiveData has its own local field slot, so its change touches only the views that depend on
 * it. There is no included layout, so invalidation and pending checks stay local.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class WebPageBindingImpl extends WebPageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIds;
    /**
     * Created when first needed and then reused; its setValue returns it only when the handler is
     * non-null.
     */
    public ActionClickListener handlerActionClickAndroidViewViewViewOnClickListener;

    static {
        // There are no included layouts. The slots are 0 the refresh layout (root), 1 the web
        // view, 2 the header, 3 the error text, and 4 and 5 the views found by the imageBack and
        // textTitle ids.
        sIncludes = null;
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.dalrotor.R.id.imageBack, 4);
        sViewIds.put(com.dalrotor.R.id.textTitle, 5);
    }
    @NonNull
    public final android.widget.RelativeLayout layoutHeader;
    @NonNull
    public final android.widget.TextView textContent;

    /**
     * Bits: 0x1 web visibility LiveData, 0x2 error message LiveData, 0x4 error visibility
     * LiveData, 0x8 view model set, 0x10 handler set, 0x20 full invalidate.
     */
    public long mDirtyFlags = -1;

    public WebPageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three local fields, ids 0 to 2, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[4]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (com.dalrotor.third.widget.YZWebView) bindings[1]
        );
        this.layoutHeader = (android.widget.RelativeLayout) bindings[2];
        this.layoutHeader.setTag(null);
        this.textContent = (android.widget.TextView) bindings[3];
        this.textContent.setTag(null);
        // Tags are cleared only on the views found by tag; imageBack and textTitle were found by
        // id and are left untouched.
        this.refreshLayout.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 alone falls inside every mask tested in executeBindings, so it forces a
                // full pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 2 = handler, 5 = view model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((app.shop.home.ShopHomeViewModel) variable);
        }
        else if (2 == variableId) {
            setHandler((app.shop.home.ShopFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 lies in all three LiveData masks, so a new view model re-reads and re-registers all
     * three fields.
     */
    public void setViewModel(@Nullable app.shop.home.ShopHomeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    /**
     * Bit 0x10 only affects the header's click listener (mask 0x30).
     */
    public void setHandler(@Nullable app.shop.home.ShopFragment Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is webVisibilityLiveData, 1 is errorMessageLiveData and 2 is
        // errorVisibilityLiveData, matching the updateLiveDataRegistration calls. A true result
        // means a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHeaderVisibility((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    public final boolean onChangeVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> Visibility, int fieldId) {
        // Only id 0, a change of the whole value, marks the bit; the two methods below follow the
        // same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitle(androidx.lifecycle.MutableLiveData<java.lang.String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderVisibility(androidx.lifecycle.MutableLiveData<java.lang.Integer> HeaderVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together, so a change that arrives during the pass
            // sets new bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.shop.home.ShopHomeViewModel viewModel = this.viewModel;
        app.shop.home.ShopFragment handler = this.handler;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibility = null;
        java.lang.Integer viewModelVisibilityGetValue = null;
        int viewModelVisibilityGetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorText = null;
        java.lang.String viewModelErrorTextGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelErrorVisibility = null;
        java.lang.Integer viewModelErrorVisibilityGetValue = null;
        int viewModelErrorVisibilityGetValueInt = 0;
        android.view.View.OnClickListener handlerRetryClickListener = null;

        // The outer mask 0x2f is the union of the three inner ones. Example: a new
        // errorMessageLiveData value sets 0x2, so 0x2a matches and the error text is re-read,
        // while 0x29 and 0x2c do not match and both visibilities stay as they are.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        viewModelVisibility = viewModel.webVisibilityLiveData;
                    }
                    // Registration runs even when the view model is null, so a previous LiveData
                    // is no longer observed.
                    updateLiveDataRegistration(0, viewModelVisibility);

                    if (viewModelVisibility != null) {
                        viewModelVisibilityGetValue = viewModelVisibility.getValue();
                    }

                    // A null model, LiveData or value unboxes to 0, which is View.VISIBLE.
                    viewModelVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisibilityGetValue);
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                    if (viewModel != null) {
                        viewModelErrorText = viewModel.errorMessageLiveData;
                    }
                    updateLiveDataRegistration(1, viewModelErrorText);

                    if (viewModelErrorText != null) {
                        viewModelErrorTextGetValue = viewModelErrorText.getValue();
                    }
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModel != null) {
                        viewModelErrorVisibility = viewModel.errorVisibilityLiveData;
                    }
                    updateLiveDataRegistration(2, viewModelErrorVisibility);

                    if (viewModelErrorVisibility != null) {
                        viewModelErrorVisibilityGetValue = viewModelErrorVisibility.getValue();
                    }

                    // The same unboxing applies here, so without a value the error header is
                    // visible.
                    viewModelErrorVisibilityGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibilityGetValue);
            }
        }
        // With no handler the listener stays null, and setOnClickListener below removes any
        // earlier one.
        if ((dirtyFlags & 0x30L) != 0) {
                if (handler != null) {
                    handlerRetryClickListener = (((handlerActionClickAndroidViewViewViewOnClickListener == null) ? (handlerActionClickAndroidViewViewViewOnClickListener = new ActionClickListener()) : handlerActionClickAndroidViewViewViewOnClickListener).setValue(handler));
                }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.layoutHeader.setOnClickListener(handlerRetryClickListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.layoutHeader.setVisibility(viewModelErrorVisibilityGetValueInt);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textContent, viewModelErrorTextGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.webView.setVisibility(viewModelVisibilityGetValueInt);
        }
    }
    // Listener Stub Implementations
    @NBSInstrumented
    public static class ActionClickListener implements android.view.View.OnClickListener{
        public app.shop.home.ShopFragment value;
        /**
         * Returns null for a null fragment, so executeBindings can leave the header without a
         * listener.
         */
        public ActionClickListener setValue(app.shop.home.ShopFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The retry call is wrapped by NBSActionInstrumentation enter and exit. value is
            // non-null here because setValue is only called with a non-null handler.
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.onRetryClick(arg0); 
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
