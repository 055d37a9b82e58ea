/*
 * Binds the loading layout so the progress bar's visibility follows the view model's
 * loadingVisibility LiveData, and passes the ButtonState to the included title bar. Setters and
 * change callbacks set dirty bits and request a rebind. executeBindings snapshots and clears the
 * bits; when the LiveData bit, the view-model bit or the invalidate bit is set, it re-registers
 * and reads loadingVisibility, then updates the title bar and runs its bindings. The bits are 0x1
 * loadingVisibility, 0x2 title, 0x4 viewModel, 0x8 model and 0x10 invalidate all.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.common.ButtonState;
import app.login.onekey.viewmodel.OneKeyLoginViewModel;
import com.dalrotor.R;

public class LoadingBindingImpl extends LoadingBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    // status bit map fields
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"layout_base_title"},
                new int[] {2},
                new int[] {R.layout.layout_base_title});
        // No views are looked up by id; every slot is filled from binding tags or the include.
        sViewsWithIds = null;
    }

    public LoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: id 0 is the loadingVisibility LiveData and id 1 the title bar, the
        // reverse of ActivityLoginBindingImpl. onFieldChange must match the id used in
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2, (ProgressBar) bindings[1],
            (TitleBarBinding) bindings[2]);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.layoutBaseTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 forces every binding to be refreshed
        synchronized(this) {
                // Assigning rather than OR-ing is enough, since 0x10 is in both masks
                // executeBindings tests, 0x15 and 0x18.
                mDirtyFlags = 0x10L;
        }
        layoutBaseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBaseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the view model and 1 the model, the same ids the setters pass to
        // notifyPropertyChanged. Other ids return false.
        if (5 == variableId) {
            setViewModel((OneKeyLoginViewModel) variable);
        }
        else if (1 == variableId) {
            setModel((ButtonState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OneKeyLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0x15 mask, so a new view model moves the LiveData registration and
            // re-applies the visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setModel(@Nullable ButtonState Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeLayoutBaseTitle((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLoadingVisibility(MutableLiveData<Integer> LoadingVisibility, int fieldId) {
        // Example: posting a new visibility value sets 0x1. The next pass finds 0x1 & 0x15
        // non-zero and re-reads the value into the progress bar; 0x1 & 0x18 is zero, so the title
        // bar is not re-set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutBaseTitle(TitleBarBinding LayoutBaseTitle, int fieldId) {
        // 0x2 is in neither mask. It only keeps hasPendingBindings true until the next pass, which
        // still runs the title bar's bindings.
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
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner so its LiveData is observed too.
        this.layoutBaseTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means bits set during the pass schedule another
        // pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingVisibilityGetValue = 0;
        OneKeyLoginViewModel viewModel = mViewModel;
        ButtonState model = mModel;

        if ((dirtyFlags & 0x15L) != 0) {
                LiveData<Integer> viewModelLoadingVisibility = null;
                if (viewModel != null) {
                    viewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                // Moves the observer for local field 0 onto the current view model's LiveData, or
                // drops it when the view model is null.
                updateLiveDataRegistration(0, viewModelLoadingVisibility);
                // A missing LiveData or a null value unboxes to 0, View.VISIBLE, so the progress
                // bar shows until the LiveData holds another value.
                viewModelLoadingVisibilityGetValue = ViewDataBinding.safeUnbox(
                        viewModelLoadingVisibility != null ? viewModelLoadingVisibility.getValue() : null);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.progressBar.setVisibility(viewModelLoadingVisibilityGetValue);
        }
        // 0x18 means the model changed or a full invalidate.
        if ((dirtyFlags & 0x18L) != 0) {
            this.layoutBaseTitle.setViewModel(model);
        }
        executeBindingsOn(layoutBaseTitle);
    }

}
