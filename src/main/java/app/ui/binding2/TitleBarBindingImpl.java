/*
 * Drives the title bar from one ButtonState: its icon and right image resources, background color
 * and left and right click handlers are read as plain fields, while the title text and the right
 * image's visibility come from LiveData observed in local fields 1 and 0. Setting the view model
 * or a LiveData change only sets dirty bits; executeBindings clears them and touches only the
 * views whose masks match. The binding has no included layouts or child bindings of its own.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.common.ButtonState;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Binds one ButtonState to the title bar (layout_base_title): a left icon, a title and a right
 * image. Dirty bits: 0x1 visibility LiveData, 0x2 text LiveData, 0x4 viewModel, 0x8 full
 * invalidation.
 */
public class TitleBarBindingImpl extends TitleBarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray sparseIntArray = null;
    @NonNull
    public final LinearLayout rootLayout;
    public LeftClickListener leftClickListener;
    public RightClickListener rightClickListener;

    public TitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 left image, 2 title text, 3 right image; there are no includes and
        // no views looked up by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIntArray));
    }

    public TitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 the visibility LiveData and slot 1 the text LiveData, as
        // dispatched in onFieldChange.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
        );
        this.imageLeft.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageRight.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask below, so this bit alone reruns all bindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setViewModel((ButtonState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ButtonState viewModel) {
        // 0x4 also falls in every narrower mask, so a new view model rereads and re-registers both
        // LiveData and redoes icons, color and listeners.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onVisibilityChanged((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onTextChanged((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onVisibilityChanged(MutableLiveData<Integer> VisibilityLiveData, int fieldId) {
        // Only field id 0 marks the bit and returns true; other ids are ignored.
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
    public final boolean onTextChanged(MutableLiveData<String> TextLiveData, int fieldId) {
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
        LiveData<Integer> visibilityViewModelVisibility = null;
        String textViewModelTextGetValue = null;
        int viewModelIconRes = 0;
        int visibilityViewModelVisibilityGetValue = 0;
        ButtonState viewModel = this.viewModel;
        RightClickListener viewModelClickHandlerClickToOnRightClickAndroidViewViewOnClickListener = null;
        LeftClickListener viewModelClickHandlerClickToOnLeftClickAndroidViewViewOnClickListener = null;
        LiveData<String> textViewModelText = null;
        int viewModelRightImage = 0;
        int viewModelTextColor = 0;

        // 0xf covers all four bits; inside, 0xd selects the visibility, 0xc the plain fields and
        // 0xe the title text.
        if ((dirtyFlags & 0xfL) != 0) {
            // For example a visibility change alone gives 0x1: it hits 0xd only, so just the right
            // image's visibility is reread and set while the text, icons and listeners stay as
            // they are.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    visibilityViewModelVisibility = viewModel.visibility;
                }
                // Re-points slot 0 to the current visibility LiveData, or to none for a null view
                // model, so later changes arrive at onVisibilityChanged.
                updateLiveDataRegistration(0, visibilityViewModelVisibility);
                // A missing LiveData or value unboxes to 0, which is View.VISIBLE, so the right
                // image is shown by default.
                visibilityViewModelVisibilityGetValue = ViewDataBinding.safeUnbox(visibilityViewModelVisibility != null ? visibilityViewModelVisibility.getValue() : null);
            }
            // With a null view model these stay 0 and null, so the views below get resource 0,
            // color 0 and no click listeners.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelIconRes = viewModel.iconRes;
                // The value from resolveBackgroundColor becomes the root layout's background
                // drawable below.
                viewModelTextColor = viewModel.resolveBackgroundColor();
                if (rightClickListener == null) {
                    rightClickListener = new RightClickListener();
                }
                viewModelClickHandlerClickToOnRightClickAndroidViewViewOnClickListener = rightClickListener.setData(viewModel);
                viewModelRightImage = viewModel.rightIconRes;
                if (leftClickListener == null) {
                    leftClickListener = new LeftClickListener();
                }
                viewModelClickHandlerClickToOnLeftClickAndroidViewViewOnClickListener = leftClickListener.setData(viewModel);
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    textViewModelText = viewModel.text;
                }
                // Re-points slot 1 to the current text LiveData so later text changes arrive at
                // onTextChanged.
                updateLiveDataRegistration(1, textViewModelText);
                if (textViewModelText != null) {
                    textViewModelTextGetValue = textViewModelText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageLeft.setOnClickListener(viewModelClickHandlerClickToOnLeftClickAndroidViewViewOnClickListener);
            this.imageLeft.setImageResource(viewModelIconRes);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(viewModelTextColor));
            this.imageRight.setOnClickListener(viewModelClickHandlerClickToOnRightClickAndroidViewViewOnClickListener);
            this.imageRight.setImageResource(viewModelRightImage);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.imageRight.setVisibility(visibilityViewModelVisibilityGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null text LiveData or value passes null as the title.
            TextViewBindingAdapter.setText(this.textTitle, textViewModelTextGetValue);
        }
    }

    @NBSInstrumented
    public static class LeftClickListener implements View.OnClickListener{
        public ButtonState value;
        public LeftClickListener setData(ButtonState value) {
            this.value = value;
            // Returns null for a null ButtonState so the image gets no listener that would fail in
            // onClick.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.onLeftClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class RightClickListener implements View.OnClickListener{
        public ButtonState value;
        public RightClickListener setData(ButtonState value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.value.onRightClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    // bits of the values changed since the last executeBindings; -1 marks all of them
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
