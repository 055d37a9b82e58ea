/*
 * SMS login screen whose layout is bound to SmsLoginViewModel and to this activity, whose public
 * View-taking methods serve the layout. initPage fetches the view model. onAfterCreate then reads
 * the launch intent, fetches the binding, fills the protocol text, and subscribes to error
 * messages and to the app-wide login-finish event. A code request goes through onGetCodeClick to
 * the view model, and the page closes on that event or when one-key login is chosen. The lifecycle
 * overrides only wrap the base calls with NBS tracing calls.
 */
package com.dalrotor.ui.user.login.dfzx;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.login.sms.SmsLoginViewModel;
import app.navigation.PageNavigator;
import app.ui.binding2.ActivityLoginBinding;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.config.AppConfig;
import app.constants.EventKeys;
import com.lorvinix.architecture.ui.page.BindingConfig;

/**
 * SMS login page. A code is only requested once the protocol flag, kept as protocolCheckImage's
 * selected state, is on.
 */
@NBSInstrumented
public class LoginActivity extends BaseActivity {
  /**
   * Set in initPage; getPageConfig, the click handlers, onBackPressed and onAfterCreate all read
   * it.
   */
  public SmsLoginViewModel loginViewModel;
  public ActivityLoginBinding loginBinding;

  /**
   * Variable id 5 receives loginViewModel as it is at the moment of this call, so it is null
   * unless initPage has already run; param 2 hands the layout this activity.
   */
  @Override
  public BindingConfig getPageConfig() {
    // 布局、ViewModel 变量及页面绑定参数
    return new BindingConfig(R.layout.activity_login, 5, loginViewModel)
      .addParam(1, createTitleBar())
      .addParam(2, this);
  }

  @Override
  public void initPage() {
    loginViewModel = getViewModel(SmsLoginViewModel.class);
  }
  /**
   * Default back handling runs first, then the view model is told through postBrowserBack, even
   * though the page may already be finishing.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    loginViewModel.postBrowserBack();
  }


  /**
   * While unselected, only a toast is shown and no code is requested. phoneEditText (slot 1) holds
   * the phone and imageCodeEditText (slot 3) the captcha, so they are passed in that order.
   */
  public void onGetCodeClick(View view) {
    // Consent is read from the view's selected state, which only onProtocolNoteClick flips here;
    // it starts unselected unless the layout sets it.
    if (!loginBinding.protocolCheckImage.isSelected()) {
      ToastUtils.showShort(R.string.login_view_protocol_note);
    } else {
      loginViewModel.sendSmsCode(loginBinding.phoneEditText.getText().toString(), loginBinding.imageCodeEditText.getText().toString());
    }
  }

  /**
   * Opens one-key login and finishes this page so back does not return to it.
   */
  public void onOneKeyLoginClick(View view) {
    PageNavigator.openOneKeyLogin(this);
    finish();
  }

  /**
   * Clears only the phone field; the captcha text stays.
   */
  public void clearPhoneClick(View view) {
    loginBinding.phoneEditText.setText("");
  }

  /**
   * Only asks the view model for a new image code; nothing on this page changes directly.
   */
  public void onRefreshImgCode(View view) {
    loginViewModel.refreshImageCode();
  }

  /**
   * Flips the selected state that onGetCodeClick checks; no other field records consent.
   */
  public void onProtocolNoteClick(View view) {
    loginBinding.protocolCheckImage.setSelected(!loginBinding.protocolCheckImage.isSelected());
  }

  @Override
  public void onAfterCreate() {
    Intent intent = getIntent();
    // A null intent skips the call entirely; a missing extra defaults to true. For example, an
    // intent carrying key_support_one_key_login=false passes false to setImageCodeVisible.
    if (intent != null) {
      boolean isSupportOneKeyLogin = intent.getBooleanExtra("key_support_one_key_login", true);
      loginViewModel.setImageCodeVisible(isSupportOneKeyLogin);
    }

    // loginBinding is first set here. Handlers that run earlier would hit a null binding.
    loginBinding = getBinding(ActivityLoginBinding.class);
    // Fills the protocol text from an HTML-formatted string resource, with the service and privacy
    // URLs inserted.
    loginBinding.protocolText.setContent(ResourceUtils.getHtmlFormatted(R.string.login_view_protocol_details, AppConfig.getServiceUrl(), AppConfig.getPrivacyUrl()));

    // Only non-empty messages produce a toast.
    loginViewModel.errorMessage.observe(this, message -> {
      if (!ResourceUtils.isEmpty(message)) {
        ToastUtils.showShortText(message);
      }
    });

    // Observes the app-wide login-finish key for this page's lifetime, so a true value from any
    // sender closes the page.
    LiveEventBus.get(EventKeys.LOGIN_FINISH_KEY, Boolean.class).observe(this, this::closeOnSuccess);
  }

  /**
   * Unboxes the event value; false keeps the page open.
   */
  private void closeOnSuccess(Boolean success) {
    if (success) {
      finish();
    }
  }

  /**
   * Tracing starts before super.onCreate so the base setup falls inside it, and the end marker
   * follows.
   */
  @Override
  public void onCreate(Bundle bundle) {
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(bundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Only delegates to the base class.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Like onResume and onStart, this wraps the base call between the agent's begin and end markers.
   */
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

  /**
   * Reports the stop before the base call and sets no end marker.
   */
  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
