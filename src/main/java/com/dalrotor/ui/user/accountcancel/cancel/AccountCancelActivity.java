/*
 * Shows the account-cancellation web page and drives it from a CancelAccountViewModel through
 * LiveData observers. The view model supplies the URL to load, the loading state, toast messages
 * and a cancelled flag that closes the screen. The web view's success and failure events feed the
 * result back through onCancelResult, and the page-finished and load-error callbacks report
 * through trackCancel. getPageConfig passes viewModel into the binding, so it relies on initPage
 * having set that field first.
 */
package com.dalrotor.ui.user.accountcancel.cancel;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Observer;

import com.dalrotor.R;
import com.dalrotor.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClientX5;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.event.AbsAccountCancelFailEvent;
import com.youzan.androidsdk.event.AbsAccountCancelSuccessEvent;

import com.lorvinix.architecture.ui.page.BindingConfig;
import app.ui.cancel.CancelAccountViewModel;
import app.util.LogUtils;
import app.util.ResourceUtils;
import app.util.ToastUtils;
import com.dalrotor.widget.loading.LoadingDialog;
import app.ui.binding2.WebContentBinding;

@NBSInstrumented
public class AccountCancelActivity extends BaseActivity {

    public String logTag="@"+AccountCancelActivity.class.getSimpleName();

    public CancelAccountViewModel viewModel;
    public WebContentBinding webBinding;
    /**
     * Created on the first true loading value and reused after that; it stays null if loading
     * never turns true.
     */
    public LoadingDialog loadingDialog;

    @Override
    public BindingConfig getPageConfig() {
        // layout id, view-model variable id, title-bar variable id
        return new BindingConfig(R.layout.activity_account_cancel, 5, viewModel)
                .addParam(1, createTitleBar());
    }

    @Override
    public void initPage() {
        // Shared by getPageConfig, every observer and both web event handlers.
        viewModel=getViewModel(CancelAccountViewModel.class);
    }

    @Override
    public void onAfterCreate() {
        // The binding must be fetched before observeViewModel and bindWebView, because both
        // dereference webBinding.webView.
        webBinding=getBinding(WebContentBinding.class);
        observeViewModel();
        bindWebView();
    }

    @Override
    public int getTitleResId() {
        return R.string.account_destroy;
    }

    @Override
    public int getStatusBarMode() {
        return 2;
    }

    @Override
    public int getTitleBackgroundColor() {
        return R.color.theme_color;
    }

    public final void observeViewModel() {
        final Observer<String> urlObserver=new Observer<String>() {
            @Override
            public void onChanged(String url) {
                // Null or empty URLs are ignored, so the web view keeps whatever it is showing.
                if(!ResourceUtils.isEmpty(url)) {
                    webBinding.webView.loadUrl(url);
                }
            }
        };
        // Each observer is tied to this activity's lifecycle: it fires only while the activity is
        // started and is removed on destroy.
        viewModel.cancelUrl.observe(this,urlObserver);
        viewModel.loading.observe(this,active->this.showLoading(active));
        viewModel.message.observe(this, ToastUtils::showShortText);

        viewModel.cancelled.observe(this,cancelled->this.finishIfTrue(cancelled));
    }

    private void showLoading(Boolean active){
        // This unboxes the Boolean, so a null loading value would throw NullPointerException here;
        // the same holds for finishIfTrue.
        if(active){
            if(loadingDialog==null){
                loadingDialog=new LoadingDialog(this);
            }
            // show() is called again on every true, even while the dialog is already up.
            loadingDialog.show();
        }else{
            // A false that arrives before any true finds no dialog and does nothing.
            if(loadingDialog!=null){
                loadingDialog.dismiss();
            }
        }
    }

    private void finishIfTrue(Boolean cancelled){
        if(cancelled){
            finish();
        }
    }

    /**
     * 绑定WebView相关
     */
    public final void bindWebView(){
        // The success and failure events both go to onCancelResult, with a flag. The view model's
        // cancelled value decides whether the page closes.
        webBinding.webView.subscribe(new AbsAccountCancelSuccessEvent(webBinding.webView) {
            @Override
            public void call(Context context) {
                LogUtils.print(logTag,"AbsAccountCancelSuccessEvent");
                viewModel.onCancelResult(true);
            }
        });
        webBinding.webView.subscribe(new AbsAccountCancelFailEvent(webBinding.webView) {
            @Override
            public void call(Context context) {
                LogUtils.print(logTag,"AbsAccountCancelFailEvent");
                viewModel.onCancelResult(false);
            }
        });

        webBinding.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Calling onCustomViewHidden right after the base handler tells the web view the
                // custom view is already gone, so any custom view a page requests is closed at
                // once.
                super.onShowCustomView(view, customViewCallback);
                customViewCallback.onCustomViewHidden();
            }
        });

        webBinding.webView.setWebViewClient(new NBSWebViewClientX5(){
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogUtils.print(logTag,"onPageFinished");
                // Runs for every page that finishes loading, not only the first, and passes the
                // finished URL.
                viewModel.trackCancel(2,url);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // Reports the error text rather than errorCode; the code and the failing URL go
                // only to super.
                viewModel.trackCancel(-1,description);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The start hook comes before super and the end hook after it, so the trace spans the base
        // class's creation work.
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
        // Stop is reported to the state monitor before super, and there is no end hook.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
