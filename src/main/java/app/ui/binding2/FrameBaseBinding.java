/*
 * Abstract holder for a frame-plus-title layout. The content FrameLayout and the included title
 * bar binding are final fields, set once in the constructor. The bindable ButtonState is read by a
 * subclass such as ContentFrameBinding and forwarded to the title bar.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;

public abstract class FrameBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final TitleBarBinding titleLayout;
    @Bindable
    public ButtonState model;

    public FrameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout frame
            , TitleBarBinding titleLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.titleLayout = titleLayout;
    }

}
