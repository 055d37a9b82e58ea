/*
 * Wraps the Umeng analytics SDK: init stores the context and configures the SDK, updateProfile
 * signs a profile in or out, and trackEvent forwards named events with string parameters.
 * trackEvent does nothing until init has stored a context, so init has to run first.
 */
package app.analytics.umeng;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.config.AppConfig;
import app.util.LogUtils;

import java.util.Map;

public class UmengTracker {
    public static String TAG = "@UMTrack";

    public static Context context;

    public static void init(Context context) {
        UmengTracker.context = context;
        UMConfigure.setLogEnabled(false);
        //预初始化
        UMConfigure.preInit(context, AppConfig.getUmengAppKey(), AppConfig.getMarketChannel());
        // preInit runs on the calling thread but the full init runs on a new background thread, so
        // the settings below may be applied before that init finishes.
        new Thread(() -> UMConfigure.init(context, AppConfig.getUmengAppKey(), AppConfig.getMarketChannel(), UMConfigure.DEVICE_TYPE_PHONE, AppConfig.getUmengMessageSecret())).start();
        UMConfigure.setProcessEvent(true);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public static void updateProfile(String profileId) {
        // An empty or null id signs the current profile off instead of signing one in.
        if (!TextUtils.isEmpty(profileId)) {
            MobclickAgent.onProfileSignIn(profileId);
        } else {
            MobclickAgent.onProfileSignOff();
        }
    }

    public static void trackEvent(String eventId, Map<String, String> params) {
        // Events with null params are dropped rather than sent with an empty map.
        if (context != null && params != null) {
            LogUtils.print(TAG, "eventId:" + eventId + "," + params);
            MobclickAgent.onEvent(context, eventId, params);
        }
    }

}
