/*
 * Serves a personal-center screen with a title bar, an about-us link, logout and a recommendation
 * switch. Clicks from the layout go to the public handlers. These either navigate, ask
 * MyInfoViewModel to change state, or open a LogoutDialog before the recommendation setting is
 * turned off. Toast messages come from the view model's toastMessage. The lifecycle overrides add
 * the same NBS instrumentation markers as the other activities.
 */
package com.ixleria.zhenxuan.ui.user.myinfo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.ixleria.zhenxuan.R;
import com.ixleria.zhenxuan.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.lorvinix.architecture.ui.page.BindingConfig;
import com.app.core.router.Navigator;
import com.app.core.ui.user.myinfo.LogoutDialog;
import com.app.core.ui.user.myinfo.MyInfoViewModel;
import com.app.core.util.Logger;
import com.app.core.util.ToastUtils;

@Deprecated
@NBSInstrumented
public class MyInfoActivity extends BaseActivity {
    public MyInfoViewModel viewModel;

    /**
     * Tag passed to Logger by recommendClick.
     */
    public String tag="MyInfoActivity";
    @Override
    public BindingConfig createBindingConfig() {
        // data binding variable ids: 5 view model, 2 click handler, 1 title bar
        return new BindingConfig(R.layout.activity_myinfo, 5, viewModel)
                .addParam(2, this)
                .addParam(1,initTitleBar());
    }

    @Override
    public int getTitleResId() {
        return R.string.my_center;
    }

    @Override
    public int getTitleBarStyle() {
        // Style code handed to BaseActivity; how it is read is decided there.
        return 2;
    }

    @Override
    public void initViewModel() {
        viewModel = createViewModel(MyInfoViewModel.class);
    }

    @Override
    public void onAfterCreate() {
        // Unlike the login screen, every value is toasted, including empty ones.
        viewModel.toastMessage.observe(this,s->{
            ToastUtils.showToast(s);
        });
    }

    public void aboutUsClick(View v) {
        Navigator.toAboutUs(this);
    }
    public void logoutClick(View v){
        viewModel.logout();
        // The activity finishes right after logout is requested. It does not wait for any result
        // from the view model.
        finish();
    }
    public void recommendClick(View v) {
        // Clicks from any view that is not a SwitchCompat are ignored.
        if(v instanceof SwitchCompat) {
            SwitchCompat switchCompat = (SwitchCompat)v;
            Logger.log(tag,"switchView isChecked:"+switchCompat.isChecked()+",view:"+v.isSelected());
            // A switch toggles before its click listener fires, so an unchecked state here means
            // the user just turned recommendations off.
            if(!switchCompat.isChecked()){
                // Turning the switch off is not applied directly. The dialog's two callbacks
                // decide whether the view model ends up enabled or disabled.
                new LogoutDialog(this).setCallbacks(v1->enableRecommend(v1), view -> disableRecommend(view) ).show();
            } else{
                // Turning the switch on is applied at once, with no confirmation.
                viewModel.setRecommendEnabled(true);
            }
        }
    }

    private void enableRecommend(View v){
        viewModel.setRecommendEnabled(true);
    }
    private void disableRecommend(View v){
        viewModel.setRecommendEnabled(false);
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
