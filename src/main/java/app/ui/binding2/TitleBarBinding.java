/*
 * Base for the shared title bar binding. It holds the left and right images and the title text,
 * and declares setViewModel, through which parent bindings such as the about-us and web-content
 * screens hand it a ButtonState.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBarBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageLeft;
    @NonNull
    public final android.widget.ImageView imageRight;
    @NonNull
    public final android.widget.TextView textTitle;
    @Bindable
    public app.ui.common.ButtonState viewModel;

    /**
     * The views arrive already located by the implementing class; this constructor only stores
     * them.
     */
    public TitleBarBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imageLeft
        , android.widget.ImageView imageRight
        , android.widget.TextView textTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.textTitle = textTitle;
    }

    /**
     * Sets the variable ViewModel
     * @param viewModel the variable or null to use in binding
     */
    public abstract void setViewModel(@Nullable app.ui.common.ButtonState viewModel);

}
