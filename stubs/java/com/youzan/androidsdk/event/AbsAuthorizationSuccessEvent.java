/*
 * Stand-in for the Youzan SDK (not served): the user granted the shop authorization on the page
 * (action "authorizationSuccess").
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import org.json.JSONObject;

public abstract class AbsAuthorizationSuccessEvent extends Event {
    public abstract void call(Context context);

    @Override
    public String subscribe() {
        return "authorizationSuccess";
    }

    @Override
    public void dispatch(Context context, JSONObject data) {
        call(context);
    }
}
