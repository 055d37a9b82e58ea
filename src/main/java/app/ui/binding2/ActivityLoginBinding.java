/*
 * Declares the abstract data-binding base for the login layout. It keeps final references to nine
 * views, including the nested title-bar binding, and three @Bindable variables for a
 * LoginActivity, an SmsLoginViewModel and a ButtonState. ActivityLoginBindingImpl fills the view
 * fields through this constructor, writes the variables in its setters, and reads them when it
 * pushes values into the views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;
import app.login.sms.SmsLoginViewModel;
import com.dalrotor.ui.user.login.dfzx.LoginActivity;
import com.dalrotor.widget.LinkTextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    // variables
    @Bindable
    public LoginActivity mActivity;
    /**
     * Written by ActivityLoginBindingImpl.setViewModel. A new value is read on the next binding
     * pass, not immediately.
     */
    @Bindable
    public SmsLoginViewModel mViewModel;
    @Bindable
    public ButtonState mModel;
    // views
    @NonNull
    public final LinearLayout formLayout;
    @NonNull
    public final AppCompatButton loginButton;
    @NonNull
    public final EditText imageCodeEditText;
    @NonNull
    public final LinearLayout protocolLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final EditText phoneEditText;
    @NonNull
    public final ImageView protocolCheckImage;
    @NonNull
    public final LinkTextView protocolText;
    /**
     * Nested binding for the included title bar. The subclass passes the ButtonState to it and
     * runs its bindings after its own.
     */
    @NonNull
    public final TitleBarBinding layoutBaseTitle;

    /**
     * Passes the component, root and local field count on to ViewDataBinding, which sizes its
     * observer table by that count. The nine views are stored exactly as the caller casts them
     * from its bindings array.
     */
    public ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout formLayout,
        AppCompatButton loginButton,
        EditText imageCodeEditText,
        LinearLayout protocolLayout,
        ProgressBar progressBar,
        EditText phoneEditText,
        ImageView protocolCheckImage,
        LinkTextView protocolText,
        TitleBarBinding layoutBaseTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.loginButton = loginButton;
        this.imageCodeEditText = imageCodeEditText;
        this.protocolLayout = protocolLayout;
        this.progressBar = progressBar;
        this.phoneEditText = phoneEditText;
        this.protocolCheckImage = protocolCheckImage;
        this.protocolText = protocolText;
        this.layoutBaseTitle = layoutBaseTitle;
    }
}
