/*
 * Runs the main screen: four tab pages in a view pager tied to a tab layout, with tab choice, the
 * loading dialog and page refreshes driven by a HomeViewModel. onAfterCreate creates the binding
 * and then calls setupTabs, which needs that binding. A tab click only records the index in the
 * view model, and the view model's selectedTab value comes back through selectTab to move the
 * pager and set the title. setupTabs, selectTab and refreshFragment share the tabTitles and
 * fragments lists, which must stay in the same order and length. Each lifecycle override puts NBS
 * instrumentation calls around its super call.
 */
package com.ixleria.zhenxuan.ui.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.youzan.androidsdk.YouzanSDK;

import modules.app.main.databinding.HomeBinding;
import modules.app.main.navigation.Navigator;
import modules.app.main.ui.home.HomeViewModel;
import modules.app.main.ui.home.adapter.HomePagerAdapter;
import modules.app.main.ui.tab.fragment.TabFragment;
import modules.app.main.util.NetworkUtils;
import modules.app.main.widget.dialog.LoadingDialog;
import com.lorvinix.architecture.ui.page.BindingConfig;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HomeActivity extends BaseActivity {

    public HomeViewModel viewModel;
    public HomeBinding binding;
    /**
     * Created on the first true loading value and reused for every later one.
     */
    public LoadingDialog loadingDialog;
    /**
     * tabTitles and fragments run in parallel: index i in both lists is the same tab, from 0 to 3.
     */
    public List<String> tabTitles = new ArrayList<>();
    public List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getTitleResId() {
        return R.string.app_name;
    }

    @Override
    public int getTitleBackIcon() {
        return -1;
    }

    @Override
    public int getTitleBackgroundColor() {
        return R.color.white;
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public int getTitleMenuIcon() {
        return R.drawable.set;
    }

    @Override
    public BindingConfig createBindingConfig() {
        // createBindingConfig passes viewModel as it stands, so it is null here if initViewModel
        // has not run yet.
        return new BindingConfig(R.layout.activity_home, 5, viewModel)
                .addParam(3, this)
                .addParam(1, initTitleBar());
    }

    @Override
    public void onRightClick() {
        Navigator.openSettings(this);
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(HomeViewModel.class);
    }

    @Override
    public void onAfterCreate() {
        binding = createBinding(HomeBinding.class);
        // A true loading value shows the dialog and creates it only once. A false value dismisses
        // it only if it was ever created, so a false before any true does nothing.
        viewModel.loading.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(HomeActivity.this);
                    }
                    loadingDialog.show();
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
        // Builds the tabs once at start. The refreshFragments observer below rebuilds them and
        // then calls refresh on each of the new fragments.
        setupTabs();
        viewModel.refreshFragments.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean) {
                    setupTabs();
                    // Every entry must be a TabFragment, as setupTabs creates it, or the cast
                    // throws.
                    for (Fragment fra : fragments) {
                        ((TabFragment) fra).refresh();
                    }
                }
            }
        });
    }

    public final void setupTabs() {
        // On a rebuild, fresh lists replace the filled ones so the four titles and fragments below
        // are not added after the old four. On the first call the empty lists are kept.
        if (tabTitles.size() > 0) {
            tabTitles = new ArrayList<>();
            fragments = new ArrayList<>();
        }
        tabTitles.add(getString(R.string.app_name));
        tabTitles.add(getString(R.string.tab_category));
        tabTitles.add(getString(R.string.tab_cart));
        tabTitles.add(getString(R.string.tab_order));
        fragments.add(TabFragment.newInstance(0));
        fragments.add(TabFragment.newInstance(1));
        fragments.add(TabFragment.newInstance(2));
        fragments.add(TabFragment.newInstance(3));
        HomePagerAdapter adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        binding.viewPager.setAdapter(adapter);
        // A limit of 4, the page count, keeps every page alive off screen, so switching tabs does
        // not recreate a page.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        // setupWithViewPager creates one tab per adapter page, so the four tabs exist before
        // getTabAt is called below.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Also removes the listener that setupWithViewPager adds, so a tab selection alone no
        // longer moves the pager. Pager moves then go through selectTab.
        binding.tabLayout.clearOnTabSelectedListeners();

        //下面是设置自定义view部分
        binding.tabLayout.getTabAt(0).setCustomView(R.layout.view_tab_home);
        binding.tabLayout.getTabAt(1).setCustomView(R.layout.view_tab_category);
        binding.tabLayout.getTabAt(2).setCustomView(R.layout.view_tab_cart);
        binding.tabLayout.getTabAt(3).setCustomView(R.layout.view_tab_order);
        // The bound 3 matches the four custom views set above, so adding a tab means changing
        // both.
        for (int i = 0; i <= 3; i++) {
            // Copied into an effectively final local so the anonymous listener can capture it.
            int tabIndex = i;
            binding.tabLayout.getTabAt(i).getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    viewModel.setSelectedTab(tabIndex);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        // Sends each tab index the view model publishes to selectTab.
        viewModel.selectedTab.observe(this, integer -> selectTab(integer));
    }

    /**
     * The cart and order tabs (2 and 3) are refreshed first, and only while the network is
     * connected. Then the pager jumps without animation and the title becomes that tab's name. For
     * example, 2 refreshes fragments.get(2) and sets the title to the tab_cart string.
     */
    private void selectTab(Integer integer) {
        if ((integer == 2 || integer == 3) && NetworkUtils.isConnected(getApplication())) {
            refreshFragment(integer);
        }
        binding.viewPager.setCurrentItem(integer, false);
        setTitleText(tabTitles.get(integer));
    }

    /**
     * i must be 0 to 3, and the entry must be a TabFragment.
     */
    public final void refreshFragment(int i) {
        ((TabFragment) fragments.get(i)).refresh();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The start and end calls surround super.onCreate so the creation work falls between them.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public void reloadClick(View view) {
        viewModel.reload();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // binding is null until onAfterCreate runs, hence the check. When the device is connected
        // and the Youzan SDK is ready, the cart or order page is refreshed on resume if that tab
        // is the one selected.
        if (NetworkUtils.isConnected(getApplication()) && binding != null) {
            int currentItem = binding.tabLayout.getSelectedTabPosition();
            if (YouzanSDK.isReady()
                    && (currentItem == 2 || currentItem == 3)) {
                refreshFragment(currentItem);
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
