/*
 * Declares the views of a web page screen with pull-to-refresh: a back image, a title and a
 * YZWebView. It also declares two bindable variables, a ShopHomeViewModel and a ShopFragment used
 * as click handler. WebPageBindingImpl supplies the views and implements the setters.
 */
package app.ui.binding2;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView imageBack;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final com.dalrotor.third.widget.YZWebView webView;
    @Bindable
    public app.shop.home.ShopFragment handler;
    @Bindable
    public app.shop.home.ShopHomeViewModel viewModel;

    public WebPageBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView imageBack
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
        , android.widget.TextView textTitle
        , com.dalrotor.third.widget.YZWebView webView
    ) {
        // The constructor only stores the located views; the subclass clears their tags and
        // schedules the first bind.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageBack = imageBack;
        this.refreshLayout = refreshLayout;
        this.textTitle = textTitle;
        this.webView = webView;
    }

}
