/*
 * Runs the verification-code entry screen. initView first loads the view model from the launching
 * intent, then wires its LiveData: non-empty toasts, an enabled flag for the code input, a finish
 * flag, and dialog messages. One second after setup the code input gets focus and the soft
 * keyboard is requested. A true value on the VERIFY_CODE_FINISH bus event, like a true finish
 * flag, closes the screen, and resending the code is delegated to VerifyCodeViewModel.resendCode.
 */
package com.dalrotor.ui.user.verifycode;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrotor.base.BaseActivity;
import com.dalrotor.constant.EventKeys;
import com.dalrotor.utils.ResHelper;
import com.dalrotor.utils.ToastHelper;
import com.dalrotor.vm.user.verifycode.VerifyCodeViewModel;
import com.dalrotor.widget.dialog.PromptDialog;
import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.databinding.ActivityVerifyCodeBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import lib.binding.config.BindingConfig;
import lib.bus.core.MessageBus;

@NBSInstrumented
public class VerifyCodeActivity extends BaseActivity {

    public VerifyCodeViewModel verifyCodeViewModel;
    public ActivityVerifyCodeBinding binding;

    @Override
    public BindingConfig getBindingConfig() {
        // The params are added in the other order than in the login screen, but the keys match: 1
        // is the title model and 2 is this activity.
        return new BindingConfig(R.layout.activity_verify_code, 5, verifyCodeViewModel)
                .addParam(2, this)
                .addParam(1, getTitleModel());
    }

    @Override
    public void initViewModel() {
        verifyCodeViewModel = getActivityViewModel(VerifyCodeViewModel.class);
    }

    @Override
    public void initView() {
        binding = getBinding(ActivityVerifyCodeBinding.class);
        // Called before any observer is attached, so the view model already holds the intent data
        // when the observers are registered.
        verifyCodeViewModel.initData(getIntent());
        verifyCodeViewModel.toastMessage.observe(this, s -> {
            if (!ResHelper.isEmpty(s)) {
                ToastHelper.show(s);
            }
        });
        verifyCodeViewModel.inputEnabled.observe(this, this::setSendButtonEnabled);
        verifyCodeViewModel.finishPage.observe(this, this::onCloseRequested);
        verifyCodeViewModel.dialogMessage.observe(this, this::showErrorDialog);
        // Runs 1000 ms later on the input view's message queue rather than during initView.
        binding.codeInput.postDelayed(this::focusInputAndShowKeyboard, 1000);

        MessageBus.get(EventKeys.VERIFY_CODE_FINISH, Boolean.class)
                .observe(this, this::onBusResultFinish);


    }

    //收到结束事件后finish自己
    private void onBusResultFinish(Boolean success) {
        // False is ignored, so only a true event finishes the screen.
        if (success) {
            finish();
        }
    }


    private void focusInputAndShowKeyboard() {
        binding.codeInput.requestInputFocus();
        // showSoftInput with flags 0 is a plain keyboard request and acts on the focused view,
        // which is why focus is requested first.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(binding.codeInput, 0);
    }

    public void reGetCodeClick(View view) {
        verifyCodeViewModel.resendCode();
    }

    private void showErrorDialog(String message) {
        // No confirm action is set, so this dialog never finishes the activity. Only finishPage or
        // the bus event do.
        new PromptDialog(this)
                .message(message)
                .cancelable(false)
                .confirmText(R.string.confirm)
                .show();
    }


    private void onCloseRequested(Boolean yes) {
        // Same rule as the bus event: false leaves the screen open.
        if (yes) {
            finish();
        }
    }

    private void setSendButtonEnabled(Boolean activated) {
        // The flag toggles the code input view itself, not a separate button.
        binding.codeInput.setEnabled(activated);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing brackets super.onCreate, starting before it and marking its end only after it
        // returns.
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
