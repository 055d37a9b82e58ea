/*
 * Binds a layout whose only bound child is an included title bar, passing it a ButtonState. The
 * fields layoutBaseTitle and mModel are inherited from ContentBinding. The constructor maps two
 * slots, registers the title as a child binding and calls invalidateAll. setModel marks bit 2 and
 * requests a rebind. executeBindings clears the flags, forwards the model to the title bar when
 * bit 2 or 4 is set, and then runs the title bar's bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import app.ui.common.ButtonState;
import com.dalrotor.R;

/**
 * 内容布局申明
 */
public class ContentTitleBinding extends ContentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // There are two slots: 0 is the root LinearLayout and 1 is the included title bar. Because
        // viewIds is null, no view is looked up by id.
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0,
                new String[]{"layout_base_title"},
                new int[]{1},
                new int[]{R.layout.layout_base_title});
    }

    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Bits: 1 title changed, 2 model set, 4 full refresh.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout root;

    public ContentTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
    }

    public ContentTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There is one local field, id 0, for the title bar, matching the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (TitleBarBinding) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        // Registers the title bar as a child before the first invalidateAll.
        setContainedBinding(this.layoutBaseTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes mask 6, which forces the model to be forwarded on the next pass.
            this.dirtyFlags = 4;
        }
        this.layoutBaseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBaseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted; other ids return false and change nothing.
        if (1 == variableId) {
            setModel((ButtonState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable ButtonState Model) {
        // The model is stored in the inherited mModel field, which executeBindings reads.
        this.mModel = Model;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBarBinding) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(TitleBarBinding TitleLayout, int fieldId) {
        // Only BR._all marks bit 1; a field-specific notification returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so changes made mid-pass are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ButtonState model = this.mModel;
        // 6 is 2 (setModel) plus 4 (invalidateAll). A title-only change (bit 1) skips this branch.
        if ((dirtyFlags & 6) != 0) {
            layoutBaseTitle.setViewModel(model);

        }
        // Flushes the title bar's pending bindings on every pass.
        ViewDataBinding.executeBindingsOn(layoutBaseTitle);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutBaseTitle.setLifecycleOwner(lifecycleOwner);
    }
}
