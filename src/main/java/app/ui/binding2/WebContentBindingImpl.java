/*
 * Fills the web content screen: it locates the root layout, the included title bar and the web
 * view, and on each rebind hands the page view model to the title bar. Setting the variable or
 * invalidating sets bits in mDirtyFlags and schedules a rebind. executeBindings clears those bits
 * and then runs the include's own pending bindings. Invalidation, pending-state checks and the
 * lifecycle owner are all passed on to the include.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class WebContentBindingImpl extends WebContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewIds;

    static {
        // mapBindings fills three slots: 0 the root layout, 1 the layout_base_title include and 2
        // the view found by the webView id.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_base_title"},
                new int[]{1}, new int[]{com.dalrotor.R.layout.layout_base_title});
        sViewIds = new android.util.SparseIntArray();
        sViewIds.put(com.dalrotor.R.id.webView, 2);
    }
    @NonNull
    public final android.widget.LinearLayout layoutRoot;

    /**
     * Bits: 0x1 title bar changed, 0x2 view model set, 0x4 full invalidate. The initial -1 is
     * replaced by 0x4 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;

    public WebContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }

    public WebContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, id 0, which onFieldChange uses for the title bar.
        super(bindingComponent, root, 1
                , (TitleBarBinding) bindings[1]
                , (com.dalrotor.third.widget.YZWebView) bindings[2]
        );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setContainedBinding(this.includedTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x4L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // variable id 1 = page view model
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setPageViewModel((app.ui.common.ButtonState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPageViewModel(@Nullable app.ui.common.ButtonState PageViewModel) {
        this.viewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole object
    public final boolean onChangeTitleBar(TitleBarBinding TitleBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change made during binding
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.common.ButtonState viewModel = this.viewModel;

        // Mask 0x6 covers a new view model or a full invalidate; the title bar's own change (0x1)
        // is handled by executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.includedTitle.setViewModel(viewModel);
        }
        executeBindingsOn(includedTitle);
    }
}
