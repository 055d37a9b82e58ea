/*
 * Stand-in for the Umeng push SDK (not served): parses the message a vendor channel hands to the
 * app's activity (the message JSON under PushAgent.EXTRA_BODY) and gives it to onMessage (null when
 * the intent carries none).
 */
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;

import com.umeng.message.entity.UMessage;

public abstract class UmengNotifyClick {

    public void onCreate(Activity activity, Intent intent) {
        onNewIntent(intent);
    }

    public void onNewIntent(Intent intent) {
        onMessage(PushAgent.parseMessage(intent));
    }

    public abstract void onMessage(UMessage msg);
}
