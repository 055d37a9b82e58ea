/*
 * Runs the account-deletion screen. A tap on the delete action opens a confirmation prompt, and
 * only its confirm button reaches AccountCancellationViewModel.cancelAccount. The agreement
 * checkbox feeds its state straight into the view model. Any result message the view model
 * publishes appears in a dialog that closes the screen when confirmed.
 */
package com.dalrotor.ui.user.accountcancellation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;

import com.dalrotor.base.BaseActivity;
import com.dalrotor.utils.ResHelper;
import com.dalrotor.vm.user.cancellation.AccountCancellationViewModel;
import com.dalrotor.widget.dialog.PromptDialog;
import com.ixleria.zhenxuan.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import lib.binding.config.BindingConfig;

@NBSInstrumented
public class AccountCancellationActivity extends BaseActivity {

    /**
     * Assigned in initViewModel and read by getBindingConfig and initView, so it must be set
     * before either runs, or the binding receives null.
     */
    public AccountCancellationViewModel viewModel;

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public int getTitleRes() {
        return R.string.account_destroy;
    }

    @Override
    public void initViewModel() {
        viewModel = getActivityViewModel(AccountCancellationViewModel.class);
    }

    /**
     * Deletes nothing itself. It only opens the confirmation prompt, and the cancel button leaves
     * the account untouched.
     */
    public void accountCancellation(View view) {
        new PromptDialog(this)
                .message(ResHelper.getString(R.string.destroy_prompt))
                .cancelText(R.string.cancel)
                .confirmText(R.string.confirm_destroy)
                .onConfirm(this::destroyAccount)
                .show();
    }

    public void onAgreementChecked(CompoundButton buttonView, boolean isChecked) {
        // The activity keeps no copy of the agreement flag. Each check change goes straight to the
        // view model.
        viewModel.setAgreed(isChecked);
    }

    private void destroyAccount(View view) {
        viewModel.cancelAccount();
    }

    @Override
    public BindingConfig getBindingConfig() {
        // The view model, title model and this activity go to the layout under the same keys the
        // login and verify-code screens use. The activity is under key 2.
        return new BindingConfig(R.layout.activity_account_cancellation, 5, viewModel)
                .addParam(1, getTitleModel())
                .addParam(2, this);

    }

    @Override
    public void initView() {
        // showMessageDialog never inspects the text, so every posted message ends in the closing
        // dialog.
        viewModel.resultMessage.observe(this, this::showMessageDialog);

    }

    private void showMessageDialog(String message) {
        // Not cancelable, so the confirm button is the only way out, and it finishes the activity.
        new PromptDialog(this)
                .message(message)
                .cancelable(false)
                .confirmText(R.string.confirm)
                .onConfirm(this::finishActivity)
                .show();
    }


    private void finishActivity(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the trace covers the base setup. The end marker
        // is recorded only after it returns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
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
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
