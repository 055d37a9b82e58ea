/*
 * Stand-in for the Youzan SDK (not served): init and the shop login. There is no Youzan server
 * here: init is ready once a client id is given, and a login gives the user a Youzan open id
 * derived from the client id and the app's open user id (the same user always gets the same id).
 */
package com.youzan.androidsdk;

import android.content.Context;
import android.text.TextUtils;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class YouzanSDK {
    private static volatile String clientId;

    public static void init(Context context, String clientId, String appKey, YouZanSDKX5Adapter adapter, InitCallBack callBack) {
        if (TextUtils.isEmpty(clientId)) {
            callBack.readyCallBack(false, "clientId is empty");
            return;
        }
        YouzanSDK.clientId = clientId;
        callBack.readyCallBack(true, "ready");
    }

    public static void yzlogin(String openUserId, String avatar, String extra, String nickName, String gender, YzLoginCallback callback) {
        if (clientId == null) {
            callback.onFail("YouzanSDK is not initialised");
            return;
        }
        if (TextUtils.isEmpty(openUserId)) {
            callback.onFail("openUserId is empty");
            return;
        }
        String yzOpenId = UUID.nameUUIDFromBytes((clientId + ":" + openUserId).getBytes(StandardCharsets.UTF_8)).toString();
        callback.onSuccess(new YouzanToken(yzOpenId));
    }

    /** The shop login lives only in the token handed to the app, so there is nothing to end here. */
    public static void userLogout(Context context) {
    }
}
