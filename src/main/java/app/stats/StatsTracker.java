/*
 * Sends app events to StatisticsManager: init builds its configuration from AppConfig and the
 * current user's mobile number, and trackEvent adds the event id and a local timestamp to each
 * JSON payload before logging and forwarding it. Exceptions thrown while building or sending an
 * event are caught and printed, so they do not reach the caller.
 */
package app.stats;

import android.app.Application;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import app.analytics2.StatParamKeys;
import app.config.AppConfig;
import app.statistics.AppConfigBuilder;
import app.statistics.StatisticsManager;
import app.user.UserSession;
import app.util.LogUtils;
import app.util.ResourceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

@NBSInstrumented
public class StatsTracker {
    public static String TAG = "@SelfTrack";

    /**
     * SimpleDateFormat keeps internal state, which is why getTimestamp is synchronized around this
     * shared instance; output has the form yyyy-MM-dd HH:mm:ss in the device's default time zone.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    //获取格式化后的时间
    public static synchronized String getTimestamp(){
        return DATE_FORMAT.format(new Date());
    }

    public static void init(Application application) {
        AppConfigBuilder builder = new AppConfigBuilder()
                .setDebugMode(false)
                .setChannel("shopapp")
                .setSdkName(AppConfig.getVersionName())
                .setUploadUrl(AppConfig.getStatsUploadUrl())
                .setUserMobile(UserSession.getMobile())
                .setAppKeyPrefix(AppConfig.getMarketChannel());

        StatisticsManager.init(application, builder);
    }

    public static void trackEvent(String eventId, JSONObject params) {
        try {
            // An id that ResourceUtils.isEmpty rejects, or null params, drops the event without
            // logging.
            if (ResourceUtils.isEmpty(eventId) || params == null)
                return;
            // params is changed in place: the caller's object gains the event id key and
            // track_time, and put replaces any values already stored under those keys.
            params.put(StatParamKeys.eventIdKey, eventId);
            params.put("track_time", getTimestamp());
            LogUtils.print(TAG, NBSJSONObjectInstrumentation.toString(params));
            StatisticsManager.trackEvent(eventId, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
