/*
 * Starts the Tingyun APM agent with the license key and market channel from AppConfig, custom
 * app-start timing enabled and a fixed redirect host.
 */
package app.apm;

import android.content.Context;

import com.networkbench.agent.impl.NBSAppAgent;

import app.config.AppConfig;

public class TingyunInit {
    public static void start(Context context) {
        NBSAppAgent.setLicenseKey(AppConfig.getTingyunLicenseKey())
                .setRedirectHost("wkrd.tingyun.com")
                .isCustomAppStart(true)
                .setChannelID(AppConfig.getMarketChannel()).start(context);
    }
}
