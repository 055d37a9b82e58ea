/*
 * Binds the browser layout to a YzAuthViewModel and a ButtonState. The constructor maps the
 * inflated tree into a four-slot array, takes the views from it, registers the included title bar
 * as a child binding and calls invalidateAll. Setters and change callbacks only set bits in
 * dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. The progress bar's visibility follows the view model's
 * loadingVisibility LiveData, the ButtonState is forwarded to the title bar, and the title bar's
 * own bindings run at the end of each pass.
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
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.common.ButtonState;
import app.ui.yzauth.YzAuthViewModel;

import com.dalrotor.R;
import com.youzan.androidsdkx5.YouzanBrowser;

public class BrowserBinding extends BrowserBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // Slot 0, the root, includes the title layout, whose binding lands in slot 2. The count 4
        // matches the count passed to mapBindings in the constructor.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
                new String[]{"layout_base_title"},
                new int[]{2},
                new int[]{R.layout.layout_base_title});
    }

    @Nullable
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        // The browser view is located by its id and stored in slot 3, which the constructor casts
        // to the browser type.
        viewIds.put(R.id.yz_auth_browser, 3);
    }

    /**
     * Bits of pending work: 1 title changed, 2 loadingVisibility changed, 4 viewModel set, 8 model
     * set, 16 full refresh. It starts at -1, and the constructor's invalidateAll replaces that
     * with 16.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout root;

    public BrowserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    public BrowserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // There are two observable local fields: id 0 is the title bar and id 1 is the
        // loadingVisibility LiveData, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (ProgressBar) bindings[1]
                , (TitleBarBinding) bindings[2]
                , (YouzanBrowser) bindings[3]
        );
        // Tags are cleared on the progress bar and the root once they are stored. The browser,
        // taken from the id lookup, is left untouched.
        this.progressBar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);

        // Registers the title bar as a child binding of this one before the first invalidateAll.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned rather than ORed. Bit 16 alone passes both masks in
            // executeBindings (22 and 24), so every view is refreshed.
            this.dirtyFlags = 16;
        }
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any bit is set here or the title bar still has work of its own.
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
        // Id 5 selects the view model and id 1 the ButtonState. Any other id returns false, so the
        // caller knows it was not applied.
        if (5 == variableId) {
            setViewModel((YzAuthViewModel) variable);
        } else if (1 == variableId) {
            setModel((ButtonState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 0 routes to the title handler. Id 1 routes to the progress handler for the LiveData
        // registered by updateLiveDataRegistration(1, ...) in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTitle((TitleBarBinding) object, fieldId);
            case 1:
                return onChangeViewModelProgress((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeTitle(TitleBarBinding TitleLayout, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty. A notification for any
        // single field id returns false and sets nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelProgress(MutableLiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelProgressGetValue = 0;
        YzAuthViewModel viewModel = this.viewModel;
        LiveData<Integer> viewModelProgress = null;
        ButtonState model = this.model;
        // 22 is 16 + 4 + 2, so a full refresh, a new view model or a new loadingVisibility value
        // all re-read the progress.
        if ((dirtyFlags & 22) != 0) {


            if ((dirtyFlags & 22) != 0) {

                // read viewModel != null ? viewModel.loadingVisibility : null
                viewModelProgress = (viewModel != null) ? viewModel.loadingVisibility : null;
                // Moves local field 1 to the current view model's LiveData, or drops the
                // observation when the view model is null. Later values then reach
                // onChangeViewModelProgress.
                updateLiveDataRegistration(1, viewModelProgress);


                // read ViewDataBinding.safeUnbox(viewModel != null ? viewModel.loadingVisibility.getValue() : null)
                viewModelProgressGetValue = ViewDataBinding.safeUnbox((viewModelProgress != null) ? viewModelProgress.getValue() : null);
            }
        }
        if ((dirtyFlags & 22) != 0) {

            // The Integer is used directly as a visibility constant. A null view model or null
            // value unboxes to 0, which is View.VISIBLE, so the bar is shown.
            this.progressBar.setVisibility(viewModelProgressGetValue);
        }
        // 24 is 16 + 8, so only a full refresh or setModel pushes the ButtonState into the title
        // bar.
        if ((dirtyFlags & 24) != 0) {
            this.titleLayout.setViewModel(model);
        }
        // Runs the title bar's pending bindings after its variable has been set above.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on to the title bar, so its LiveData observers follow the same
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 4 makes the next executeBindings re-read loadingVisibility from the new view model.
     * notifyPropertyChanged uses 5, the id that setVariable routes here.
     */
    public void setViewModel(@Nullable YzAuthViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setModel(@Nullable ButtonState Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
}
