/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): the agent's start chain; it takes
 * the settings and monitors nothing.
 */
package com.networkbench.agent.impl;

import android.content.Context;

public class NBSAppAgent {
    public static NBSAppAgent setLicenseKey(String licenseKey) {
        return new NBSAppAgent();
    }

    public NBSAppAgent setRedirectHost(String host) {
        return this;
    }

    public NBSAppAgent isCustomAppStart(boolean customAppStart) {
        return this;
    }

    public NBSAppAgent setChannelID(String channelId) {
        return this;
    }

    public void start(Context context) {
    }
}
