/*
 * Runs the phone-number login screen. It binds the layout to a LoginViewModel, shows the view
 * model's error messages as toasts, and asks the view model to send a verification code, but only
 * once the protocol view is selected. The activity closes itself when a true login-success event
 * arrives on the LiveEventBus, and it posts a login-cancel event when the user backs out. The
 * lifecycle overrides wrap each superclass call in NBS instrumentation begin and end markers.
 */
package com.ixleria.zhenxuan.ui.user.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.app.core.config.UserHelper;
import com.app.core.databinding.LoginBinding;
import com.app.core.event.EventKeys;
import com.app.core.ui.user.login.LoginViewModel;
import com.app.core.util.StringUtils;
import com.app.core.util.ToastUtils;
import com.lorvinix.architecture.ui.page.BindingConfig;

/**
 * @desc 用户登录
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity {
    public LoginViewModel viewModel;
    public LoginBinding binding;

    /**
     * viewModel is read when this runs, so initViewModel must already have assigned it, or the
     * layout gets null for variable 5.
     */
    @Override
    public BindingConfig createBindingConfig() {
        // data binding variable ids: 5 view model, 1 title bar, 2 click handler
        return new BindingConfig(R.layout.activity_login, 5, viewModel)
                .addParam(1, initTitleBar())
                .addParam(2, this);
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(LoginViewModel.class);
    }

    @Override
    public void onAfterCreate() {
        binding = createBinding(LoginBinding.class);
        // The two URLs fill the placeholders of the protocol_note string, and the formatted text
        // goes to protocolNote through setContent.
        binding.protocolNote.setContent(StringUtils.getFormattedString(R.string.protocol_note,
                UserHelper.getUserAgreementUrl(), UserHelper.getPrivacyPolicyUrl()));
        // Empty messages are filtered out, so the view model can clear errorMessage without making
        // a blank toast appear.
        viewModel.errorMessage.observe(this, s -> {
            if (!StringUtils.isEmpty(s)) {
                ToastUtils.showToast(s);
            }
        });
        // The observer is bound to this activity's lifecycle. A false value on the event keeps the
        // screen open.
        LiveEventBus.get(EventKeys.LOGIN_SUCCESS, Boolean.class).observe(this, b -> closeOnSuccess(b));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel event is posted after the superclass has handled the back press, so observers
        // learn the login was abandoned rather than completed.
        LiveEventBus.get(EventKeys.LOGIN_CANCEL, Boolean.class).post(true);
    }

    private void closeOnSuccess(Boolean b) {
        if (b) {
            finish();
        }
    }

    public void clearPhoneClick(View v) {
        binding.phoneInput.setText("");
    }

    public void onGetCodeClick(View v) {
        // The selected state of protocolView is the only record of consent. onProtocolNoteClick
        // flips it, and until it is set no code request is made.
        if (!binding.protocolView.isSelected()) {
            ToastUtils.showToast(R.string.agree_protocol);
        } else {
            // The phone text goes to the view model exactly as typed, with no trimming or format
            // check at this level.
            viewModel.requestCode(binding.phoneInput.getText().toString());
        }
    }
    public void onProtocolNoteClick(View v){
        binding.protocolView.setSelected(!binding.protocolView.isSelected());
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the measured span covers the whole base-class
        // setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates; it changes nothing about key handling, including the back key.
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
        // The start is reported before super.onStart and the end marker after it, which brackets
        // the superclass work.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only the stop is reported here; there is no end marker after super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
