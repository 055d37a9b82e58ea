/*
 * Abstract base for the web page screen binding: it keeps the included title bar and the web view
 * from the layout and a bindable ButtonState that a subclass passes to the title bar.
 */
package app.ui.binding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;

public abstract class WebPageContentBaseBinding extends ViewDataBinding {

    @Bindable
    public ButtonState data;

    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final WebView webView;

    public WebPageContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarBinding titleBar
        , WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
