/*
 * Shows the settings page without a toolbar. It observes SettingViewModel's currentUser to show
 * either the mobile number and a logout row or a login prompt. Clicks from the layout navigate to
 * contact, privacy, or my-center pages, or request logout. When the view model reports a
 * successful logout, the fragment finishes its host activity. The user cached by the observer also
 * decides whether the my-center click opens the web center or the login page.
 */
package com.ixleria.zhenxuan.ui.user.set;

import android.view.View;

import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.ui.user.bean.User;

import com.app.core.base.BaseFragment;
import com.app.core.config.UserHelper;
import com.app.core.databinding.SettingBinding;
import com.app.core.router.Navigator;
import com.app.core.ui.user.setting.SettingViewModel;
import com.app.core.util.StringUtils;
import com.lorvinix.architecture.ui.page.BindingConfig;

/**
 * @desc 设置页面
 */
public class SettingFragment extends BaseFragment {
    public SettingViewModel viewModel;
    public SettingBinding binding;
    /**
     * Holds the latest value from viewModel.currentUser. It is null until the first emission and
     * after a logout clears the user.
     */
    public User currentUser = null;
    @Override
    public BindingConfig createBindingConfig() {
        // data binding variable ids: 5 view model, 2 click handler
        return new BindingConfig(R.layout.fragment_setting, 5, viewModel)
                .addParam(2, this);
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(SettingViewModel.class);
    }

    @Override
    public void initView() {
        binding = createBinding(SettingBinding.class);
        viewModel.currentUser.observe(this, user -> updateUser(user));
        // Logout here only calls the view model. Closing the screen waits for logoutSuccess to
        // emit true.
        viewModel.logoutSuccess.observe(this, b -> finishOnLogout(b));
    }

    @Override
    public boolean isToolbarVisible() {
        return false;
    }

    private void updateUser(User user){
        currentUser = user;
        // A null user means nobody is logged in, so the mobile number is replaced by a login
        // prompt and the logout row is removed from the layout with GONE.
        if(user != null){
            binding.mobileText.setText(user.getMobile());
            binding.logoutContainer.setVisibility(View.VISIBLE);
        } else {
            binding.mobileText.setText(R.string.please_login);
            binding.logoutContainer.setVisibility(View.GONE);
        }
    }
    private void finishOnLogout(Boolean b){
        if(b){
            // getActivity is used directly, so this relies on the fragment still being attached
            // when the event arrives.
            getActivity().finish();
        }
    }

    public void onContactClick(View v){
        Navigator.toAboutUs(getContext());
    }
    public void onPrivacyClick(View v){
        // The URL is read once at click time, not observed. If the view model has not set it yet,
        // the click does nothing.
        String url = viewModel.privacyUrl.getValue();
        if(!StringUtils.isEmpty(url)){
            Navigator.openPrivacy(getContext(),url);
        }
    }
    public void onLogoutClick(View v){
        viewModel.logout();
    }
    public void onMyCenterClick(View v){
        // Depends on currentUser having been filled by the observer. Before the first emission the
        // click goes to the login page.
        if(currentUser != null){
            Navigator.openMyCenter(getContext(), UserHelper.getMyCenterUrl(), StringUtils.getString(R.string.my_center));
        }else{
            Navigator.toLogin(getContext());
        }
    }


}
