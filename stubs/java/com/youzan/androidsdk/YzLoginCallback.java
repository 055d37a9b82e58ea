/*
 * Stand-in for the Youzan SDK (not served): the callback of YouzanSDK.yzlogin.
 */
package com.youzan.androidsdk;

public interface YzLoginCallback {
    void onFail(String error);

    void onSuccess(YouzanToken token);
}
