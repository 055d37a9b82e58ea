/*
 * Runs the screen where the user enters a verification code. After binding, it lets
 * VerifyCodeViewModel read the launching intent. It then wires three view-model streams: messages
 * become toasts, canResend sets whether the code input is enabled, and verified closes the screen.
 * One second after setup it focuses the code input and opens the soft keyboard. The activity also
 * closes when a true verify-success event arrives on the LiveEventBus, and the lifecycle overrides
 * carry the same NBS markers as the other activities.
 */
package com.ixleria.zhenxuan.ui.user.verifycode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.app.core.databinding.VerifyCodeBinding;
import com.app.core.event.EventKeys;
import com.app.core.ui.user.verifycode.VerifyCodeViewModel;
import com.app.core.util.StringUtils;
import com.app.core.util.ToastUtils;
import com.lorvinix.architecture.ui.page.BindingConfig;

@NBSInstrumented
public class VerifyCodeActivity extends BaseActivity {

    public VerifyCodeViewModel viewModel;
    public VerifyCodeBinding binding;

    @Override
    public BindingConfig createBindingConfig() {
        // data binding variable ids: 5 view model, 2 click handler, 1 title bar
        return new BindingConfig(R.layout.activity_verify_code, 5, viewModel)
                .addParam(2, this)
                .addParam(1, initTitleBar());
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(VerifyCodeViewModel.class);
    }

    @Override
    public void onAfterCreate() {
        binding = createBinding(VerifyCodeBinding.class);
        // The intent is parsed before any observer is attached, so the view model has its launch
        // data before the first values are delivered.
        viewModel.parseIntent(getIntent());
        viewModel.message.observe(this, s -> {
            if (!StringUtils.isEmpty(s)) {
                ToastUtils.showToast(s);
            }
        });
        // Despite its name, canResend drives whether the code input field is enabled, not a resend
        // button.
        viewModel.canResend.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canResend) {
                binding.codeInput.setEnabled(canResend);
            }
        });
        // The verified stream and the VERIFY_SUCCESS event both end in finish. Either one closes
        // the screen.
        viewModel.verified.observe(this, b -> finishOnCodeSent(b));
        // The delay of 1000 ms gives the just-inflated input time to become focusable before the
        // keyboard is requested. showSoftInput is called with no flags.
        binding.codeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.codeInput.requestInputFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(binding.codeInput, 0);

            }
        }, 1000);
        // This observer is tied to the activity lifecycle, so events posted after the activity is
        // destroyed are not delivered here.
        LiveEventBus.get(EventKeys.VERIFY_SUCCESS, Boolean.class).observe(this,b->finishOnVerified(b));
    }

    private void finishOnVerified(Boolean b){
        if(b){
            finish();
        }
    }
    private void finishOnCodeSent(Boolean b) {
        if (b) {
            finish();
        }
    }

    /**
     * Only forwards to the view model. Whether a resend is allowed at that moment is decided
     * there.
     */
    public void reGetCodeClick(View v) {
        viewModel.resendCode();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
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
