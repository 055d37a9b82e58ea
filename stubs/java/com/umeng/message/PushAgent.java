/*
 * Stand-in for the Umeng push SDK (not served). There is no push service on this host: register
 * hands out a device token kept in the app's preferences (made once, on first registration); a
 * message handed to deliver() (by a test or a start script) goes to the app's message handler while
 * push is enabled; a notification message is posted to the NotificationManager, and clicking it
 * (sending its content intent) hands the message to the app's click handler. It routes nothing
 * itself.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.UUID;

public class PushAgent {
    /** Intent extra holding the message JSON, in notification clicks and vendor-channel intents. */
    public static final String EXTRA_BODY = "body";
    private static final String EXTRA_NOTIFY_ID = "notify_id";
    private static final String CHANNEL_ID = "upush_default";

    private static PushAgent instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final String clickAction;
    private volatile UmengMessageHandler messageHandler;
    private volatile UmengNotificationClickHandler clickHandler;
    private volatile int displayNumber;
    private final ArrayDeque<Integer> shownIds = new ArrayDeque<>();
    private int nextNotifyId = 1;

    /** One agent per application (a new application, as in a new test, gets a new agent). */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(app);
        }
        return instance;
    }

    private PushAgent(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("umeng_push_standin", Context.MODE_PRIVATE);
        this.clickAction = context.getPackageName() + ".umeng.NOTIFICATION_CLICK";
        IntentFilter filter = new IntentFilter(clickAction);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(clickReceiver, filter);
        }
    }

    public void register(UPushRegisterCallback callback) {
        if (TextUtils.isEmpty(UMConfigure.getAppKey())) {
            callback.onFailure("-1", "appkey is empty: call UMConfigure.init first");
            return;
        }
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).commit();
        }
        callback.onSuccess(token);
    }

    /** Launch bookkeeping of the real service; nothing to count on this host. */
    public void onAppStart() {
    }

    public void enable(UPushSettingCallback callback) {
        prefs.edit().putBoolean("enabled", true).commit();
        callback.onSuccess();
    }

    public void disable(UPushSettingCallback callback) {
        prefs.edit().putBoolean("enabled", false).commit();
        callback.onSuccess();
    }

    private boolean isPushEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    public String getRegistrationId() {
        return prefs.getString("device_token", null);
    }

    /** At most this many notifications stay shown; older ones are removed (0 = no limit). */
    public void setDisplayNotificationNumber(int number) {
        this.displayNumber = number;
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    /**
     * A message arriving from the push service. Dropped (false) while push is disabled; otherwise
     * the message handler gets it on the calling thread.
     */
    public boolean deliver(UMessage message) {
        if (!isPushEnabled()) {
            return false;
        }
        UmengMessageHandler handler = messageHandler != null ? messageHandler : new UmengMessageHandler();
        handler.handleMessage(context, message);
        return true;
    }

    /** Posts the notification of a message (a plain one when the app built none). */
    void showNotification(UMessage message, Notification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
        }
        if (notification == null) {
            int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(icon)
                    .setContentTitle(message.title)
                    .setContentText(message.text)
                    .build();
        }
        int id;
        synchronized (shownIds) {
            id = nextNotifyId++;
        }
        Intent click = new Intent(clickAction).setPackage(context.getPackageName())
                .putExtra(EXTRA_BODY, message.getRaw().toString())
                .putExtra(EXTRA_NOTIFY_ID, id);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        notification.contentIntent = PendingIntent.getBroadcast(context, id, click, flags);
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(id, notification);
        synchronized (shownIds) {
            shownIds.addLast(id);
            while (displayNumber > 0 && shownIds.size() > displayNumber) {
                manager.cancel(shownIds.removeFirst());
            }
        }
    }

    /** The message carried by a notification click or a vendor-channel intent, or null. */
    public static UMessage parseMessage(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra(EXTRA_BODY);
        if (body == null) {
            return null;
        }
        try {
            return new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            return null;
        }
    }

    private final BroadcastReceiver clickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            UMessage message = parseMessage(intent);
            if (message == null) {
                return;
            }
            synchronized (shownIds) {
                shownIds.remove(intent.getIntExtra(EXTRA_NOTIFY_ID, 0));
            }
            UmengNotificationClickHandler handler = clickHandler != null ? clickHandler : new UmengNotificationClickHandler();
            handler.handleMessage(context, message);
        }
    };
}
