/*
 * Runs the phone login screen, which requests a verification code for a phone number plus an image
 * code. The request reaches LoginViewModel only after the user has selected the protocol check
 * image; otherwise a toast asks for agreement. Non-empty view model messages become toasts, and a
 * true value on the LOGIN_FINISH bus event closes the screen. Going back posts true on
 * LOGIN_BACK_PRESSED.
 */
package com.dalrotor.ui.user.login;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalrotor.base.BaseActivity;
import com.dalrotor.config.AppConfig;
import com.dalrotor.constant.EventKeys;
import com.dalrotor.utils.ResHelper;
import com.dalrotor.utils.ToastHelper;
import com.dalrotor.vm.user.login.LoginViewModel;
import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.databinding.ActivityLoginBinding;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import lib.binding.config.BindingConfig;
import lib.bus.core.MessageBus;

@NBSInstrumented
public class LoginActivity extends BaseActivity {

    /**
     * Obtained in initView, and the click handlers below read it, so they assume initView has
     * already run.
     */
    public ActivityLoginBinding binding;

    //登录验证码界面vm
    public LoginViewModel loginViewModel;

    @Override
    public void initViewModel() {
        loginViewModel = getActivityViewModel(LoginViewModel.class);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted only after the base back handling has run, and always with the value true.
        MessageBus.get(EventKeys.LOGIN_BACK_PRESSED, Boolean.class).post(true);
    }

    @Override
    public BindingConfig getBindingConfig() {
        return new BindingConfig(R.layout.activity_login, 5, loginViewModel)
                .addParam(1, getTitleModel())
                .addParam(2, this);
    }

    @Override
    public void initView() {
        binding = getBinding(ActivityLoginBinding.class);
        // The user protocol URL and the privacy protocol URL from AppConfig fill the protocol_note
        // format string in that order.
        binding.tvProtocolNote.setContent(ResHelper.formatString(R.string.protocol_note, AppConfig.getUserProtocolUrl(), AppConfig.getPrivacyProtocolUrl()));
        loginViewModel.toastMessage.observe(this, s -> {
            // Empty strings are skipped, so an empty value never shows a blank toast.
            if (!ResHelper.isEmpty(s)) {
                ToastHelper.show(s);
            }
        });

        MessageBus.get(EventKeys.LOGIN_FINISH, Boolean.class)
                .observe(this, this::onLoginFinished);
    }

    //收到结束事件后finish自己
    private void onLoginFinished(Boolean loginSucc) {
        // A false value is ignored, so only a true event closes this screen.
        if (loginSucc) {
            finish();
        }
    }

    public void clearPhoneClick(View view) {
        binding.etPhone.setText("");
    }

    /**
     * The agreement state lives only in the image's selected flag. Each tap flips it: unchecked
     * becomes checked, and a second tap unchecks it.
     */
    public void onProtocolNoteClick(View view) {
        ImageView protocolCheck = binding.ivProtocolCheck;
        protocolCheck.setSelected(!protocolCheck.isSelected());
    }

    public void onGetCodeClick(View view) {
        // While unselected, no request is made. Once selected, the raw text of both fields is
        // passed without trimming or checks here.
        if (!binding.ivProtocolCheck.isSelected()) {
            ToastHelper.show(R.string.agree_protocol);
        } else {
            loginViewModel.getVerifyCode(binding.etPhone.getText().toString(), binding.etImgCode.getText().toString());
        }
    }

    public void onRefreshImgCode(View view) {
        loginViewModel.refreshImgCode();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the end marker is recorded only after the base
        // setup returns.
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
