/*
 * Shows the settings page for the current user and sends its taps either to other pages or to the
 * view model. initData fetches the view model. initPageData then takes the binding, registers the
 * view model as a lifecycle observer and subscribes to its user and logout LiveData. A null user
 * gives the page its logged-out look, and a true logout result closes the host activity.
 */
package com.dalrotor.ui.user.set;

import android.view.View;

import com.dalrotor.ui.user.bean.User;
import com.ixleria.zhenxuan.R;

import com.lorvinix.architecture.ui.page.BindingConfig;
import com.dalrotor.base.BaseFragment;
import app.config.AppConfig;
import app.navigation.ApkInstaller;
import app.navigation.PageNavigator;
import app.util.ResourceUtils;
import app.ui.binding2.SettingFragmentBinding;

public class SettingFragment extends BaseFragment {

    public String TAG = "@SettingFragment";

    public SettingFragmentBinding binding;
    public SettingVM viewModel;

    public User user = null;

    @Override
    public BindingConfig getBindingConfig() {
        return new BindingConfig(R.layout.setting_fragment, 5, viewModel)
                .addParam(2, this);
    }

    @Override
    public void initData() {
        viewModel = getFragmentViewModel(SettingVM.class);
    }

    @Override
    public void initPageData() {
        binding = getBinding(SettingFragmentBinding.class);
        // Without this the view model's onResume never runs, so notification state would not
        // refresh after returning from the settings opened by the push switch.
        getLifecycle().addObserver(viewModel);
        viewModel.user.observe(this, this::updateUser);
        viewModel.logoutResult.observe(this, this::onLogoutResult);

        binding.switchPush.setOnClickListener(this::onPushSwitchClick);
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    private void updateUser(User user) {
        // Kept so onProfileClick can tell logged-in from logged-out without reading the LiveData
        // again.
        this.user = user;
        if (user != null) {
            binding.tvCacheSize.setText(user.getMobile());
            binding.ivAvatar.setVisibility(View.VISIBLE);

        } else {
            binding.tvCacheSize.setText(R.string.minger_click_login);
            binding.ivAvatar.setVisibility(View.GONE);
        }
    }

    private void onLogoutResult(Boolean success) {
        // logoutResult starts as false, so the first delivery on subscribe does nothing; only the
        // true set by logout closes the page.
        if (success) {
            getActivity().finish();
        }
    }

    private void onPushSwitchClick(View view) {
        ApkInstaller.openNotificationSettings(getContext());
    }

    public void onAboutUsClick(View view) {
        PageNavigator.openAboutUs(getContext());
    }

    public void onLogoutClick(View view) {
        viewModel.logout();
    }

    public void onOperatorImageClick(View view) {
        String link = viewModel.imageLink.getValue();
        // The link stays unset until operator info arrives with data, so taps before then do
        // nothing.
        if (!ResourceUtils.isEmpty(link))
            PageNavigator.openShop(getContext(), link);
    }

    public void onProfileClick(View view) {
        if (user != null) {
            PageNavigator.openShopLevel2(getContext(), AppConfig.getMemberSettingUrl(), ResourceUtils.getString(R.string.minger_my_profile));
        } else {
            PageNavigator.openOneKeyLogin(getContext());
        }

    }
}
