/*
 * Stand-in for the Youzan SDK (not served): the shop authorization failed or was refused on the
 * page (action "authorizationError", data {"code", "message"}).
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import org.json.JSONObject;

public abstract class AbsAuthorizationErrorEvent extends Event {
    public abstract void call(Context context, int code, String message);

    @Override
    public String subscribe() {
        return "authorizationError";
    }

    @Override
    public void dispatch(Context context, JSONObject data) {
        call(context, data.optInt("code"), data.optString("message"));
    }
}
