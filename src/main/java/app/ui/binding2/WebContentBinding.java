/*
 * Declares the views of a web content screen, an included title bar and a YZWebView, plus the
 * ButtonState variable that WebContentBindingImpl stores and forwards to the title bar.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WebContentBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarBinding includedTitle;
    @NonNull
    public final com.dalrotor.third.widget.YZWebView webView;
    @Bindable
    public app.ui.common.ButtonState viewModel;

    public WebContentBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , TitleBarBinding includedTitle
        , com.dalrotor.third.widget.YZWebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedTitle = includedTitle;
        this.webView = webView;
    }

}
