package com.yx.push.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.yx.push.bean.PushMsg;
import com.yx.push.util.LogUtil;

/**
 * Opens the page that handles a clicked message: a view intent for the scheme, with the message
 * under paramsName.
 */
public class PageTo {
    public static final String TAG = "PageTo";

    /**
     * A context that is not an Activity (the application, a receiver) starts the page in a new task.
     * Nothing opens without a scheme.
     */
    public static void pageToByScheme(Context context, String scheme, String paramsName, PushMsg pushMsg) {
        if (TextUtils.isEmpty(scheme)) {
            LogUtil.e(TAG, "no scheme to open for " + pushMsg);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
        intent.putExtra(paramsName, pushMsg);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
