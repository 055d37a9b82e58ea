/*
 * Abstract holder for the verification code screen. The code input, progress bar, hint text,
 * resend button and included title bar are final fields, assigned once in the constructor. Three
 * bindable variables, a ButtonState, a VerifyCodeViewModel and the VerifyCodeActivity, are read by
 * VerifyCodeBinding when it updates those views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;
import app.login.verify.VerifyCodeViewModel;

import com.dalrotor.ui.user.login.verifycode.VerifyCodeActivity;
import com.dalrotor.widget.VerificationCodeInput;

public abstract class VerifyCodeBaseBinding extends ViewDataBinding {
    @NonNull
    public final VerificationCodeInput codeInput;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatButton reGetCodeButton;
    @NonNull
    public final TitleBarBinding titleLayout;
    @Bindable
    public ButtonState model;
    /**
     * Set through VerifyCodeBinding.setViewModel. It supplies the LiveData for progress, hint
     * text, countdown text and resend state, as well as the code-complete callback.
     */
    @Bindable
    public VerifyCodeViewModel codeViewModel;
    @Bindable
    public VerifyCodeActivity activity;

    public VerifyCodeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , VerificationCodeInput codeInput
            , ProgressBar progressBar
            , TextView hintText
            , AppCompatButton reGetCodeButton
            , TitleBarBinding titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.progressBar = progressBar;
        this.hintText = hintText;
        this.reGetCodeButton = reGetCodeButton;
        this.titleLayout = titleLayout;
    }

}
