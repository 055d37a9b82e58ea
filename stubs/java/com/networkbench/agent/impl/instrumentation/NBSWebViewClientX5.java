/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): the X5 WebViewClient the agent
 * hooks; a plain subclass.
 */
package com.networkbench.agent.impl.instrumentation;

import com.tencent.smtt.sdk.WebViewClient;

public class NBSWebViewClientX5 extends WebViewClient {
}
