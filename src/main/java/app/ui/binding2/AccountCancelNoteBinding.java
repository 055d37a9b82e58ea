/*
 * Declares the view references and bindable variables for the account-cancel note screen: a note
 * text, an agree checkbox and an included title bar, plus a ButtonState, an AccountFlagViewModel
 * and the AccountCancelNoteActivity. A concrete subclass supplies the views through the
 * constructor and sets the variables.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class AccountCancelNoteBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView textNote;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox checkAgree;

    @NonNull
    public final TitleBarBinding includedTitle;
    @Bindable
    public app.ui.common.ButtonState viewModel;
    @Bindable
    public app.ui.flag.AccountFlagViewModel noteViewModel;
    @Bindable
    public com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity activity;

    public AccountCancelNoteBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.TextView textNote
        , androidx.appcompat.widget.AppCompatCheckBox checkAgree
        , TitleBarBinding includedTitle
    ) {
        // _localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.textNote = textNote;
        this.checkAgree = checkAgree;
        this.includedTitle = includedTitle;
    }

}
