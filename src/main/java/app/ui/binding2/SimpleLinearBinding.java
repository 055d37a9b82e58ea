/*
 * Binding for a plain LinearLayout with no variables, no included layouts and no observed fields.
 * It maps a single slot (the root), clears the root's tag and marks itself dirty. executeBindings
 * has nothing to update and only resets the flag.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleLinearBinding extends ViewBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        includes = null;
    }

    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Only bit 1 is used. invalidateAll sets it and executeBindings clears it, so
     * hasPendingBindings is true from construction until the first pass.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout root;

    public SimpleLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses one slot. With includes and viewIds both null, only the root is mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewIds));
    }

    public SimpleLinearBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes zero local fields, since nothing here is observed.
        super(bindingComponent, root, 0);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
