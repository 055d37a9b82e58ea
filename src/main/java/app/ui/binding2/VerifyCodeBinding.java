/*
 * Binds the verification code screen to a ButtonState, a VerifyCodeViewModel and the
 * VerifyCodeActivity. Setters and LiveData callbacks only OR bits into dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits and re-reads and re-registers the view
 * model's LiveData whose bits are set. It then writes the progress visibility, hint text, resend
 * button text, enabled state and click listener, plus the code-complete listener on the input. The
 * ButtonState goes to the included title bar, whose bindings run at the end of each pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.common.ButtonState;
import app.login.verify.VerifyCodeViewModel;

import com.dalrotor.R;
import com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity;
import com.dalrotor.widget.VerificationCodeInput;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class VerifyCodeBinding extends VerifyCodeBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;

    static {
        // There are six slots: 0 root, 1 hint text, 2 code input, 3 resend button, 4 progress bar,
        // and 5 the title bar binding placed by this include entry.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0,
                new String[]{"layout_base_title"},
                new int[]{5},
                new int[]{R.layout.layout_base_title});
    }

    /**
     * No id lookups are made; the slots are filled from the root's tagged views and the include.
     */
    @Nullable
    public static final SparseIntArray viewIds = null;
    /**
     * Each listener object is created the first time it is needed and then reused. Later passes
     * only change the target it calls.
     */
    public ReGetCodeClickListenerImpl clickListener;
    public CodeCompleteListenerImpl completeListener;
    /**
     * Bits: 1 loadingVisibility, 2 title, 4 hintText, 8 countdownText, 16 resendEnabled, 32 model,
     * 64 view model, 128 activity, 256 full refresh. The value is -1 until invalidateAll sets it
     * to 256.
     */
    public long dirtyFlags = -1;
    @NonNull
    public final ConstraintLayout root;

    public VerifyCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewIds));
    }

    public VerifyCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Five local fields, in the order handled by onFieldChange: 0 loadingVisibility, 1 title
        // bar, 2 hintText, 3 countdownText, 4 resendEnabled.
        super(bindingComponent, root, 5
                , (VerificationCodeInput) bindings[2]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[1]
                , (AppCompatButton) bindings[3]
                , (TitleBarBinding) bindings[5]
        );
        // Binding tags are cleared from each bound view and the root once they are stored.
        this.codeInput.setTag(null);
        this.progressBar.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.hintText.setTag(null);
        this.reGetCodeButton.setTag(null);

        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 256 alone passes every mask in executeBindings, so every view and listener is
            // rewritten.
            this.dirtyFlags = 256;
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
        // Ids 1, 5 and 2 map to the model, the view model and the activity. setViewModel stores
        // into the base field codeViewModel.
        if (1 == variableId) {
            setModel((ButtonState) variable);
        } else if (5 == variableId) {
            setViewModel((VerifyCodeViewModel) variable);
        } else if (2 == variableId) {
            setActivity((VerifyCodeActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id routes to the handler for the LiveData registered under that id in
        // executeBindings. Case 3 is the countdownText registration; its handler is named for the
        // button text that countdownText feeds.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelProgress((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeTitle((TitleBarBinding) object, fieldId);
            case 2:
                return onChangeViewModelText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelButtonText((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModelProgress(MutableLiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTitle(TitleBarBinding TitleLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelText(MutableLiveData<String> ViewModelText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 makes executeBindings re-read countdownText and reset the resend button's label.
     */
    public final boolean onChangeViewModelButtonText(MutableLiveData<String> ViewModelButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 makes executeBindings re-read resendEnabled and update whether the resend button can
     * be clicked.
     */
    public final boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a change during this pass sets bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelProgressGetValue = 0;
        boolean viewModelEnabledGetValue = false;
        String viewModelCountdownTextGetValue = null;
        String viewModelHintTextGetValue = null;

        ButtonState model = this.model;
        VerifyCodeViewModel viewModel = this.codeViewModel;
        VerifyCodeActivity activity = this.activity;
        CodeCompleteListenerImpl viewModelOnCompleteListener = null;
        LiveData<Integer> viewModelProgress = null;
        LiveData<Boolean> viewModelEnabled = null;
        ReGetCodeClickListenerImpl activityReGetCodeClickAndroidViewViewOnClickListener = null;
        LiveData<String> viewModelHintText = null;
        LiveData<String> viewModelCountdownText = null;
        // 349 is 256 + 64 + 16 + 8 + 4 + 1, covering every cause that needs the view model's data.
        // Activity (128), model (32) and title (2) changes skip this block.
        if ((dirtyFlags & 349) != 0) {


            // 321 is 256 + 64 + 1: a full refresh, a new view model or a new loadingVisibility
            // value.
            if ((dirtyFlags & 321) != 0) {

                // read viewModel != null ? viewModel.loadingVisibility : null
                viewModelProgress = (viewModel != null) ? viewModel.loadingVisibility : null;
                // Points local field 0 at the current view model's LiveData, or clears it when the
                // view model is null.
                updateLiveDataRegistration(0, viewModelProgress);


                // read ViewDataBinding.safeUnbox(viewModel != null ? viewModel.loadingVisibility.getValue() : null)
                viewModelProgressGetValue = ViewDataBinding.safeUnbox((viewModelProgress != null) ? viewModelProgress.getValue() : null);
            }
            // 320 is 256 + 64. The listener depends only on which view model is set, not on any
            // LiveData value.
            if ((dirtyFlags & 320) != 0) {

                if (viewModel != null) {
                    // read viewModel::onComplete
                    viewModelOnCompleteListener = (completeListener == null) ? (completeListener = new CodeCompleteListenerImpl()) : completeListener;
                    // Inside this branch the view model is non-null, so setValue hands back the
                    // cached listener, now aimed at it. With a null view model the variable stays
                    // null and the input is given no listener.
                    viewModelOnCompleteListener = viewModelOnCompleteListener.setValue(viewModel);
                }
            }
            // 324 is 256 + 64 + 4; hintText feeds the hint TextView.
            if ((dirtyFlags & 324) != 0) {

                // read viewModel != null ? viewModel.hintText : null
                viewModelHintText = (viewModel != null) ? viewModel.hintText : null;
                updateLiveDataRegistration(2, viewModelHintText);


                // read viewModel != null ? viewModel.hintText.getValue() : null
                viewModelHintTextGetValue = ((viewModelHintText != null) ? viewModelHintText.getValue() : null);
            }
            // 328 is 256 + 64 + 8; countdownText feeds the resend button's label.
            if ((dirtyFlags & 328) != 0) {

                // read viewModel != null ? viewModel.countdownText : null
                viewModelCountdownText = (viewModel != null) ? viewModel.countdownText : null;
                updateLiveDataRegistration(3, viewModelCountdownText);


                // read viewModel != null ? viewModel.countdownText.getValue() : null
                viewModelCountdownTextGetValue = ((viewModelCountdownText != null) ? viewModelCountdownText.getValue() : null);
            }
            // 336 is 256 + 64 + 16. A null view model or null value unboxes to false, which leaves
            // the resend button disabled.
            if ((dirtyFlags & 336) != 0) {

                // read viewModel != null ? viewModel.resendEnabled : null
                viewModelEnabled = (viewModel != null) ? viewModel.resendEnabled : null;
                updateLiveDataRegistration(4, viewModelEnabled);


                // read ViewDataBinding.safeUnbox(viewModel != null ? viewModel.resendEnabled.getValue() : null)
                viewModelEnabledGetValue = ViewDataBinding.safeUnbox((viewModelEnabled != null) ? viewModelEnabled.getValue() : null);
            }
        }
        // 384 is 256 + 128, so only a full refresh or setActivity rebuilds the click listener.
        // With a null activity it stays null and the button's listener is cleared.
        if ((dirtyFlags & 384) != 0) {

            // read activity::reGetCodeClick
            if (activity != null) {
                activityReGetCodeClickAndroidViewViewOnClickListener = (clickListener == null) ? (clickListener = new ReGetCodeClickListenerImpl()) : clickListener;
                activityReGetCodeClickAndroidViewViewOnClickListener = activityReGetCodeClickAndroidViewViewOnClickListener.setValue(activity);
            }
        }
        if ((dirtyFlags & 320) != 0) {

            this.codeInput.setOnCompleteListener(viewModelOnCompleteListener);
        }
        if ((dirtyFlags & 321) != 0) {

            // The Integer is used directly as a visibility constant. A null value unboxes to 0,
            // which is View.VISIBLE.
            this.progressBar.setVisibility(viewModelProgressGetValue);
        }
        if ((dirtyFlags & 324) != 0) {

            TextViewBindingAdapter.setText(this.hintText, viewModelHintTextGetValue);
        }
        if ((dirtyFlags & 336) != 0) {

            this.reGetCodeButton.setEnabled(viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 384) != 0) {

            this.reGetCodeButton.setOnClickListener(activityReGetCodeClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 328) != 0) {

            TextViewBindingAdapter.setText(this.reGetCodeButton, viewModelCountdownTextGetValue);
        }
        // 288 is 256 + 32: a full refresh or setModel.
        if ((dirtyFlags & 288) != 0) {
            this.titleLayout.setViewModel(model);
        }
        // Flushes the title bar's own pending bindings after its model has been set above.
        ViewDataBinding.executeBindingsOn(titleLayout);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the title bar the same lifecycle owner, so its observers follow this screen's
        // lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    public void setModel(@Nullable ButtonState Model) {
        this.model = Model;
        synchronized (this) {
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 64 is part of every view-model mask (321, 320, 324, 328, 336), so replacing the view
     * model refreshes all of its views, observers and the complete listener.
     */
    public void setViewModel(@Nullable VerifyCodeViewModel ViewModel) {
        this.codeViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 64;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Bit 128 only affects the resend button's click listener, through mask 384.
     */
    public void setActivity(@Nullable VerifyCodeActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            dirtyFlags |= 128;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Forwards resend clicks to the activity's reGetCodeClick, with instrumentation enter and exit
     * calls around the call. Because setValue returns null for a null activity, the button is
     * given this listener only while it has a target.
     */
    @NBSInstrumented
    public static class ReGetCodeClickListenerImpl implements View.OnClickListener {
        public VerifyCodeActivity value;

        public ReGetCodeClickListenerImpl setValue(VerifyCodeActivity value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {

            NBSActionInstrumentation.onClickEventEnter(v, this);
            value.reGetCodeClick(v);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Passes a completed code to the view model's onComplete, which logs in. setValue returns null for a null
     * view model.
     */
    public static class CodeCompleteListenerImpl implements VerificationCodeInput.CodeCompleteListener {
        /**
         * The target view model, replaced on each pass in which bit 64 or 256 is set.
         */
        public VerifyCodeViewModel value;

        @Override
        public void onComplete(String code) {

            // Called by the code input with the entered code. value is non-null whenever this
            // listener is attached, because executeBindings passes the listener on only for a
            // non-null view model.
            value.onComplete(code);
        }

        public CodeCompleteListenerImpl setValue(VerifyCodeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
