/*
 * Builds flat string-to-string parameter maps for analytics events and sends each event to two
 * trackers: StatsTracker gets it as a JSONObject and UmengTracker gets the map itself. Each report
 * method fills its event keys, merges the lazily built shared device parameters, converts and
 * sends, and catches any Exception so reporting does not throw to its caller. Durations come in as
 * milliseconds and go out as seconds with two decimals. initSdks starts the trackers and sets the
 * Umeng profile ID.
 */
package com.dalrotor.statistics;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.dalrotor.ui.user.bean.User;
import com.yx.push.bean.PushMsg;

import app.user.UserSession;
import app.analytics2.StatEventNames;
import app.analytics2.StatParamKeys;
import app.analytics.umeng.UmengTracker;
import app.apm.TingyunInit;
import app.stats.StatsTracker;
import app.util.DeviceUtils;
import app.util.LogUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MallStatistics {
    /**
     * Shared cache of version and device parameters, null until the first getCommonParams call, so
     * read it through that method.
     */
    public static ParamsMap commonParams;

    /**
     * Values are captured on the first call and kept for the life of the process, since the field
     * is static.
     */
    public static ParamsMap getCommonParams() {
        if (commonParams == null) {
            commonParams = new ParamsMap();
            commonParams.put(StatParamKeys.versionKey, "1.4.0");
            commonParams.put(StatParamKeys.equipmentModelKey, Build.MANUFACTURER);
            commonParams.put(StatParamKeys.deviceNameKey, Build.MODEL);
            commonParams.put(StatParamKeys.deviceIdKey, DeviceUtils.getDeviceId());
            commonParams.put(StatParamKeys.osVersionKey, Build.VERSION.RELEASE);
        }
        return commonParams;
    }

    /**
     * A null message gives an empty map. Missing extras, or missing keys inside them, end up
     * stored as empty strings because ParamsMap.put turns null values into empty strings.
     */
    public static ParamsMap buildPushParams(PushMsg msg) {
        ParamsMap params = new ParamsMap();
        if (msg != null) {
            String pushId = msg.getMsgId();
            String from = msg.getFrom();
            String title = msg.getTitle();
            Map<String, String> extra = msg.getParams();
            String pushType = "";
            String contentUrl = "";
            if (extra != null) {
                pushType = extra.get("contentDisplayType");
                contentUrl = extra.get("contentUrl");
            }
            params.put(StatParamKeys.pushIdKey, pushId);
            params.put(StatParamKeys.pushTypeKey, pushType);
            params.put(StatParamKeys.contentUrlKey, contentUrl);
            params.put(StatParamKeys.pushTitleKey, title);
            params.put(StatParamKeys.pushFromKey, from);
        }
        return params;
    }

    /**
     * Copies each entry into a new JSONObject. A null map gives an empty object, and on
     * JSONException the object built so far is returned instead of failing.
     */
    public static JSONObject toJsonObject(ParamsMap params) {
        JSONObject json = new JSONObject();
        try {
            if (params != null) {
                Set<Map.Entry<String, String>> set = params.entrySet();
                for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext(); ) {
                    Map.Entry<String, String> entry = it.next();
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Starts StatsTracker, UmengTracker and Tingyun in that order, then sets the profile from the
     * current user's open UID, or an empty ID when no user is signed in.
     */
    public static void initSdks(Application application) {
        StatsTracker.init(application);
        UmengTracker.init(application);
        TingyunInit.start(application);
        User user = UserSession.getCurrentUser();
        setUserId(user != null ? user.getOpenUId() : "");
    }


    /**
     * Only the Umeng profile is updated; StatsTracker is not given the user ID here.
     */
    public static void setUserId(String userId) {
        LogUtils.print("MallStatistics", "setUserId:" + userId);
        UmengTracker.updateProfile(userId);
    }

    /**
     * pageName serves as the event name. Example: 1234 ms becomes 1.234 s and is formatted as
     * 1.23; 500 ms gives 0.50 because the pattern keeps one integer digit and two decimals.
     */
    public static void reportPageDuration(String pageName, long duration) {
        try {
            ParamsMap params = new ParamsMap();
            String times = new DecimalFormat("##0.00").format(duration / 1000.0);
            params.put(StatParamKeys.useTimeKey, times);
            // Common parameters are merged after the event keys, so a common key with the same
            // name overwrites the event value.
            params.putAll(getCommonParams());
            StatsTracker.trackEvent(pageName, toJsonObject(params));
            UmengTracker.trackEvent(pageName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the push arrival event with the push fields plus common parameters; a null message
     * still sends the event, carrying only the common parameters.
     */
    public static void reportPushShow(PushMsg msg) {
        try {
            ParamsMap params = buildPushParams(msg);
            params.putAll(getCommonParams());
            StatsTracker.trackEvent(StatEventNames.pushArrivalEvent, toJsonObject(params));
            UmengTracker.trackEvent(StatEventNames.pushArrivalEvent, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as reportPushShow, sent under the push click event name.
     */
    public static void reportPushClick(PushMsg msg) {
        try {
            ParamsMap params = buildPushParams(msg);
            params.putAll(getCommonParams());
            StatsTracker.trackEvent(StatEventNames.pushClickEvent, toJsonObject(params));
            UmengTracker.trackEvent(StatEventNames.pushClickEvent, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same payload as reportPushShow, sent under the push content show event name.
     */
    public static void reportPushContentShow(PushMsg msg) {
        try {
            ParamsMap params = buildPushParams(msg);
            params.putAll(getCommonParams());
            StatsTracker.trackEvent(StatEventNames.pushContentShowEvent, toJsonObject(params));
            UmengTracker.trackEvent(StatEventNames.pushContentShowEvent, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the switch state as on or off with the given user ID and push token; null IDs are
     * stored as empty strings.
     */
    public static void reportSwitchToggle(boolean on, String userId, String token) {
        try {
            ParamsMap params = new ParamsMap();
            params.put(StatParamKeys.pushSwitchStatusKey, on ? "on" : "off");
            params.put(StatParamKeys.userIdKey, userId);
            params.put(StatParamKeys.pushTokenKey, token);
            params.putAll(getCommonParams());
            StatsTracker.trackEvent(StatEventNames.pushSwitchEvent, toJsonObject(params));
            UmengTracker.trackEvent(StatEventNames.pushSwitchEvent, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports one page load: seconds as in reportPageDuration, the URL, its source, success or
     * failed, and the page name.
     */
    public static void reportRequestResult(String pageName, String url, String from, long duration, boolean success) {
        try {
            ParamsMap params = new ParamsMap();
            String times = new DecimalFormat("##0.00").format(duration / 1000.0);
            params.put(StatParamKeys.loadingTimeKey, times);
            params.put(StatParamKeys.detailUrlKey, url);
            params.put(StatParamKeys.pageFromKey, from);
            params.put(StatParamKeys.loadingResultKey, success ? "success" : "failed");
            params.put(StatParamKeys.pageNameKey, pageName);
            params.putAll(getCommonParams());
            StatsTracker.trackEvent(StatEventNames.mallLoadingEvent, toJsonObject(params));
            UmengTracker.trackEvent(StatEventNames.mallLoadingEvent, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports SDK init time in seconds and whether it succeeded.
     */
    public static void reportSdkInitResult(long duration, boolean success) {
        try {
            ParamsMap params = new ParamsMap();
            String times = new DecimalFormat("##0.00").format(duration / 1000.0);
            params.put(StatParamKeys.initTimeKey, times);
            params.put(StatParamKeys.initResultKey, success ? "success" : "failed");
            params.putAll(getCommonParams());
            StatsTracker.trackEvent(StatEventNames.yzSdkInitEvent, toJsonObject(params));
            UmengTracker.trackEvent(StatEventNames.yzSdkInitEvent, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These three helpers reuse reportPageDuration with a fixed event name, so the duration goes
     * under the use-time key.
     */
    public static void reportSdkInitToPageStart(long duration) {
        reportPageDuration(StatEventNames.sdkInitToPageStartEvent, duration);
    }

    public static void reportPageStartToError(long duration) {
        reportPageDuration(StatEventNames.pageStartToErrorEvent, duration);
    }

    public static void reportPageStartToFinish(long duration) {
        reportPageDuration(StatEventNames.pageStartToFinishEvent, duration);
    }

    /**
     * HashMap whose put drops entries with a null or empty key and stores null values as empty
     * strings.
     */
    public static class ParamsMap extends HashMap<String, String> {
        @Nullable
        @Override
        public String put(String key, String value) {
            // A skipped key is not stored, and the given value is returned rather than any
            // previous mapping.
            if (TextUtils.isEmpty(key)) {
                return value;
            }
            return super.put(key, value == null ? "" : value);
        }
    }
}
