/*
 * Shows a Youzan web page for account authorization and reports the outcome to a YZAuthViewModel.
 * onAfterCreate reads the URL and the user's bind info from the launching intent and subscribes to
 * the web view's authorization success and error events. It then hands the user to the view model.
 * The page loads only when the view model's ready value is true, and the screen closes only when
 * finished reports true. Each lifecycle override puts NBS instrumentation calls around its super
 * call.
 */
package com.ixleria.zhenxuan.ui.user.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.base.BaseActivity;
import com.ixleria.zhenxuan.ui.user.bean.UserWithBindInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.youzan.androidsdk.event.AbsAuthorizationErrorEvent;
import com.youzan.androidsdk.event.AbsAuthorizationSuccessEvent;

import modules.app.main.databinding.YZAuthBinding;
import modules.app.main.ui.user.auth.YZAuthViewModel;
import modules.app.main.util.Logger;
import modules.app.main.util.ToastUtils;
import com.lorvinix.architecture.ui.page.BindingConfig;

@NBSInstrumented
public class YZAuthWebViewActivity extends BaseActivity {

    public YZAuthViewModel viewModel;
    public YZAuthBinding binding;
    public String tag = YZAuthWebViewActivity.class.getSimpleName();

    @Override
    public BindingConfig createBindingConfig() {
        return new BindingConfig(R.layout.activity_yz_auth_web_view, 5, viewModel)
                .addParam(1, initTitleBar());
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(YZAuthViewModel.class);
    }

    @Override
    public void onAfterCreate() {
        binding = createBinding(YZAuthBinding.class);
        Intent intent = getIntent();
        // getStringExtra and getSerializableExtra return null for a missing extra, and the null is
        // passed on unchanged.
        String url = intent.getStringExtra("key_web_url");
        UserWithBindInfo userWithBindInfo = (UserWithBindInfo) intent.getSerializableExtra("key_user_bind_info");

        // Every true ready value calls loadUrl, and a false value does nothing.
        viewModel.ready.observe(this, ready -> loadUrlWhenReady(url, ready));

        // On success the view model gets a true auth result.
        binding.webView.subscribe(new AbsAuthorizationSuccessEvent() {
            @Override
            public void call(Context context) {
                Logger.info(tag, "youZan auth success");
                viewModel.setAuthResult(true);
            }
        });
        // On failure the code and message are logged, the message is shown as a toast, and the
        // view model gets a false auth result.
        binding.webView.subscribe(new AbsAuthorizationErrorEvent() {
            @Override
            public void call(Context context, int code, String msg) {
                Logger.info(tag, "youZan auth failed, code:" + code + ",message:" + msg);
                ToastUtils.show(msg);
                viewModel.setAuthResult(false);
            }
        });
        viewModel.message.observe(this, msg -> ToastUtils.show(msg));
        // A false finished value leaves the screen open.
        viewModel.finished.observe(this, success -> finishOnResult(success));
        viewModel.setUserInfo(userWithBindInfo);
    }

    @Override
    public void onBackPressed() {
        // Back moves through the web page history first and closes the screen only when there is
        // no earlier page.
        if (binding.webView.pageCanGoBack()) {
            binding.webView.pageGoBack();
        } else {
            finish();
        }
    }

    private void loadUrlWhenReady(String url, Boolean ready) {
        if (ready) {
            binding.webView.loadUrl(url);
        }
    }

    private void finishOnResult(Boolean success) {
        if (success) {
            finish();
        }
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public int getTitleBackgroundColor() {
        return R.color.white;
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
