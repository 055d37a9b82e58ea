/*
 * Abstract holder for the browser screen's bound views and variables. The progress bar, the
 * included title bar binding and the browser view are final fields, set once by the constructor.
 * The bindable YzAuthViewModel and ButtonState are read by a subclass when it updates those views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;
import app.ui.yzauth.YzAuthViewModel;

import com.youzan.androidsdkx5.YouzanBrowser;

public abstract class BrowserBaseBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TitleBarBinding titleLayout;
    @NonNull
    public final YouzanBrowser browser;
    @Bindable
    public YzAuthViewModel viewModel;
    @Bindable
    public ButtonState model;

    public BrowserBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , TitleBarBinding titleLayout
            , YouzanBrowser browser
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.titleLayout = titleLayout;
        this.browser = browser;
    }

}
