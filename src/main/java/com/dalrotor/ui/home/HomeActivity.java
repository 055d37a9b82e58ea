/*
 * Hosts four tabs, each a ShopFragment in a ViewPager with a TabLayout above it. Tab clicks go to
 * HomeVM.onTabChange, and the pager moves only when HomeVM.tabIndex changes, so the view model can
 * refuse a switch. initPage obtains HomeVM; onAfterCreate binds the layout, builds the tabs,
 * registers the view model as a lifecycle observer and shows an upgrade dialog whenever
 * upgradeInfo is posted; onDestroy unregisters it. Lifecycle callbacks are wrapped in NBS tracing
 * calls.
 */
package com.dalrotor.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dalrotor.base.BaseActivity;
import com.dalrotor.ui.home.bean.UpgradeInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yx.push.R;

import app.ui.binding2.HomeBinding;
import com.lorvinix.architecture.ui.page.BindingConfig;
import app.config.AppConfig;
import app.navigation.PageNavigator;
import app.shop.home.ShopFragment;
import app.ui.dialog.UpgradeDialog;
import app.ui.pager.TabPagerAdapter;
import app.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城入口
 */
@NBSInstrumented
public class HomeActivity extends BaseActivity {
    public static String TAG = "HomeNewActivity";
    public HomeVM viewModel;
    public HomeBinding homeBinding;
    /**
     * Parallel to tabTitles: the fragment at each index belongs to the title at the same index.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * A null info shows nothing.
     */
    private void showUpgradeDialog(UpgradeInfo info) {
        if (info != null) {
           new UpgradeDialog(this)
                    .setUpgradeInfo(info)
                    .show();
        }
    }

    /**
     * Does not move the pager; the view model decides whether tabIndex changes.
     */
    private void onTabClicked(int index, View view) {
        LogUtils.print(TAG, "onClick index :" + index);
        viewModel.onTabChange(index);
    }

    /**
     * Runs from the tabIndex observer. It switches pages without animation and takes the title
     * from tabTitles, so index must be between 0 and 3.
     */
    private void onTabSelected(Integer index) {
        homeBinding.viewPager.setCurrentItem(index, false);
        setTitle(tabTitles.get(index));
    }

    public final void initTabs() {
        // A second run replaces both lists instead of appending four more entries.
        if (tabTitles.size() > 0) {
            tabTitles = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        LogUtils.print(TAG, "init Tab");
        tabTitles.add(getString(R.string.app_name));
        tabTitles.add(getString(R.string.tab_category));
        tabTitles.add(getString(R.string.tab_cart));
        tabTitles.add(getString(R.string.tab_mine));
        fragments.add(ShopFragment.newInstance(0, AppConfig.getHomeUrl()));
        fragments.add(ShopFragment.newInstance(1, AppConfig.getCategoryUrl()));
        // Only the cart fragment gets the extra true argument.
        fragments.add(ShopFragment.newInstance(2, AppConfig.getCartUrl(), true));
        fragments.add(ShopFragment.newInstance(3, AppConfig.getMemberCenterUrl()));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        homeBinding.viewPager.setAdapter(adapter);
        // The limit equals the page count, so all four pages stay within the offscreen range.
        homeBinding.viewPager.setOffscreenPageLimit(fragments.size());
        homeBinding.tabLayout.setupWithViewPager(homeBinding.viewPager);
        homeBinding.tabLayout.setTabMode(1);
        // Removes every selection listener, including the one setupWithViewPager added, so
        // selecting a tab does not move the pager by itself; pager changes come only through
        // tabIndex.
        homeBinding.tabLayout.clearOnTabSelectedListeners();
        homeBinding.tabLayout.getTabAt(0).setCustomView(R.layout.view_tab_home);
        homeBinding.tabLayout.getTabAt(1).setCustomView(R.layout.view_tab_category);
        homeBinding.tabLayout.getTabAt(2).setCustomView(R.layout.view_tab_cart);
        homeBinding.tabLayout.getTabAt(3).setCustomView(R.layout.view_tab_mine);
        // The bound 3 must match the four custom views set above. Each listener captures its own
        // copy of the index.
        for (int i = 0; i <= 3; i++) {
            int index = i;
            homeBinding.tabLayout.getTabAt(index).getCustomView().setOnClickListener(v -> {
                onTabClicked(index, v);
            });
        }
        // tabIndex starts at 0, so observing it here selects the first tab and sets its title
        // straight away.
        viewModel.tabIndex.observe(this, index -> {
            onTabSelected(index);
        });
    }

    @Override
    public BindingConfig getPageConfig() {
        // Passes viewModel, so if initPage has not run yet a null view model is handed to the
        // binding.
        return new BindingConfig(R.layout.activity_home, 5, viewModel)
                .addParam(3, this)
                .addParam(1, createTitleBar());
    }

    @Override
    public void initPage() {
        viewModel = getViewModel(HomeVM.class);
    }

    @Override
    public void onDestroy() {
        // Balances addObserver in onAfterCreate, so the view model stops receiving this activity's
        // lifecycle events.
        this.getLifecycle().removeObserver(viewModel);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.print(TAG, "onNewIntent");
    }

    @Override
    public void onAfterCreate() {
        homeBinding = getBinding(HomeBinding.class);
        initTabs();
        // A newly added observer is brought up to the activity's current state, so HomeVM gets the
        // callbacks it has missed.
        getLifecycle().addObserver(viewModel);
        viewModel.upgradeInfo.observe(this, info -> {
            showUpgradeDialog(info);
        });
    }

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public void onRightClick() {
        PageNavigator.openSet(this);
    }

    @Override
    public int getTitleBackIcon() {
        return -1;
    }

    @Override
    public int getRightIconId() {
        return R.drawable.set;
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public int getTitleBackgroundColor() {
        return R.color.theme_color;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class setup is measured too.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
