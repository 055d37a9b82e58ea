/*
 * Stand-in for the Youzan SDK (not served): the shop account cancellation on the page ended in
 * success (action "accountCancelSuccess").
 */
package com.youzan.androidsdk.event;

import android.content.Context;

import com.youzan.androidsdkx5.YouzanBrowser;

import org.json.JSONObject;

public abstract class AbsAccountCancelSuccessEvent extends Event {
    /**
     * The browser whose page runs the cancellation.
     */
    public AbsAccountCancelSuccessEvent(YouzanBrowser browser) {
    }

    public abstract void call(Context context);

    @Override
    public String subscribe() {
        return "accountCancelSuccess";
    }

    @Override
    public void dispatch(Context context, JSONObject data) {
        call(context);
    }
}
