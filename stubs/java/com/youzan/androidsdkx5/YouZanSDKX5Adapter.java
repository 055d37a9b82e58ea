/*
 * Stand-in for the Youzan SDK (not served): the adapter that names X5 as the shop's web engine.
 * The stand-in pages are rendered by the system WebView, so it holds nothing.
 */
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
