/*
 * Account-cancellation notice: the agree checkbox writes its state into AccountFlagViewModel, and
 * the apply button opens the cancellation page through PageNavigator.
 */
package com.dalrotor.ui.user.accountcancel.note;

import android.view.View;
import android.widget.CompoundButton;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.lorvinix.architecture.ui.page.BindingConfig;

import app.navigation.PageNavigator;
import app.ui.flag.AccountFlagViewModel;

/**
 * 账号注销须知：勾选同意后才能申请注销
 */
public class AccountCancelNoteActivity extends BaseActivity {

    public AccountFlagViewModel viewModel;

    @Override
    public BindingConfig getPageConfig() {
        // variable ids: 5 view model, 1 title bar, 2 click handler
        return new BindingConfig(R.layout.activity_account_cancel_note, 5, viewModel)
                .addParam(1, createTitleBar())
                .addParam(2, this);
    }

    @Override
    public void initPage() {
        viewModel = getViewModel(AccountFlagViewModel.class);
    }

    @Override
    public int getTitleResId() {
        return R.string.account_destroy_note;
    }

    /**
     * Matches the OnCheckedChangeListener signature so the layout can bind it; each toggle
     * overwrites the stored flag.
     */
    public void onAgreeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        viewModel.setAgreed(isChecked);
    }

    /**
     * Opens the cancellation page without reading the agreed flag here.
     */
    public void accountCancellation(View view) {
        PageNavigator.openAccountCancel(this);
    }
}
