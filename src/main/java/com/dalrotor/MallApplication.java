/*
 * Sets up the app process: onCreate stores this object as a static singleton, sets up the
 * preferences store and then runs main-process setup. Core, statistics, crash reporting and push
 * start only in the main process, and only after the protocol is agreed. attachBaseContext and
 * onCreate are each wrapped in begin/end instrumentation calls. Push callbacks store the device
 * token in AppConfig and post click and show reports to the main thread.
 */
package com.dalrotor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.multidex.MultiDexApplication;

import com.dalrotor.statistics.MallStatistics;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yx.push.PushManager;
import com.yx.push.bean.PushMsg;

import app.analytics.AgentCore;
import app.config.AppConfig;
import app.prefs.PrefsStore;
import app.util.DeviceUtils;
import app.util.LogUtils;
import app.util.ProcessUtils;
import app.youzan.YouzanManager;

@NBSInstrumented
public class MallApplication extends MultiDexApplication {
    /**
     * Log tag used by every LogUtils.print call in this class.
     */
    public String tag = "MallApplication";

    public static MallApplication getInstance() {
        return instance;
    }

    /**
     * Null until onCreate runs, and assigned again on each onCreate.
     */
    public static MallApplication instance;

    /**
     * Set to true in every onCreate, and nothing in this class sets it back.
     */
    public static boolean coldLaunch;

    @Override
    public void attachBaseContext(Context base) {
        // The super call must stay between the begin and end instrumentation calls so that the
        // measured span covers it.
        NBSAppInstrumentation.attachBaseContextBeginIns(base);
        super.attachBaseContext(base);
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        super.onCreate();
        coldLaunch = true;
        // Assigned before the init steps so that any of them calling getInstance() gets this
        // object. initSdk runs before initForMainProcess, so PrefsStore is set up before
        // isProtocolAgreed is read.
        instance = this;
        //初始化sdk
        initSdk();
        //可选服务初始化
        initOptional();
        //主进程初始化
        initForMainProcess();
        // Closes the span opened at the top of onCreate, placed after all init calls so their time
        // is included.
        NBSAppInstrumentation.applicationCreateEndIns();

    }
    /**
     * 可选服务初始化
     */
    public final void initOptional() {
    }

    /**
     * 主进程初始化
     */
    public void initForMainProcess() {
        // Core, statistics, crash reporting and push start only when two things hold: the process is
        // "com.ixleria.zhenxuan" and the protocol has been agreed. Other processes, and users who
        // have not agreed, skip all four.
        String currentProcessName = ProcessUtils.getCurrentProcessName(getApplicationContext());
        LogUtils.print(tag, "currentProcessName:" + currentProcessName);
        // The constant is on the left of equals, so a null process name gives false instead of
        // throwing.
        if (PrefsStore.isProtocolAgreed() && "com.ixleria.zhenxuan".equals(currentProcessName)) {
            // Order matters only in that the core SDK starts first; push comes last, after crash
            // reporting is in place.
            initCore();   //第三方sdk，应用在主进程
            initStatistics();   //统计
            initCrashReport();
            initPush();
        }
    }

    /**
     * 注意此处持有this 本质上 持有的是 ApplicationContext
     */
    public final void initCrashReport() {
        // The built object is not kept, so only the effect of build() counts. Debug is fixed to
        // false for every build type.
        new AgentCore.Builder()
                .setContext(this)
                .setAppId(AppConfig.getBuglyAppId())
                .setChannel(AppConfig.getMarketChannel())
                .setDeviceId(DeviceUtils.getDeviceId())
                .setDebug(false)
                .build();
    }

    public final void initSdk() {
        PrefsStore.init(this);
    }

    //推送sdk 初始化
    public final void initPush() {
        // As with crash reporting, the built result is discarded, and the listener below is the
        // only link back into the app.
        new PushManager.Builder()
                .context(this) //上下文
                .debug(false) //推送sdk debug模式
                .appKey(AppConfig.getUmengAppKey()) //友盟推送appKey
                .appChannel(AppConfig.getMarketChannel()) //友盟推送渠道
                .msgSecret(AppConfig.getUmengMessageSecret()) //友盟推送msgSecret
                .xiaoMiConfig(new PushManager.XiaoMiConfig(AppConfig.getXiaomiAppId(), AppConfig.getXiaomiAppKey())) //小米推送配置
                .oppoConfig(new PushManager.OppoConfig(AppConfig.getOppoAppKey(), AppConfig.getOppoAppSecret())) //OPPO推送配置
                .dealPushScheme("dfzxmall://com.ixleria.zhenxuan/pushdeal") //接收到透传时，点击后跳转的透传scheme
                .paramsName("mallPushMsg") //透传scheme 携带消息对应的键值key
                .eventListener(new PushManager.PushEventListener() {
                    @Override
                    public void deviceToken(String token) {
                        LogUtils.print(tag, "uMeng pushToken:" + token);
                        // Saved on every token callback, so a later token replaces an earlier one.
                        AppConfig.setPushToken(token);
                    }

                    @Override
                    public void clickNotification(PushMsg pushMsg) {
                        LogUtils.print(tag, "clickNotification pushMsg:" + pushMsg);
                        // Posted to the main looper so the report runs on the main thread whatever
                        // thread the push SDK calls from. It runs after this callback returns.
                        new Handler(Looper.getMainLooper()).post(() -> MallStatistics.reportPushClick(pushMsg));
                    }

                    @Override
                    public void receiveMsg(PushMsg pushMsg) {
                        LogUtils.print(tag, "receiveMsg pushMsg:" + pushMsg);
                        // Same main-thread hand-off as the click report, but it records that a
                        // message was shown.
                        new Handler(Looper.getMainLooper()).post(() -> MallStatistics.reportPushShow(pushMsg));
                    }
                })
                .build();
        LogUtils.print(tag, "MallApplication initPush");
    }

    public final void initStatistics() {
        MallStatistics.initSdks(this);
    }

    public final void initCore() {
        YouzanManager.init();
    }
}
