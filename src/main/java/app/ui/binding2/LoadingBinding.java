/*
 * Declares the abstract binding for a loading layout. It holds the progress bar, the included
 * title bar binding, and @Bindable slots for a OneKeyLoginViewModel and a ButtonState.
 * LoadingBindingImpl fills the views through this constructor and writes the variables in its
 * setters.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;
import app.login.onekey.viewmodel.OneKeyLoginViewModel;

public abstract class LoadingBinding extends ViewDataBinding {

    // variables
    @Bindable
    public OneKeyLoginViewModel mViewModel;
    @Bindable
    public ButtonState mModel;
    // views
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TitleBarBinding layoutBaseTitle;

    public LoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar progressBar,
        TitleBarBinding layoutBaseTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.layoutBaseTitle = layoutBaseTitle;
    }
}
