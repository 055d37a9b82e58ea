/*
 * Connects PushManager's Builder to the Umeng push SDK through static methods. init stores the
 * context in sContext, sets Umeng logging and runs preInit on the caller's thread, then
 * pushRealInit starts a worker thread that calls UMConfigure.init, registers with PushAgent and
 * installs the message handler. When registration succeeds, work is posted to the main thread: the
 * device token goes to the listener, notification settings and the click handler are installed,
 * the system notification switch is copied into Umeng, and vendor channels are registered, in that
 * order. Arrivals and clicks become PushMsg objects tagged uMeng; clicks also go to PageTo.
 */
package com.yx.push.umeng;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.entity.UMessage;
import com.yx.push.Constants;
import com.yx.push.PushManager;
import com.yx.push.bean.PushMsg;
import com.yx.push.router.PageTo;
import com.yx.push.util.LogUtil;
import app.ipc.looper.ThreadUtils;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class UMPush {
    /**
     * Written only by init; onAppStart and pushEnable do nothing while it is null.
     */
    public static Context sContext;
    public static String TAG = "UMPush";

    /**
     * Mirrors the system notification permission into Umeng: enabled notifications enable push,
     * disabled ones disable it. Exceptions are only printed.
     */
    private static void checkNotifyEnable() {
        try {

            //判断通知是否打开
            boolean notificationsEnabled = NotificationManagerCompat.from(sContext).areNotificationsEnabled();
            // Passing the system value through pushEnable switches Umeng push off when the user
            // has blocked notifications and on when they are allowed, each time this runs.
            pushEnable(notificationsEnabled);
            LogUtil.i(TAG, "sdk中与友盟同步系统通知开关:" + notificationsEnabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 初始化所有的Push相关的参数
     *
     * @param builderManager  PushManager中的Builder 进行初始化
     */
    public static void init(PushManager.Builder builderManager) {
        // A null builder is ignored; exceptions from preInit or from starting the thread are
        // printed and swallowed, so build still returns an instance.
        if (builderManager != null)
            try {
                LogUtil.i(TAG, "umpush init begin");

                sContext = builderManager.getContext();

                UMConfigure.setLogEnabled(builderManager.isDebug());
                // preInit runs on the calling thread; the full init is deferred to the worker
                // thread below.
                UMConfigure.preInit(sContext, builderManager.getAppKey(), builderManager.getAppChannel());

                pushRealInit(builderManager);
                LogUtil.i(TAG, "umpush init end");
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /***
     * 应用进来时调用
     */
    public static void onAppStart() {
        if (sContext != null) {
            PushAgent.getInstance(sContext).onAppStart();
        }
    }

    /***
     * 禁用或开启通知
     */

    public static void pushEnable(boolean enable) {
        // The outcome arrives in the callback and is only logged; callers get no result.
        if (sContext != null) {
            if (enable) {
                PushAgent.getInstance(sContext).enable(new UPushSettingCallback() {
                    @Override
                    public void onFailure(String s, String s1) {
                        LogUtil.i(TAG, "push enable onFailure:" + s + "," + "s1:" + s1);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.i(TAG, "push enable success");
                    }
                });
            } else {
                PushAgent.getInstance(sContext).disable(new UPushSettingCallback() {
                    @Override
                    public void onFailure(String s, String s1) {
                        LogUtil.i(TAG, "push disable onFailure:" + s + "," + "s1:" + s1);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.i(TAG, "push disable onSuccess");
                    }
                });
            }
        }
    }


    private static void pushRealInit(PushManager.Builder builder) {

        if (builder != null) {
            Context context = builder.getContext();
            // A fresh thread per init, so each build starts another UMConfigure.init and
            // registration.
            Thread pushInit = new Thread(() -> {

                // 参数四为设备类型，1 表示手机；参数五为推送业务的 Message Secret
                UMConfigure.init(context, builder.getAppKey(), builder.getAppChannel(), UMConfigure.DEVICE_TYPE_PHONE,
                        builder.getMsgSecret());
                PushAgent mPushAgent = PushAgent.getInstance(context);
                // 注册推送服务
                mPushAgent.register(new UPushRegisterCallback() {

                    @Override
                    public void onSuccess(String deviceToken) {
                        // 注册成功返回deviceToken
                        LogUtil.i(TAG, "UMeng Push 注册成功 deviceToken:" + deviceToken + ",isMainThread:" + ThreadUtils.isMainThread());
                        // The registration callback's thread is logged; everything after runs on
                        // the main looper through this post.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(() -> {
                            // The listener is read through the singleton here, while the click and
                            // arrival handlers read it from the captured builder.
                            if (PushManager.getPushManager().getEventListener() != null) {
                                PushManager.getPushManager().getEventListener().deviceToken(deviceToken);
                            }

                            // At most three notifications stay displayed; the sound setting is
                            // passed 0.
                            mPushAgent.setDisplayNotificationNumber(3);
                            mPushAgent.setNotificationPlaySound(0);
                            // None of the three overrides calls super, so each click action ends
                            // in pageToScheme instead of Umeng's default handling.
                            mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
                                @Override
                                public void dealWithCustomAction(Context context, UMessage msg) {
                                    LogUtil.i(TAG, "dealWithCustomAction");
                                    pageToScheme(msg);
                                }

                                @Override
                                public void launchApp(Context context, UMessage msg) {
                                    LogUtil.i(TAG, "launchApp");
                                    pageToScheme(msg);
                                }

                                @Override
                                public void openActivity(Context context, UMessage msg) {
                                    LogUtil.i(TAG, "openActivity");
                                    pageToScheme(msg);
                                }

                            });

                            // Both run only after a successful registration; on failure neither
                            // the permission sync nor vendor registration happens.
                            checkNotifyEnable();
                            vendorPushInit(builder);
                        });



                    }



                    @Override
                    public void onFailure(String errCode, String errDesc) {
                        // Only logged: there is no retry and the listener is not told.
                        LogUtil.e(TAG, "UMeng Push 注册失败 code:" + errCode + ", desc:" + errDesc);

                    }

                    // Builds two PushMsg objects from the same message, one for clickNotification
                    // and one for PageTo, so they are separate instances; scheme and params name
                    // come from the singleton.
                    private void pageToScheme(UMessage msg) {
                        if (builder.getEventListener() != null)
                            builder.getEventListener().clickNotification(PushMsg.buildFrom(Constants.PUSH_FROM_YM, msg));
                        PageTo.pageToByScheme(context, PushManager.getPushManager().getDealPushScheme(),
                                PushManager.getPushManager().getParamsName(), PushMsg.buildFrom(Constants.PUSH_FROM_YM, msg));
                    }
                });

                //消息处理的监听事件
                mPushAgent.setMessageHandler(new UmengMessageHandler() {

                    /**
                     * 自定义消息的回调方法
                     */
                    @Override
                    public void dealWithCustomMessage(final Context context, final UMessage msg) {
                        // Umeng's default handling runs first; this override only adds a log line.
                        super.dealWithCustomMessage(context, msg);
                        LogUtil.i(TAG, "dealWithCustomMessage");

                    }

                    /**
                     * 通知的回调方法
                     */
                    @Override
                    public void dealWithNotificationMessage(Context context, UMessage msg) {
                        super.dealWithNotificationMessage(context, msg);
                        LogUtil.i(TAG, "dealWithNotificationMessage");
                    }

                    @Override
                    public Notification getNotification(Context context, UMessage msg) {
                        // Arrival is reported here, before Umeng builds the notification, and the
                        // listener runs on whatever thread calls this, which the log line records.
                        LogUtil.i(TAG, "getNotification,MainThread:" + ThreadUtils.isMainThread());
                        //推送消息的接收监听
                        if (builder.getEventListener() != null)
                            builder.getEventListener().receiveMsg(PushMsg.buildFrom(Constants.PUSH_FROM_YM, msg));
                        return super.getNotification(context, msg);
                    }
                });
            });
            pushInit.start();
        }
    }


    /**
     * Huawei and vivo register unconditionally, Xiaomi and OPPO only when the builder has their
     * config; nothing registers without a context.
     */
    private static void vendorPushInit(PushManager.Builder builder) {
        LogUtil.i(TAG, "vendorPushInit isMainThread:" + ThreadUtils.isMainThread());
        if (builder != null && builder.getContext() != null) {
            Context context = builder.getContext();
            //仅华为通道：
            HuaWeiRegister.register(context);
            //仅小米通道：
            PushManager.XiaoMiConfig xiaoMiConfig = builder.getXiaoMiConfig();
            if (xiaoMiConfig != null)
                MiPushRegistar.register(context, xiaoMiConfig.getXiaoMiId(), xiaoMiConfig.getXiaoMiKey(), false);
            //仅OPPO通道：
            PushManager.OppoConfig oppoConfig = builder.getOppoConfig();
            if (oppoConfig != null)
                OppoRegister.register(context, oppoConfig.getAppKey(), oppoConfig.getAppSecret());
            //仅vivo通道：
            VivoRegister.register(context);
        }
    }


}
