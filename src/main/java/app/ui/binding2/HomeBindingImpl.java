/*
 * Binds the home layout's included title bar to a ButtonState. The layout is a RelativeLayout root
 * holding the title include plus a tab layout, a header view and a pager found by id. Setting the
 * model or invalidating sets a dirty bit and requests a rebind; executeBindings then hands the
 * ButtonState to the title bar and runs the title bar's own bindings. The view-model and activity
 * setters only store references, and no pass reads them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.common.ButtonState;
import com.dalrotor.R;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.home.HomeVM;
import com.dalrotor.widget.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class HomeBindingImpl extends HomeBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout mboundView0;
    // status bit map fields
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Five slots: root 0, the title include in slot 1 inside the root, and slots 2 to 4 for
        // the tab layout, header view and pager found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"layout_base_title"},
                new int[] {1},
                new int[] {R.layout.layout_base_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.headerView, 3);
        sViewsWithIds.put(R.id.viewPager, 4);
    }

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, id 0, is the title bar handled by onFieldChange. Slot 3 is passed as a
        // plain View and slot 4 as a ScrollViewPager.
        super(bindingComponent, root, 1, (View) bindings[3],
            (TabLayout) bindings[2],
            (TitleBarBinding) bindings[1], (ScrollViewPager) bindings[4]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.titleBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x10 forces every binding to be refreshed
        synchronized(this) {
                // Assigning 0x10 drops any other bits. Nothing is lost because 0x10 is in the 0x14
                // mask that executeBindings tests.
                mDirtyFlags = 0x10L;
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
        // Ids 5, 1 and 3 select the view model, model and activity. Only id 1 schedules a pass.
        if (5 == variableId) {
            setViewModel((HomeVM) variable);
        }
        else if (1 == variableId) {
            setModel((ButtonState) variable);
        }
        else if (3 == variableId) {
            setActivity((HomeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable HomeVM ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind; executeBindings
        // reads only data.
        this.viewModel = ViewModel;
    }
    public void setModel(@Nullable ButtonState Model) {
        this.data = Model;
        synchronized(this) {
            // With invalidate 0x10 this bit forms the 0x14 mask. Example: setModel(m) leaves 0x4;
            // 0x4 & 0x14 is non-zero, so the title bar receives m.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setActivity(@Nullable HomeActivity Activity) {
        this.activity = Activity;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleBar((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleBar(TitleBarBinding binding, int fieldId) {
        // A title change sets 0x1, which keeps hasPendingBindings true until the next pass. Since
        // 0x1 is not in the 0x14 mask, that pass only runs the title bar's own bindings.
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
        // Passed on so that LiveData in the included title bar is observed with the same owner.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonState model = data;
        if ((dirtyFlags & 0x14L) != 0) {
            this.titleBar.setViewModel(model);
        }
        // Runs on every pass, even one where the model bit is clear.
        executeBindingsOn(titleBar);
    }

}
