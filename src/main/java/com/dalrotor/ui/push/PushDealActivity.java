/*
 * Short-lived screen that takes a push message from its intent, picks a destination from the
 * message's contentDisplayType parameter, navigates there and finishes itself. handleIntent runs
 * from onAfterCreate for the launch intent and from onNewIntent when a running instance receives
 * another message. Every route opens the home page first. The two URL types then open a web page
 * or a push-content page, but only when contentUrl starts with http. The lifecycle overrides
 * bracket each super call with the tracing agent's start and end hooks.
 */
package com.dalrotor.ui.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dalrotor.base.BaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.yx.push.bean.PushMsg;

import com.lorvinix.architecture.ui.page.BindingConfig;
import app.navigation.PageNavigator;
import app.util.LogUtils;
import app.util.ResourceUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 推送消息处理中心
 * 1、检查消息内容是否有效（比如Url的合法性）;
 * 2、决定跳转哪个页面;
 * 3、因为此页面过渡Activity，所以在跳转时finish自己。
 */
@NBSInstrumented
public class PushDealActivity extends BaseActivity {

    public String logTag="PushDealActivity_";

    /**
     * Final fields set from string literals are constant variables, which is what lets
     * handleIntent use them as case labels.
     */
    public final String typeNone="0";
    public final String typeInAppPage="1";
    public final String typeExternalUrl="2";

    /**
     * No case uses this value, so "3" falls to default and goes home like any other unknown code.
     */
    public final String typeUnknown="3";

    /**
     * A missing message, null params or a missing contentDisplayType all lead to goHome. finish()
     * then runs on every path, so this screen never stays open.
     */
    public final void handleIntent(Intent intent) {
        boolean isValid=false;
        PushMsg pushMsg=getPushMsg(intent);
        if(pushMsg!=null){
            Map<String,String> extraData=null;
            if(pushMsg.getParams()!=null){
                isValid=true;
                LogUtils.print(logTag,pushMsg.toString());
                extraData=pushMsg.getParams();
            }
            if(isValid){
                // Example: contentDisplayType=2 with a contentUrl beginning with http leads to
                // openUrl, which opens home and then the web page.
                String type=extraData.get("contentDisplayType");
                if(type!=null){
                    switch (type){
                        case typeNone:
                            goHome();
                            break;
                        case typeInAppPage:
                            openUrlWithMsg(extraData.get("contentUrl"),pushMsg);
                            break;
                        case typeExternalUrl:
                            openUrl(extraData.get("contentUrl"));
                            break;
                        default:
                            goHome();
                            break;
                    }
                }else{
                    goHome();
                }
            }else{
                goHome();
            }
        }else{
            goHome();
        }
        finish();
    }


    public final PushMsg getPushMsg(Intent intent){
        // An absent extra gives null and thus a null message; a non-PushMsg value under this key
        // would throw ClassCastException at the cast.
        Serializable pushMsgSerializable = intent.getSerializableExtra("mallPushMsg");
        PushMsg pushMsg=null;
        if(pushMsgSerializable!=null){
            pushMsg= (PushMsg) pushMsgSerializable;
        }
        return pushMsg;
    }

    public final void goHome() {
        PageNavigator.openHome(this);
    }

    /**
     * Home opens even when the URL is empty or rejected, so the user still lands somewhere.
     */
    public final void openUrl(String url) {
        goHome();
        if(!ResourceUtils.isEmpty(url)){
            if (isValidUrl(url)) {
                PageNavigator.openWebPage(this, url);
            }
        }
    }

    /**
     * Works like openUrl, but the whole message travels with the URL to the push-content page.
     */
    public final void openUrlWithMsg(String url,PushMsg msg){
        goHome();
        if(!ResourceUtils.isEmpty(url)) {
            if (isValidUrl(url)) {
                PageNavigator.openPushContent(this, url, msg);
            }
        }
    }

    public boolean isValidUrl(String url){
        if(url!=null){
            url=url.trim();
            return url.startsWith("http");
        }
        return false;
    }



    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onAfterCreate() {
        super.onAfterCreate();
        handleIntent(getIntent());
    }

    @Override
    public BindingConfig getPageConfig() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The start hook comes before super and the end hook after it, so the trace covers the
        // base class's creation work.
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
