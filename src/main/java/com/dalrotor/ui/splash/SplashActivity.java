/*
 * Startup page driven by two LiveData values of SplashViewModel: one asks for the agreement
 * dialog, the other tells the page to close. The page builds the dialog, hands the user's answer
 * back to the view model and finishes when told.
 */
package com.dalrotor.ui.splash;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;

import app.ui.agreement.AgreementDialog;
import app.ui.splash.SplashViewModel;

/**
 * 启动页：首次启动展示用户协议，同意后进入首页，拒绝则关闭；已同意时直接进入首页
 */
public class SplashActivity extends BaseActivity {

    public SplashViewModel viewModel;
    public AgreementDialog agreementDialog;

    @Override
    public BindingConfig getPageConfig() {
        return new BindingConfig(R.layout.activity_splash, 5, viewModel);
    }

    @Override
    public void initPage() {
        // Creating the view model checks the stored agreement.
        viewModel = getViewModel(SplashViewModel.class);
    }

    @Override
    public void onAfterCreate() {
        viewModel.protocolDialogVisible.observe(this, this::onProtocolDialogVisible);
        viewModel.closeSplash.observe(this, this::onCloseSplash);
    }

    private void onProtocolDialogVisible(Boolean visible) {
        // The null check keeps a repeated visible signal from stacking a second dialog on the
        // first.
        if (visible && agreementDialog == null) {
            // The first listener reports refusal, the second agreement.
            agreementDialog = new AgreementDialog(this)
                    .setListeners(v -> onProtocolResult(false), v -> onProtocolResult(true));
            agreementDialog.show();
        }
    }

    private void onProtocolResult(boolean agreed) {
        // Dismissed before the view model acts, so the dialog is gone if the answer closes the
        // page.
        agreementDialog.dismiss();
        viewModel.onProtocolResult(agreed);
    }

    /**
     * Home has been opened, or the agreement refused: the splash closes.
     */
    private void onCloseSplash(Boolean close) {
        if (close) {
            finish();
        }
    }
}
