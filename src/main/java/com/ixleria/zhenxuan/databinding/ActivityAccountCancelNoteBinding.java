/*
 * Base binding for the account-cancel note layout. It exposes the note text, the agree check box
 * and the included title's nested binding. It also carries three bindable variables (title click
 * handler, activity, view model) that the implementing class applies to views.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteActivity;
import com.dalrotor.ui.user.accountcancel.note.AccountCancelNoteVM;

import app.core.title.TitlePresenter;

public abstract class ActivityAccountCancelNoteBinding extends ViewDataBinding {

    @NonNull
    public final TextView noteText;
    @NonNull
    public final AppCompatCheckBox agreeCheckBox;

    @Bindable
    public TitlePresenter mClickHandler;

    @Bindable
    public AccountCancelNoteActivity mActivity;

    @Bindable
    public AccountCancelNoteVM mViewModel;

    @NonNull
    public final LayoutBaseTitleBinding titleLayout;

    /**
     * Receives views already located by the caller in the order noteText, agreeCheckBox,
     * titleLayout, and passes the observed field count to ViewDataBinding.
     */
    public ActivityAccountCancelNoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView noteText, AppCompatCheckBox agreeCheckBox, LayoutBaseTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noteText = noteText;
        this.agreeCheckBox = agreeCheckBox;
        this.titleLayout = titleLayout;
    }
}
