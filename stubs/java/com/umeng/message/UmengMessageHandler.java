/*
 * Stand-in for the Umeng push SDK (not served): the app's hook for arriving messages. Notification
 * messages are shown through PushAgent with the notification getNotification gives (a plain one
 * when it gives none); custom messages are the app's alone.
 */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        PushAgent.getInstance(context).showNotification(msg, getNotification(context, msg));
    }

    /** Null means the plain notification. */
    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
