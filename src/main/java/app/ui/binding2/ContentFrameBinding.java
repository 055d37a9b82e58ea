/*
 * Binds a layout made of a title bar above a content frame, with one ButtonState variable that is
 * handed to the title bar. The constructor maps three slots (root, included title, frame),
 * registers the title as a child binding and calls invalidateAll. setModel sets bit 2 and requests
 * a rebind. executeBindings clears the bits, pushes the model into the title bar when bit 2 or 4
 * is set, and then always lets the title bar run its own bindings.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import app.ui.common.ButtonState;

import com.yx.push.R;

public class ContentFrameBinding extends FrameBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // There are three slots: 0 is the root LinearLayout, 1 the included title bar binding and
        // 2 the content frame taken from the id lookup below.
        includes = new ViewDataBinding.IncludedLayouts(3);
        includes.setIncludes(0,
                new String[]{"layout_base_title"},
                new int[]{1},
                new int[]{R.layout.layout_base_title});
    }

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.content, 2);
    }

    /**
     * Bits: 1 title changed, 2 model set, 4 full refresh. The value is -1 until the constructor's
     * invalidateAll sets it to 4.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final LinearLayout root;

    public ContentFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIds));
    }

    public ContentFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There is one local field, id 0, for the title bar. The frame comes from slot 2 and
        // becomes the base class's frame field.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[2]
                , (TitleBarBinding) bindings[1]
        );
        this.root = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the frame's tag is not touched.
        this.root.setTag(null);

        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not ORed. Bit 4 alone satisfies mask 6 in executeBindings,
            // so the model is pushed again.
            this.dirtyFlags = 4;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1, the model, is accepted; any other id returns false.
        if (1 == variableId) {
            setModel((ButtonState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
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
        // Reacts only to a whole-object change of the title bar. Bit 1 lies outside mask 6, so it
        // makes hasPendingBindings true without re-pushing the model.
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
        // The flags are read and cleared under the lock, so updates made during this pass mark the
        // next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ButtonState model = this.model;
        // 6 is 2 + 4, meaning setModel or invalidateAll.
        if ((dirtyFlags & 6) != 0) {
            titleLayout.setViewModel(model);

        }
        // This runs unconditionally, so the title bar's own pending work is flushed even when the
        // model did not change.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    public void setModel(@Nullable ButtonState Model) {
        this.model = Model;
        synchronized (this) {
            // Bit 2 selects the model branch in executeBindings. Id 1 is the id that setVariable
            // routes here.
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
