/*
 * Binds the developer screen: the view model's infoText LiveData fills an info text view, the
 * activity's copyToken is wired to a copy text view, and the ButtonState is passed to the included
 * title bar. Setters and LiveData callbacks only set dirty bits and request a rebind;
 * executeBindings then clears the bits and updates only the views whose masks match. The title
 * bar's lifecycle owner, invalidation and pending state follow this binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.common.ButtonState;
import app.develop.DevelopViewModel;
import com.dalrotor.R;
import com.dalrotor.ui.dev.DevelopActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Shows the view model's info text and a copy button wired to the activity. Dirty bits: 0x1 info
 * text LiveData, 0x2 title bar binding, 0x4 viewModel, 0x8 data, 0x10 activity, 0x20 full
 * invalidation.
 */
public class DevelopContentBinding extends DevelopBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sparseIntArray;
    static {
        // Four slots: 0 root, 1 info text, 2 copy text, 3 the layout_base_title include under
        // slot 0.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
            new String[] {"layout_base_title"},
            new int[] {3},
            new int[] {R.layout.layout_base_title});
        sparseIntArray = null;
    }
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView infoView;
    @NonNull
    public final TextView copyView;
    public CopyClickListener copyClickListener;

    public DevelopContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIntArray));
    }
    public DevelopContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the info text LiveData and slot 1 the title bar binding,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (TitleBarBinding) bindings[3]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoView = (TextView) bindings[1];
        this.infoView.setTag(null);
        this.copyView = (TextView) bindings[2];
        this.copyView.setTag(null);
        // Registers the title bar as a child binding so its changes are tracked through this one.
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // Sets every dirty bit so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings, so this single bit reruns all
                // bindings.
                mDirtyFlags = 0x20L;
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
        // Pending work in the title bar counts as pending here because executeBindings runs it
        // too.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Matches the three setter ids; any other id returns false so the caller knows the
        // variable is not part of this layout.
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((DevelopViewModel) variable);
        }
        else if (1 == variableId) {
            setData((ButtonState) variable);
        }
        else if (2 == variableId) {
            setActivity((DevelopActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ButtonState data) {
        // Only sets bit 0x8, so the next executeBindings updates just the title bar's view model:
        // 0x8 misses both 0x25 and 0x30 but hits 0x28.
        this.data = data;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setActivity(@Nullable DevelopActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable DevelopViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The title bar gets the same owner so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInfoTextChanged((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onTitleBarChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onInfoTextChanged(MutableLiveData<String> InfoTextLiveData, int fieldId) {
        // Only field id 0 marks the info text dirty and returns true; other ids are ignored.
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
    public final boolean onTitleBarChanged(TitleBarBinding TitleBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock keeps a change made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelInfoTextGetValue = null;
        DevelopViewModel viewModel = this.viewModel;
        CopyClickListener activityCopyTokenAndroidViewViewOnClickListener = null;
        LiveData<String> viewModelInfoText = null;
        ButtonState data = this.data;
        DevelopActivity activity = this.activity;

        // 0x25 is invalidation, view model or info text LiveData.
        if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    viewModelInfoText = viewModel.infoText;
                }
                // Points local field 0 at the current infoText, or at none when the view model is
                // null, so later changes come back through onInfoTextChanged.
                updateLiveDataRegistration(0, viewModelInfoText);

                if (viewModelInfoText != null) {
                    viewModelInfoTextGetValue = viewModelInfoText.getValue();
                }
        }
        // 0x30 is invalidation or activity; the listener is built once and then repointed.
        if ((dirtyFlags & 0x30L) != 0) {
                if (activity != null) {
                    if (copyClickListener == null) {
                        copyClickListener = new CopyClickListener();
                    }
                    activityCopyTokenAndroidViewViewOnClickListener = copyClickListener.setActivity(activity);
                }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // A missing view model or an unset info text passes null.
            TextViewBindingAdapter.setText(this.infoView, viewModelInfoTextGetValue);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // A null activity leaves the listener null, which clears the copy view's click
            // listener.
            this.copyView.setOnClickListener(activityCopyTokenAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.titleBar.setViewModel(data);
        }
        // Runs the title bar's pending bindings after its view model may have been replaced above.
        executeBindingsOn(titleBar);
    }

    @NBSInstrumented
    public static class CopyClickListener implements View.OnClickListener{
        public DevelopActivity activity;
        public CopyClickListener setActivity(DevelopActivity activity) {
            this.activity = activity;
            // Returns null for a null activity so the copy view gets no listener that would fail
            // in onClick.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.activity.copyToken(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // bits of the values changed since the last executeBindings; -1 marks all of them
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
