/*
 * Shows a web view under the shared title bar and binds one variable, a ButtonState handed to the
 * title bar. Dirty bits: 0x1 title bar binding, 0x2 data, 0x4 full invalidation. setData and title
 * bar changes set bits and request a rebind; executeBindings clears them, passes the ButtonState
 * on when 0x2 or 0x4 is set, and runs the title bar's own pending bindings on every pass. Nothing
 * here sets values on the web view.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.common.ButtonState;
import com.dalrotor.R;

public class WebPageContentBinding extends WebPageContentBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sparseIntArray;
    static {
        // Three slots: 0 root, 1 the layout_base_title include under slot 0, 2 the web view.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0,
            new String[] {"layout_base_title"},
            new int[] {1},
            new int[] {R.layout.layout_base_title});
        // The web view is located by its id R.id.web_view and stored in slot 2.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.web_view, 2);
    }
    @NonNull
    public final LinearLayout rootLayout;

    public WebPageContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sparseIntArray));
    }
    public WebPageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 is the title bar binding, as dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (TitleBarBinding) bindings[1]
            , (WebView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in the only mask used in executeBindings, so it reruns the title bar
                // hand-off.
                mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted; any other id returns false.
        if (1 == variableId) {
            setData((ButtonState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ButtonState data) {
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleBarChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onTitleBarChanged(TitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        ButtonState data = this.data;

        // 0x6 is invalidation or data; a title bar change alone (0x1) skips setViewModel but still
        // reaches executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleBar.setViewModel(data);
        }
        executeBindingsOn(titleBar);
    }
    // bits of the values changed since the last executeBindings; -1 marks all of them
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
