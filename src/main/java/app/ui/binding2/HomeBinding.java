/*
 * Abstract base for the home screen binding: it keeps the header view, tab layout, view pager and
 * included title bar found in the layout, plus activity, view model and ButtonState variables that
 * a subclass binds.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.common.ButtonState;
import com.dalrotor.ui.home.HomeActivity;
import com.dalrotor.ui.home.HomeVM;
import com.dalrotor.widget.ScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeBinding extends ViewDataBinding {

    @NonNull
    public final View headerView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TitleBarBinding titleBar;
    @NonNull
    public final ScrollViewPager viewPager;

    @Bindable
    public HomeActivity activity;
    @Bindable
    public HomeVM viewModel;
    @Bindable
    public ButtonState data;

    /**
     * The four views arrive already looked up; the local field count goes to ViewDataBinding for
     * its change-listener slots.
     */
    public HomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View headerView
        , TabLayout tabLayout
        , TitleBarBinding titleBar
        , ScrollViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
