/*
 * Signs the user in to the embedded web SDK with bind info from the intent, then loads key_web_url
 * in a browser view and closes once authorization succeeds. onAfterCreate wires the steps in
 * order. The youzanAuthed observer loads the URL only on a true result, and the SDK's
 * authorization success and error events report their outcome through uploadAuth. A true
 * authSuccess finishes the activity. loginYouzan is called last, after every observer and
 * subscription is in place.
 */
package com.dalrotor.ui.user.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.lifecycle.Observer;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.dalrotor.ui.user.bean.UserWithBindInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.youzan.androidsdk.event.AbsAuthorizationErrorEvent;
import com.youzan.androidsdk.event.AbsAuthorizationSuccessEvent;

import com.lorvinix.architecture.ui.page.BindingConfig;
import app.ui.yzauth.YzAuthViewModel;
import app.util.LogUtils;
import app.util.ToastUtils;
import app.ui.binding2.BrowserBaseBinding;

@NBSInstrumented
public class YZAuthWebViewActivity extends BaseActivity {

    public String logTag="YZAuthWebViewActivity";
    public YzAuthViewModel viewModel;
    /**
     * Set in onAfterCreate; onBackPressed reads it, so it is null before then.
     */
    public BrowserBaseBinding webHolder;

    @Override
    public BindingConfig getPageConfig() {
        // layout id, view-model variable id, title-bar variable id
        return new BindingConfig(R.layout.activity_yz_auth_web_view, 5, viewModel)
                .addParam(1, createTitleBar());
    }

    @Override
    public void initPage() {
        viewModel=getViewModel(YzAuthViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the browser's history first and closes the screen only when there is
        // nothing left to go back to.
        if(webHolder.browser.pageCanGoBack()){
            webHolder.browser.pageGoBack();
        }else{
            finish();
        }
    }

    @Override
    public void onAfterCreate() {
        webHolder=getBinding(BrowserBaseBinding.class);
        final Intent intent = getIntent();
        // A missing extra gives null, which loadUrlIfSuccess passes to loadUrl unchanged.
        final String webUrl=intent.getStringExtra("key_web_url");
        // A missing extra yields null, which is passed on to loginYouzan as is; any other
        // Serializable type would throw ClassCastException at this cast.
        final UserWithBindInfo userWithBindInfo= (UserWithBindInfo) intent.getSerializableExtra("key_user_bind_info");
        //与有赞账号同步
        final Observer<Boolean> loginYouzanObserver=youzanAuthed->{
            //先登录有赞，登录成功后再加载页面
            loadUrlIfSuccess(webUrl,youzanAuthed);
        };
        // Registered before loginYouzan runs, and LiveData also delivers the latest value to a new
        // observer once the activity is started.
        viewModel.youzanAuthed.observe(this,loginYouzanObserver);
        webHolder.browser.subscribe(new AbsAuthorizationSuccessEvent() {
            @Override
            public void call(Context context) {
                //授权成功的回调
                LogUtils.print(logTag,"youZan auth success");
                viewModel.uploadAuth(true);
            }
        });
        webHolder.browser.subscribe(new AbsAuthorizationErrorEvent() {
            @Override
            public void call(Context context, int code, String message) {
                LogUtils.print(logTag,"youZan auth failed, code:"+code+",message:"+message);
                // The SDK's error message is shown as a toast before the failure is reported.
                ToastUtils.showShortText(message);
                viewModel.uploadAuth(false);
            }
        });
        viewModel.toastMessage.observe(this,message->ToastUtils.showShortText(message));

        // Only true closes the page; false leaves the browser open.
        viewModel.authSuccess.observe(this,success->finishIfTrue(success));
        viewModel.loginYouzan(userWithBindInfo);
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public int getTitleBackgroundColor() {
        return R.color.theme_color;
    }

    private void loadUrlIfSuccess(String webUrl,Boolean youzanAuthed){
        // Each true reloads webUrl, false does nothing, and a null value would throw on unboxing.
        if(youzanAuthed){
            webHolder.browser.loadUrl(webUrl);
        }
    }

    private void finishIfTrue(Boolean authSuccess){
        if(authSuccess){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The start hook comes before super and the end hook after it, bracketing the base class's
        // creation work.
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
