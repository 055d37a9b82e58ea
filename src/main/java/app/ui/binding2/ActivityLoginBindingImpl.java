/*
 * Binds the login layout's views to a LoginActivity, an SmsLoginViewModel and a ButtonState,
 * tracking what changed in one long of dirty bits. Setters and LiveData change callbacks only set
 * bits and request a rebind. executeBindings later snapshots and clears the bits, re-reads only
 * the LiveData whose own bit, the view-model bit or the invalidate bit is set, and pushes those
 * values, text watchers and click listeners into the views. Click listeners are small reusable
 * objects that forward each tap to a LoginActivity method. The included title bar gets the
 * ButtonState and has its bindings executed at the end of each pass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.common.ButtonState;
import app.ui.binding.ImageBindingAdapter;
import app.login.sms.SmsLoginViewModel;
import com.dalrotor.R;
import com.dalrotor.ui.user.login.dfzx.LoginActivity;
import com.dalrotor.widget.LinkTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    /**
     * Describes the single include: layout_base_title sits inside the root view (slot 0) and is
     * stored in slot 10 of the 13-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag. Their slots, 11 and 12, follow the
     * tagged slots 0 to 10.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Slot 2 takes the clear-phone click and clearVisibility. Slot 4 takes the refresh-code click
     * and the image loaded from imageUrl. Slot 6 takes the one-key-login click and
     * imageCodeVisibility.
     */
    @NonNull
    public final ImageView mboundView2;
    @NonNull
    public final AppCompatImageView mboundView4;
    @NonNull
    public final TextView mboundView6;
    // listeners
    public OneKeyLoginListener mActivityOneKeyLoginClickAndroidViewViewOnClickListener;
    /**
     * Each listener field is created on the first pass that has a non-null activity and then kept.
     * Later passes replace only its activity reference.
     */
    public GetCodeListener mActivityOnGetCodeClickAndroidViewViewOnClickListener;
    public ProtocolListener mActivityOnProtocolNoteClickAndroidViewViewOnClickListener;
    public ClearPhoneListener mActivityClearPhoneClickAndroidViewViewOnClickListener;
    public RefreshCodeListener mActivityOnRefreshImgCodeAndroidViewViewOnClickListener;
    // status bit map fields
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The size 13 must equal the slot count passed to mapBindings. Index 0 of setIncludes is
        // the root view that contains the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[] {"layout_base_title"},
                new int[] {10},
                new int[] {R.layout.layout_base_title});
        sViewsWithIds = new SparseIntArray();
        // R.id.layout_account fills slot 11, which the constructor casts to LinearLayout and
        // stores as formLayout. R.id.protocolLayout fills slot 12.
        sViewsWithIds.put(R.id.layout_account, 11);
        sViewsWithIds.put(R.id.protocolLayout, 12);
    }

    /**
     * mapBindings walks the view tree under root and fills a 13-slot array from binding tags, the
     * include description and the id table. The three-argument constructor then reads those slots.
     */
    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the view type the layout has at that index, so moving or retyping a
     * view in the layout must be matched here. The count 7 covers local field ids 0 to 6, the ids
     * onFieldChange handles.
     */
    public ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (LinearLayout) bindings[11],
            (AppCompatButton) bindings[5],
            (EditText) bindings[3],
            (LinearLayout) bindings[12],
            (ProgressBar) bindings[9],
            (EditText) bindings[1],
            (ImageView) bindings[7],
            (LinkTextView) bindings[8],
            (TitleBarBinding) bindings[10]);
        // Clearing the tags that mapBindings matched on leaves each bound view's tag null once
        // binding is set up.
        this.loginButton.setTag(null);
        this.imageCodeEditText.setTag(null);
        this.progressBar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (AppCompatImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.phoneEditText.setTag(null);
        this.protocolCheckImage.setTag(null);
        this.protocolText.setTag(null);
        // Makes this binding the container of the title binding, so a rebind the title requests is
        // routed through this binding.
        setContainedBinding(this.layoutBaseTitle);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x400 and schedules the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x400 forces every binding to be refreshed
        synchronized(this) {
                // Assigning instead of OR-ing is enough because 0x400 is in every mask
                // executeBindings tests. The first pass therefore updates every view whatever
                // other bits were set.
                mDirtyFlags = 0x400L;
        }
        // The title bar keeps its flags in its own binding, so it has to be invalidated
        // separately.
        layoutBaseTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and change callbacks use, so a bit set
        // on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, because executeBindings runs it
        // through executeBindingsOn.
        if (layoutBaseTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the ids the setters pass to notifyPropertyChanged: 1 is the model, 5 the
        // view model and 2 the activity. A wrongly typed object for a matching id fails at the
        // cast with ClassCastException.
        if (1 == variableId) {
            setModel((ButtonState) variable);
        }
        else if (5 == variableId) {
            setViewModel((SmsLoginViewModel) variable);
        }
        else if (2 == variableId) {
            setActivity((LoginActivity) variable);
        }
        else {
            // Any other id returns false so the caller knows this layout has no such variable.
            // Nothing is stored or scheduled.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter keeps the same order: store the field, set its bit under the lock, notify
     * observers of the variable id, then request a rebind. A null argument is accepted and is read
     * as null on the next pass.
     */
    public void setModel(@Nullable ButtonState Model) {
        this.mModel = Model;
        synchronized(this) {
            // Only the title bar reads the model: executeBindings tests 0x80 solely in the 0x480
            // mask.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setActivity(@Nullable LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Together with 0x400, this bit makes up the 0x600 mask that re-attaches every click
            // listener.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable SmsLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in all six LiveData masks (0x502 to 0x540) and in 0x500. Example:
            // setViewModel(vm) leaves 0x100; 0x100 & 0x504 is non-zero, so the image URL is
            // reloaded, and likewise for every other field and both watchers.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration (1 to
        // 6), or 0 for the title bar. Unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBaseTitle((TitleBarBinding) object, fieldId);
            case 1 :
                return onChangeImageCodeInput((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeCodeImageUrl((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeClearVisibility((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeButtonEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeProgressVisibility((MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeImageCodeVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutBaseTitle(TitleBarBinding LayoutBaseTitle, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the title dirty. Other ids return false and
        // schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageCodeInput(MutableLiveData<String> ImageCodeInput, int fieldId) {
        // A LiveData value change arrives with fieldId 0. Setting 0x2 makes the next pass re-read
        // imageCodeInput into imageCodeEditText, and returning true lets ViewDataBinding schedule
        // that pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCodeImageUrl(MutableLiveData<String> CodeImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeClearVisibility(MutableLiveData<Integer> ClearVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeButtonEnabled(MutableLiveData<Boolean> ButtonEnabled, int fieldId) {
        // 0x10 takes part in the 0x510 mask both when submitEnabled is read and when
        // loginButton.setEnabled is called.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressVisibility(MutableLiveData<Integer> ProgressVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, the bit executeBindings uses for viewModel.imageCodeVisibility, registered
     * under id 6.
     */
    public final boolean onChangeImageCodeVisibility(MutableLiveData<Integer> ImageCodeVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // LiveData registrations observe only while a lifecycle owner is set. The included title
        // bar needs the same owner for its own LiveData, so it is passed down.
        super.setLifecycleOwner(lifecycleOwner);
        this.layoutBaseTitle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bits: 0x1 title, 0x2 imageCodeInput, 0x4 codeImageUrl, 0x8 clearVisibility, 0x10
     * buttonEnabled, 0x20 progressVisibility, 0x40 imageCodeVisibility, 0x80 model, 0x100
     * viewModel, 0x200 activity, 0x400 invalidate all.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets a fresh bit and triggers another pass. Otherwise it would be wiped when the pass
        // ends.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelImageCodeInputGetValue = null;
        // The variables are read into locals once, so the whole pass works from one model, view
        // model and activity even if a setter runs meanwhile.
        ButtonState model = mModel;
        int viewModelClearVisibilityGetValue = 0;
        String viewModelCodeImageUrlGetValue = null;
        SmsLoginViewModel.CodeWatcher viewModelCodeWatcher = null;
        SmsLoginViewModel viewModel = mViewModel;
        boolean viewModelButtonEnabledGetValue = false;
        int viewModelProgressVisibilityGetValue = 0;
        SmsLoginViewModel.PhoneWatcher viewModelPhoneWatcher = null;
        int viewModelImageCodeVisibilityGetValue = 0;
        LoginActivity activity = mActivity;
        OneKeyLoginListener oneKeyLoginListener = null;
        GetCodeListener getCodeListener = null;
        ProtocolListener protocolListener = null;
        ClearPhoneListener clearPhoneListener = null;
        RefreshCodeListener refreshCodeListener = null;

        // 0x57e is 0x400 | 0x100 plus the six LiveData bits 0x2 to 0x40. A pass caused only by the
        // title (0x1), the model (0x80) or the activity (0x200) skips every view-model read.
        if ((dirtyFlags & 0x57eL) != 0) {
            // 0x502 = imageCodeInput changed, new viewModel, or invalidate. Each block below
            // follows the same pattern with its own bit.
            if ((dirtyFlags & 0x502L) != 0) {
                    LiveData<String> viewModelImageCodeInput = null;
                    if (viewModel != null) {
                        viewModelImageCodeInput = viewModel.imageCodeInput;
                    }
                    // Passing the current LiveData, or null when there is no view model, moves the
                    // observer for local field 1 onto it. The previous view model's LiveData then
                    // no longer reaches onFieldChange.
                    updateLiveDataRegistration(1, viewModelImageCodeInput);
                    if (viewModelImageCodeInput != null) {
                        viewModelImageCodeInputGetValue = viewModelImageCodeInput.getValue();
                    }
            }
            if ((dirtyFlags & 0x504L) != 0) {
                    LiveData<String> viewModelCodeImageUrl = null;
                    if (viewModel != null) {
                        viewModelCodeImageUrl = viewModel.imageUrl;
                    }
                    updateLiveDataRegistration(2, viewModelCodeImageUrl);
                    if (viewModelCodeImageUrl != null) {
                        viewModelCodeImageUrlGetValue = viewModelCodeImageUrl.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    LiveData<Integer> viewModelClearVisibility = null;
                    if (viewModel != null) {
                        viewModelClearVisibility = viewModel.clearVisibility;
                    }
                    updateLiveDataRegistration(3, viewModelClearVisibility);
                    // safeUnbox turns a missing LiveData or a null value into 0, which
                    // setVisibility treats as View.VISIBLE. So a view model whose clearVisibility
                    // holds null shows the slot-2 view.
                    viewModelClearVisibilityGetValue = ViewDataBinding.safeUnbox(
                            viewModelClearVisibility != null ? viewModelClearVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x510L) != 0) {
                    LiveData<Boolean> viewModelButtonEnabled = null;
                    if (viewModel != null) {
                        viewModelButtonEnabled = viewModel.submitEnabled;
                    }
                    updateLiveDataRegistration(4, viewModelButtonEnabled);
                    // A null submitEnabled value unboxes to false, so loginButton stays disabled
                    // until the LiveData holds true.
                    viewModelButtonEnabledGetValue = ViewDataBinding.safeUnbox(
                            viewModelButtonEnabled != null ? viewModelButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x520L) != 0) {
                    LiveData<Integer> viewModelProgressVisibility = null;
                    if (viewModel != null) {
                        viewModelProgressVisibility = viewModel.loadingVisible;
                    }
                    updateLiveDataRegistration(5, viewModelProgressVisibility);
                    viewModelProgressVisibilityGetValue = ViewDataBinding.safeUnbox(
                            viewModelProgressVisibility != null ? viewModelProgressVisibility.getValue() : null);
            }
            // The watchers are plain fields, not LiveData, so they are fetched only when the view
            // model changes or on invalidate. With a null view model they stay null.
            if (((dirtyFlags & 0x500L) != 0) && (viewModel != null)) {
                viewModelPhoneWatcher = viewModel.phoneWatcher;
                viewModelCodeWatcher = viewModel.codeWatcher;
            }
            if ((dirtyFlags & 0x540L) != 0) {
                    LiveData<Integer> viewModelImageCodeVisibility = null;
                    if (viewModel != null) {
                        viewModelImageCodeVisibility = viewModel.imageCodeVisibility;
                    }
                    updateLiveDataRegistration(6, viewModelImageCodeVisibility);
                    viewModelImageCodeVisibilityGetValue = ViewDataBinding.safeUnbox(
                            viewModelImageCodeVisibility != null ? viewModelImageCodeVisibility.getValue() : null);
            }
        }

        // click listeners are reused and only rebound when the activity changes
        if (((dirtyFlags & 0x600L) != 0) && (activity != null)) {
            // 0x600 means the activity changed or a full invalidate. With a null activity this
            // block is skipped, every listener local stays null, and the setOnClickListener calls
            // below clear the clicks; for example, setActivity(null) sets 0x200 and all six views
            // lose their listeners.
            if (mActivityOneKeyLoginClickAndroidViewViewOnClickListener == null) {
                mActivityOneKeyLoginClickAndroidViewViewOnClickListener = new OneKeyLoginListener();
            }
            // setActivity returns the listener itself for a non-null activity, so the same
            // instance is re-attached after each activity change.
            oneKeyLoginListener = mActivityOneKeyLoginClickAndroidViewViewOnClickListener.setActivity(activity);
            if (mActivityOnGetCodeClickAndroidViewViewOnClickListener == null) {
                mActivityOnGetCodeClickAndroidViewViewOnClickListener = new GetCodeListener();
            }
            getCodeListener = mActivityOnGetCodeClickAndroidViewViewOnClickListener.setActivity(activity);
            if (mActivityOnProtocolNoteClickAndroidViewViewOnClickListener == null) {
                mActivityOnProtocolNoteClickAndroidViewViewOnClickListener = new ProtocolListener();
            }
            protocolListener = mActivityOnProtocolNoteClickAndroidViewViewOnClickListener.setActivity(activity);
            if (mActivityClearPhoneClickAndroidViewViewOnClickListener == null) {
                mActivityClearPhoneClickAndroidViewViewOnClickListener = new ClearPhoneListener();
            }
            clearPhoneListener = mActivityClearPhoneClickAndroidViewViewOnClickListener.setActivity(activity);
            if (mActivityOnRefreshImgCodeAndroidViewViewOnClickListener == null) {
                mActivityOnRefreshImgCodeAndroidViewViewOnClickListener = new RefreshCodeListener();
            }
            refreshCodeListener = mActivityOnRefreshImgCodeAndroidViewViewOnClickListener.setActivity(activity);
        }

        // Each view update below tests the same mask as the read that produced its value. A local
        // left at its default by a skipped read is therefore never applied.
        if ((dirtyFlags & 0x510L) != 0) {
            this.loginButton.setEnabled(viewModelButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // loginButton gets the get-code handler. protocolCheckImage and protocolText share a
            // single ProtocolListener.
            this.loginButton.setOnClickListener(getCodeListener);
            this.mboundView2.setOnClickListener(clearPhoneListener);
            this.mboundView4.setOnClickListener(refreshCodeListener);
            this.mboundView6.setOnClickListener(oneKeyLoginListener);
            this.protocolCheckImage.setOnClickListener(protocolListener);
            this.protocolText.setOnClickListener(protocolListener);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            TextViewBindingAdapter.setText(this.imageCodeEditText, viewModelImageCodeInputGetValue);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // Slot 1 (phoneEditText) is the phone, next to its clear button in slot 2, and slot 3
            // (imageCodeEditText) the captcha, as LoginActivity reads them.
            // A watcher already added in an earlier pass is removed first, so it is never added twice.
            this.phoneEditText.removeTextChangedListener(viewModelPhoneWatcher);
            this.phoneEditText.addTextChangedListener(viewModelPhoneWatcher);
            this.imageCodeEditText.removeTextChangedListener(viewModelCodeWatcher);
            this.imageCodeEditText.addTextChangedListener(viewModelCodeWatcher);
        }
        if ((dirtyFlags & 0x520L) != 0) {
            // The int from loadingVisible goes to setVisibility unchanged.
            this.progressBar.setVisibility(viewModelProgressVisibilityGetValue);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            this.mboundView2.setVisibility(viewModelClearVisibilityGetValue);
        }
        if ((dirtyFlags & 0x504L) != 0) {
            ImageView codeImage = this.mboundView4;
            // The same login_img_code_default drawable is resolved twice from the slot-4 view's
            // context and passed with the URL. The URL is null when there is no view model or the
            // LiveData holds no value yet.
            ImageBindingAdapter.loadImage(codeImage, viewModelCodeImageUrlGetValue,
                    AppCompatResources.getDrawable(codeImage.getContext(), R.drawable.login_img_code_default),
                    AppCompatResources.getDrawable(this.mboundView4.getContext(), R.drawable.login_img_code_default));
        }
        if ((dirtyFlags & 0x540L) != 0) {
            this.mboundView6.setVisibility(viewModelImageCodeVisibilityGetValue);
        }
        // 0x480 means the model changed or a full invalidate. The ButtonState goes only to the
        // title bar; no view in this layout reads it.
        if ((dirtyFlags & 0x480L) != 0) {
            this.layoutBaseTitle.setViewModel(model);
        }
        // Runs the title bar's pending bindings inside this pass, after its ButtonState was set
        // above, so both layouts update together.
        executeBindingsOn(layoutBaseTitle);
    }
    // Listener Stub Implementations
    @NBSInstrumented
    public static class OneKeyLoginListener implements android.view.View.OnClickListener{
        /**
         * onClick calls through this reference. executeBindings attaches the listener only after
         * setActivity has received a non-null activity.
         */
        public LoginActivity activity;

        public OneKeyLoginListener setActivity(LoginActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets the caller pass the result straight to
            // setOnClickListener to clear the click.
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Instrumentation enter and exit calls bracket the forwarded call to the activity.
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.activity.onOneKeyLoginClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class GetCodeListener implements android.view.View.OnClickListener{
        public LoginActivity activity;

        public GetCodeListener setActivity(LoginActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // Forwards to onGetCodeClick, the handler executeBindings attaches to loginButton.
            this.activity.onGetCodeClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class ProtocolListener implements android.view.View.OnClickListener{
        public LoginActivity activity;

        public ProtocolListener setActivity(LoginActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // Shared by protocolCheckImage and protocolText, so a tap on either runs
            // onProtocolNoteClick.
            this.activity.onProtocolNoteClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class ClearPhoneListener implements android.view.View.OnClickListener{
        public LoginActivity activity;

        public ClearPhoneListener setActivity(LoginActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // Attached to the slot-2 view, whose visibility follows clearVisibility.
            this.activity.clearPhoneClick(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    @NBSInstrumented
    public static class RefreshCodeListener implements android.view.View.OnClickListener{
        public LoginActivity activity;

        public RefreshCodeListener setActivity(LoginActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            // Attached to the slot-4 view, the same view that shows the image loaded from
            // imageUrl.
            this.activity.onRefreshImgCode(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

}
