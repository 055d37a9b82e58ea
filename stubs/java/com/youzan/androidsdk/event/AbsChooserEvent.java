/*
 * Stand-in for the Youzan SDK (not served): the page asks for a file (its file input, or action
 * "chooser" with data {"accept": "image/*"}). The app starts the intent for a result with the
 * request code and hands the result back through YouzanBrowser.receiveFile.
 */
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public abstract class AbsChooserEvent extends Event {
    public static final int REQUEST_CODE = 1001;

    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;

    @Override
    public String subscribe() {
        return "chooser";
    }

    @Override
    public void dispatch(Context context, JSONObject data) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(data.optString("accept", "*/*"));
        call(context, intent, REQUEST_CODE);
    }
}
