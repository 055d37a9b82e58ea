/*
 * Abstract binding for a layout whose only bound view is the included title bar. It holds that
 * nested binding and a @Bindable ButtonState for a subclass to fill and pass on.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;

public abstract class ContentBinding extends ViewDataBinding {

    // variables
    @Bindable
    public ButtonState mModel;
    // views
    @NonNull
    public final TitleBarBinding layoutBaseTitle;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBarBinding layoutBaseTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutBaseTitle = layoutBaseTitle;
    }
}
