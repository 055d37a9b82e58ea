/*
 * About page whose layout binds the view model, the title bar and this activity. Each public
 * method taking a View is a click handler: it dials, composes an email, opens an agreement web
 * page or the account-cancellation notice, or passes a version tap to the view model.
 */
package com.dalrotor.ui.user.aboutus;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;

import app.config.AppConfig;
import app.navigation.PageNavigator;
import app.ui.aboutus.AboutUsViewModel;
import app.util.ResourceUtils;
import app.util.ToastUtils;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    public AboutUsViewModel viewModel;

    @Override
    public BindingConfig getPageConfig() {
        // variable ids: 5 view model, 1 title bar, 2 click handler
        return new BindingConfig(R.layout.activity_about_us, 5, viewModel)
                .addParam(1, createTitleBar())
                .addParam(2, this);
    }

    @Override
    public void initPage() {
        viewModel = getViewModel(AboutUsViewModel.class);
    }

    @Override
    public int getTitleResId() {
        return R.string.set_about_us;
    }

    public void reportPhoneClick(View view) {
        // ACTION_DIAL only fills the number into the dialer, so no call permission is needed; the
        // number comes from string resources.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ResourceUtils.getString(R.string.report_phone_number)));
        startActivity(intent);
    }

    public void reportEmailClick(View view) {
        // SENDTO with a mailto: URI matches only apps that handle that scheme; with none installed
        // startActivity throws and the email_client_install message is shown as a toast.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ResourceUtils.getString(R.string.report_email_address)));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortText(ResourceUtils.getString(R.string.email_client_install));
        }
    }

    public void registProtocolClick(View view) {
        PageNavigator.openWebPage(this, AppConfig.getServiceUrl());
    }

    public void privateProtocolClick(View view) {
        PageNavigator.openWebPage(this, AppConfig.getPrivacyUrl());
    }

    public void accountDestroy(View view) {
        PageNavigator.openAccountCancelNote(this);
    }

    /**
     * 连续点击6次打开开发者页面
     */
    public void developClick(View view) {
        // The tap count is kept in the view model, not here.
        viewModel.onVersionClick();
    }
}
