/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): OkHttp client build, passed
 * through.
 */
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public class NBSOkHttp3Instrumentation {
    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
