/*
 * Stand-in for the Umeng push SDK (not served): answer of PushAgent.enable and disable.
 */
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
