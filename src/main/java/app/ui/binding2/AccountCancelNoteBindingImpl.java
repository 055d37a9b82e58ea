/*
 * Connects the account cancel note screen to its data: a checkbox, a note text and an included
 * title bar are bound to a ButtonState for the title bar, to a view model whose agreeChecked
 * LiveData drives the note, and to the activity that receives clicks. Setters and LiveData
 * callbacks only set bits in mDirtyFlags and request a rebind, and executeBindings later takes and
 * clears those bits and updates just the views whose bits are set. Dirty bits: 0x1 agreeChecked
 * LiveData, 0x2 title bar binding, 0x4 data, 0x8 view model, 0x10 activity, 0x20 full
 * invalidation. The included title bar is invalidated, given a lifecycle owner and executed
 * together with this binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ui.common.ButtonState;
import app.ui.flag.AccountFlagViewModel;
import com.dalrotor.R;
import com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

public class AccountCancelNoteBindingImpl extends AccountCancelNoteBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final SparseIntArray sparseIntArray;
    static {
        // Four slots: 0 root, 1 agree checkbox, 2 note text, 3 the layout_base_title include
        // placed under slot 0.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
            new String[] {"layout_base_title"},
            new int[] {3},
            new int[] {R.layout.layout_base_title});
        sparseIntArray = null;
    }
    @NonNull
    public final LinearLayout rootLayout;
    public CheckChangeListener checkChangeListener;
    public CancelClickListener cancelClickListener;

    public AccountCancelNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sparseIntArray));
    }

    public AccountCancelNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 is the agreeChecked LiveData and slot 1 the title bar binding,
        // as dispatched in onFieldChange.
        super(bindingComponent, root, 2
                , (TextView) bindings[2]
                , (AppCompatCheckBox) bindings[1]
                , (TitleBarBinding) bindings[3]
        );
        this.textNote.setTag(null);
        this.checkAgree.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the title bar as a child so its pending state is tracked through this binding.
        setContainedBinding(this.includedTitle);
        setRootTag(root);
        // Marks every binding dirty so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask tested in executeBindings, so this one bit reruns
                // them all; assignment rather than OR drops the finer bits it already covers.
                mDirtyFlags = 0x20L;
        }
        includedTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are matched to the three setters; any other id returns false so the caller can
        // tell the variable does not belong to this layout.
        if (1 == variableId) {
            setData((ButtonState) variable);
        }
        else if (5 == variableId) {
            setViewModel((AccountFlagViewModel) variable);
        }
        else if (2 == variableId) {
            setActivity((AccountCancelNoteActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ButtonState data) {
        // The ButtonState goes into the viewModel field, which executeBindings reads as data and
        // hands to the title bar under bit 0x4.
        this.viewModel = data;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setActivity(@Nullable AccountCancelNoteActivity activity) {
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setViewModel(@Nullable AccountFlagViewModel viewModel) {
        this.noteViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The title bar gets the same owner so its LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includedTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAgreeChanged((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onTitleBarChanged((TitleBarBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onAgreeChanged(MutableLiveData<Boolean> AgreeLiveData, int fieldId) {
        // Only field id 0 sets the dirty bit and returns true; any other id is ignored.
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
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonState data = this.viewModel;

        Boolean agreeViewModelAgreeGetValue = null;
        AccountFlagViewModel noteViewModel = this.noteViewModel;

        CheckChangeListener activityOnAgreeCheckedChangedListener = null;
        CancelClickListener activityAccountCancellationAndroidViewViewOnClickListener = null;
        LiveData<Boolean> agreeViewModelAgree = null;
        AccountCancelNoteActivity activity = this.activity;
        boolean agreeViewModelAgreeGetValueBoolean = false;

        // 0x29 is invalidation, view model or agree LiveData; for example a call to setActivity
        // alone gives 0x10, which misses this mask, so the LiveData is not reread.
        if ((dirtyFlags & 0x29L) != 0) {
                if (noteViewModel != null) {
                    agreeViewModelAgree = noteViewModel.agreeChecked;
                }
                // Points local field 0 at the current LiveData, or at none when the view model is
                // null, so later agreeChecked changes reach onAgreeChanged.
                updateLiveDataRegistration(0, agreeViewModelAgree);

                if (agreeViewModelAgree != null) {
                    agreeViewModelAgreeGetValue = agreeViewModelAgree.getValue();
                }

                // A missing view model or a LiveData with no value unboxes to false, which
                // disables the note text below.
                agreeViewModelAgreeGetValueBoolean = ViewDataBinding.safeUnbox(agreeViewModelAgreeGetValue);
        }
        // 0x30 is invalidation or activity; the listener objects are created once and after that
        // only repointed at the new activity.
        if ((dirtyFlags & 0x30L) != 0) {
                if (activity != null) {
                    if (checkChangeListener == null) {
                        checkChangeListener = new CheckChangeListener();
                    }
                    // With a null activity both listeners stay null, so the views below get their
                    // listeners cleared.
                    activityOnAgreeCheckedChangedListener = checkChangeListener.setActivity(activity);
                    if (cancelClickListener == null) {
                        cancelClickListener = new CancelClickListener();
                    }
                    activityAccountCancellationAndroidViewViewOnClickListener = cancelClickListener.setActivity(activity);
                }
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.textNote.setEnabled(agreeViewModelAgreeGetValueBoolean);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.textNote.setOnClickListener(activityAccountCancellationAndroidViewViewOnClickListener);
            CompoundButtonBindingAdapter.setListeners(this.checkAgree, activityOnAgreeCheckedChangedListener, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The executeBindingsOn call after this runs the title bar's own pending bindings,
            // including the one just caused by setViewModel.
            this.includedTitle.setViewModel(data);
        }
        executeBindingsOn(includedTitle);
    }

    @NBSInstrumented
    public static class CancelClickListener implements View.OnClickListener{
        public AccountCancelNoteActivity activity;
        public CancelClickListener setActivity(AccountCancelNoteActivity activity) {
            this.activity = activity;
            // Returning null for a null activity lets the view drop its click listener rather than
            // hold one that would fail in onClick.
            return activity == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            NBSActionInstrumentation.onClickEventEnter(arg0, this);
            this.activity.accountCancellation(arg0);
            NBSActionInstrumentation.onClickEventExit();
        }
    }
    /**
     * Forwards checkbox changes to the activity; it is attached only while an activity is set,
     * because setActivity returns null otherwise.
     */
    public static class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{
        public AccountCancelNoteActivity activity;
        public CheckChangeListener setActivity(AccountCancelNoteActivity activity) {
            this.activity = activity;
            return activity == null ? null : this;
        }
        @Override
        public void onCheckedChanged(CompoundButton arg0,boolean arg1) {
            this.activity.onAgreeCheckedChanged(arg0, arg1);
        }
    }
    // bits of the values changed since the last executeBindings; -1 marks all of them
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
