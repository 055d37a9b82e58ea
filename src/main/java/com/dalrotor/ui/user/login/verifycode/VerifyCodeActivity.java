/*
 * Screen for entering a verification code, bound to VerifyCodeViewModel with this activity as the
 * source of its click handler. onAfterCreate fetches the binding and hands the launch intent to
 * the view model. It then wires the view model's LiveData to the UI: toastText to toasts,
 * sendEnabled to the code input, loginFinished to closing, and loginError to a one-button dialog.
 * One second later it focuses the input and raises the keyboard. The page also closes when the
 * app-wide verify-code-finish event carries true, and the lifecycle overrides wrap the base calls
 * with NBS tracing calls.
 */
package com.dalrotor.ui.user.login.verifycode;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.login.verify.VerifyCodeViewModel;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import app.constants.EventKeys;
import app.ui.binding2.VerifyCodeBaseBinding;
import com.dalrotor.widget.dialog.CommonDialog;
import com.lorvinix.architecture.ui.page.BindingConfig;

@NBSInstrumented
public class VerifyCodeActivity extends BaseActivity {

  /**
   * Set in initPage; getPageConfig, onAfterCreate and reGetCodeClick read it.
   */
  public VerifyCodeViewModel viewModel;
  public VerifyCodeBaseBinding codeBinding;

  /**
   * Variable id 5 receives viewModel as it stands at the moment of this call, so initPage must
   * have run first; slots 1 and 2 get the same values as on the SMS login page.
   */
  @Override
  public BindingConfig getPageConfig() {
    // 布局、ViewModel 变量及页面绑定参数
    return new BindingConfig(R.layout.activity_verify_code, 5, viewModel)
      .addParam(2, this)
      .addParam(1, createTitleBar());
  }

  @Override
  public void initPage() {
    viewModel = getViewModel(VerifyCodeViewModel.class);
  }

  @Override
  public void onAfterCreate() {
    // Fetched before any observer is added, because the callbacks below use codeBinding.
    codeBinding = getBinding(VerifyCodeBaseBinding.class);

    // The view model reads its arguments from the launch intent; this activity keeps none of them.
    viewModel.loadArguments(getIntent());
    viewModel.toastText.observe(this, message -> {
      if (!ResourceUtils.isEmpty(message)) {
        ToastUtils.showShortText(message);
      }
    });
    // sendEnabled toggles the code input itself.
    viewModel.sendEnabled.observe(this, this::setInputEnabled);

    viewModel.loginFinished.observe(this, this::closeOnFinish);
    viewModel.loginError.observe(this, this::showMessageDialog);

    // Runs showKeyboard 1000 ms after setup, posted on the input view itself.
    codeBinding.codeInput.postDelayed(this::showKeyboard, 1000);
    LiveEventBus.get(EventKeys.VERIFY_CODE_FINISH_KEY, Boolean.class).observe(this, this::closeOnEventDone);
  }

  /**
   * Only delegates; the input's enabled state changes only through the sendEnabled observer.
   */
  public void reGetCodeClick(View button) {
    viewModel.resendCode();
  }

  /**
   * Unboxes enabled, so each value posted to sendEnabled must be non-null.
   */
  private void setInputEnabled(Boolean enabled) {
    codeBinding.codeInput.setEnabled(enabled);
  }

  /**
   * Closes on the view model's own finish signal; false keeps the page open.
   */
  private void closeOnFinish(Boolean finished) {
    if (finished) {
      finish();
    }
  }

  /**
   * Second closing path, driven by the event bus rather than the view model; false keeps the page
   * open.
   */
  private void closeOnEventDone(Boolean done) {
    if (done) {
      finish();
    }
  }

  /**
   * Shows the login error text as given, with the first button hidden.
   */
  private void showMessageDialog(String message) {
    // CommonDialog is never cancelable; its one button here is the second.
    new CommonDialog(this)
      .setContent(message)
      .setFirstVisible(false)
      .setSecondText(com.dalrotor.R.string.i_know)
      .show();
  }

  /**
   * Focus is requested through the input's own requestFocusEmpty before InputMethodManager is
   * asked to show the keyboard, with flags 0 meaning no extra show flags.
   */
  private void showKeyboard() {
    codeBinding.codeInput.requestFocusEmpty();
    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    inputManager.showSoftInput(codeBinding.codeInput, 0);
  }

  /**
   * Tracing starts before super.onCreate so the base setup is inside it, and the end marker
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
