/*
 * Stand-in for the Youzan SDK (not served): the shop account cancellation on the page ended in
 * failure (action "accountCancelFail").
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;

public abstract class AbsAccountCancelFailEvent extends Event {
    /**
     * The browser whose page runs the cancellation.
     */
    public AbsAccountCancelFailEvent(YouzanBrowser browser) {
    }

    public abstract void call(Context context);

    @Override
    public String subscribe() {
        return "accountCancelFail";
    }

    @Override
    public void dispatch(Context context, JSONObject data) {
        call(context);
    }
}
