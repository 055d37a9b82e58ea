/*
 * Declares the verify-code layout binding. It holds final references to the code input widget,
 * progress bar, message text, resend button and an included title binding. It also holds three
 * bindable variables, a title presenter, the activity and the view model, which the subclass
 * assigns in its setters and reads while binding.
 */
package com.ixleria.zhenxuan.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.core.title.TitlePresenter;

public abstract class ActivityVerifyCodeBinding extends ViewDataBinding {
    @NonNull
    public final com.dalrotor.widget.VerificationCodeInput codeInput;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton reGetCodeButton;
    @Bindable
    public TitlePresenter mDataModel;
    @NonNull
    public final com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleLayout;
    @Bindable
    public com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity mActivity;
    @Bindable
    public com.dalrotor.ui.user.login.verifycode.VerifyCodeVM mVm;

    /**
     * Takes the views already cast from the mapped bindings array. titleLayout is a child binding
     * rather than a view, and the subclass forwards invalidation and the lifecycle owner to it.
     */
    public ActivityVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, com.dalrotor.widget.VerificationCodeInput codeInput, ProgressBar progressBar, TextView messageText, androidx.appcompat.widget.AppCompatButton reGetCodeButton, com.ixleria.zhenxuan.databinding.LayoutBaseTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.progressBar = progressBar;
        this.messageText = messageText;
        this.reGetCodeButton = reGetCodeButton;
        this.titleLayout = titleLayout;
    }
}
