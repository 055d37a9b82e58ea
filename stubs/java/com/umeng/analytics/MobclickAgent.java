/*
 * Stand-in for Umeng analytics (not served): keeps the events the app reports in memory (and in
 * the log when UMConfigure's log switch is on); nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode {AUTO}

    private static final int MAX_EVENTS = 500;
    private static final List<Map<String, String>> events = new ArrayList<>();

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignOff() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        Map<String, String> event = new HashMap<>(params);
        event.put("__event_id", eventId);
        synchronized (events) {
            events.add(event);
            if (events.size() > MAX_EVENTS) {
                events.remove(0);
            }
        }
        if (UMConfigure.isLogEnabled()) {
            Log.i("MobclickAgent", eventId + " " + params);
        }
    }

    /** The last events reported, oldest first. */
    public static List<Map<String, String>> getEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
