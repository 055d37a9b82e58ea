package com.dalrotor.ui.user.login.ali;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;

import app.login.onekey.config.AuthPageConfig;
import app.login.onekey.viewmodel.OneKeyLoginViewModel;
import app.util.ResourceUtils;
import app.util.ToastUtils;

/**
 * One-key login. The view model asks the number-authentication service for a token as soon as it
 * is created; this page shows the loading state under a title bar, styles the service's
 * authorization page and closes once the view model reports the login over (success, back, other
 * way or failure).
 */
public class OneKeyLoginActivity extends BaseActivity {
    public OneKeyLoginViewModel viewModel;
    public AuthPageConfig authPageConfig;

    @Override
    public BindingConfig getPageConfig() {
        // layout id, view-model variable id, title-bar variable id
        return new BindingConfig(R.layout.activity_one_key_login, 5, viewModel)
                .addParam(1, createTitleBar());
    }

    @Override
    public void initPage() {
        viewModel = getViewModel(OneKeyLoginViewModel.class);
    }

    @Override
    public int getTitleResId() {
        return R.string.one_key_login;
    }

    @Override
    public void onAfterCreate() {
        authPageConfig = AuthPageConfig.createConfig(1, this, viewModel.getAuthHelper(),
                viewModel.getUiClickListener(), false);
        // Each environment check precedes a token request, so the page is styled for each one.
        viewModel.envChecked.observe(this, checked -> {
            if (checked) {
                authPageConfig.applyConfig();
            }
        });
        viewModel.toastMessage.observe(this, this::showToast);
        viewModel.toastText.observe(this, this::showToast);
        viewModel.loginFinished.observe(this, this::closeOnFinish);
    }

    private void showToast(String message) {
        if (!ResourceUtils.isEmpty(message)) {
            ToastUtils.showShortText(message);
        }
    }

    private void closeOnFinish(Boolean finished) {
        if (finished) {
            finish();
        }
    }
}
