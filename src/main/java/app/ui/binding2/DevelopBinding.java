/*
 * Abstract base for the developer screen binding: it holds the included title bar and the
 * activity, view model and ButtonState variables that a subclass sets and binds.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;
import app.develop.DevelopViewModel;
import com.dalrotor.ui.dev.DevelopActivity;

public abstract class DevelopBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarBinding titleBar;

    @Bindable
    public DevelopActivity activity;
    @Bindable
    public DevelopViewModel viewModel;
    @Bindable
    public ButtonState data;

    /**
     * The local field count goes to ViewDataBinding, which sizes its change-listener slots from
     * it.
     */
    public DevelopBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarBinding titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
    }
}
