/*
 * Entry point for statistics. init wires lifecycle callbacks, app services, circle mode, ignored
 * activities and EventBus subscribers. trackEvent and trackJson send events through the page
 * tracker. Ignored activity names live in a static set that ActivityTracker checks on every
 * lifecycle event.
 */
package app.statistics;

import android.app.Application;
import android.text.TextUtils;

import com.solletix.statistics.MessageUploader;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.json.JSONObject;

/**
 *统计点管理器
 */
public class StatisticsManager {

    public static Set<String> ignoredActivities = new HashSet<>();
    public static Set<String> pendingActivities = new HashSet<>();
    /**
     * Available memory in whole megabytes, recorded at the end of init.
     */
    public static   long  startMemory;

    public static void ignoreDefaultActivities() {
        ignoreActivity("MainActivity");
        ignoreActivity("WebViewActivity");
        ignoreActivity("SecondWebViewActivity");
        ignoreActivity("AliLoginActivity");
    }

    public static void ignoreActivity(String activityName) {
        if (ignoredActivities == null) {
            ignoredActivities = new HashSet<>();
        }
        // Names are exact simple class names, and adding a name already present has no effect.
        ignoredActivities.add(activityName);
    }

    public static void flushStorage() {
        PageStack.getInstance().clear();
    }

    public static boolean isIgnored(String name) {
        // Null or empty names are never ignored.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        if (ignoredActivities == null || ignoredActivities.isEmpty()) {
            return false;
        }
        return ignoredActivities.contains(name);
    }

    /**
     * AppServices.init must run before ActivityTracker is first obtained, because its constructor
     * reads the page tracker only once. EventSubscriber also needs the app state that init
     * prepares.
     */
    public static void init(Application application, AppConfigBuilder configBuilder) {
        //注册生命周期回调接口,便于统计Activity生命周期开始及结束时刻
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks());

        PermissionUtil.initPermissions(application);

        //初始化统计点
        AppServices.init(application, configBuilder);

        // A new random user id is set on every init, so each launch reports a different one.
        AppServices.getConfig().setUserId(UUID.randomUUID().toString());

        // 初始化圈选客户端
        CircleClientHolder.initCircleClient();

        //开启圈选功能
        AppCircleStarter.startMainCircle();

        //忽略默认的Activity
        ignoreDefaultActivities();

        //清理缓存的埋点数据
        flushStorage();

        //创建消息上传工具实例
        MessageUploader uploader = new MessageUploader();

        // Registered last, after AppServices is set up and PageStack has been cleared.
        EventBus.getInstance().register(LifecycleListener.getInstance());
        EventBus.getInstance().register(ActivityTracker.getInstance());
        EventBus.getInstance().register(EventSubscriber.getInstance(AppServices.getAppState(), uploader));

        //记录打开应用时可用内存
        startMemory = MemoryUtil.getAvailableMemory(application);
    }

    /**
     * 触发埋点事件
     *
     * @param eventId
     * @param eventInfo
     */
    public static void trackEvent(String eventId, JSONObject eventInfo) {
        // Events are dropped silently until AppServices has a page tracker.
        if (AppServices.getPageTracker() == null)
            return;

        //构建触发的事件结构体
        InteractiveEvent event = new InteractiveEvent(eventId, eventInfo);

        //触发埋点事件
        AppServices.getPageTracker().dispatchWithSession(event);
    }

    public static void trackJson(JSONObject json) {
        AppServices.getPageTracker().dispatchRaw(json);
    }

}
