/*
 * Activity opened by a click on a notification delivered through a phone vendor's channel. It
 * hands the intent to an UmengNotifyClick, whose onMessage turns the message into a PushMsg tagged
 * manufacturer, tells the listener, routes through PageTo like UMPush's click path, and then
 * finishes the activity. The other lifecycle overrides only wrap their super calls with NBS
 * tracing hooks.
 */
package com.yx.push.umeng;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;
import com.yx.push.Constants;
import com.yx.push.PushManager;
import com.yx.push.bean.PushMsg;
import com.yx.push.router.PageTo;
import com.yx.push.util.LogUtil;

import org.json.JSONObject;

@NBSInstrumented
public class VendorPushActivity extends AppCompatActivity {
    private String TAG = "@VendorPushActivity";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate....");
        // Passes the launching intent to the click parser; results arrive in onMessage below.
        mNotificationClick.onCreate(this, getIntent());
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i(TAG, "onNewIntent....");
        // Clicks that reach an existing instance take the same path as onCreate.
        mNotificationClick.onNewIntent(intent);

    }

    /**
     * Initialised with the instance, so it exists before onCreate uses it.
     */
    private final UmengNotifyClick mNotificationClick = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage uMessage) {
            LogUtil.i(TAG, "UmengNotifyClick onMessage");
            // With no message or no raw JSON nothing is reported or routed, yet the activity still
            // finishes.
            if (uMessage != null) {
                if (uMessage.getRaw() != null) {
                    JSONObject object = uMessage.getRaw();
                    // The body string is built only for the log line below.
                    String body = "";
                    if (object instanceof JSONObject) {
                        body = NBSJSONObjectInstrumentation.toString(object);
                    } else {
                        body = object.toString();
                    }

                    LogUtil.i(TAG, "body: " + body);
                    // One PushMsg is shared by the listener and PageTo, unlike UMPush's click
                    // path, which builds two.
                    PushMsg pushMsg = PushMsg.buildFrom(Constants.PUSH_FROM_MANU, uMessage);
                    // Listener first, then routing, the same order as UMPush's pageToScheme.
                    if (PushManager.getPushManager() != null) {
                        PushManager.PushEventListener pushEventListener = PushManager.getPushManager().getEventListener();
                        if (pushEventListener != null) {
                            pushEventListener.clickNotification(pushMsg);
                        }
                    }
                    if (PushManager.getPushManager() != null) {
                        PageTo.pageToByScheme(VendorPushActivity.this, PushManager.getPushManager().getDealPushScheme(),
                                PushManager.getPushManager().getParamsName(), pushMsg);
                    }
                }
            }
            // Reached on every path, so the activity closes after each click whether or not a
            // message was found.
            finish();

        }

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    public NBSTraceUnit _nbs_trace;


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {


        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
