/*
 * Stand-in for the Youzan SDK (not served): the callback of YouzanSDK.init.
 */
package com.youzan.androidsdk;

public interface InitCallBack {
    void readyCallBack(boolean success, String message);
}
