/*
 * Stand-in for the Youzan SDK (not served): an event a shop page sends to the app. subscribe()
 * names the page's action; dispatch hands the action's JSON data to the subscriber.
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import org.json.JSONObject;

public abstract class Event {
    public abstract String subscribe();

    public abstract void dispatch(Context context, JSONObject data);
}
