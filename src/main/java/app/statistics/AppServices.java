/*
 * Holds the statistics services in static fields and wires them together in init. init builds the
 * app state, the config from the builder, a device id factory tied to that state, and a page
 * tracker. It then registers the state and a deep link handler on the event bus. Every getter
 * returns null until init has run.
 */
package app.statistics;

import android.app.Application;

public class AppServices {

    public static PageTracker pageTracker;
    public static AppState appState;
    public static AppConfig config;
    public static DeviceUuidFactory deviceUuidFactory;

    public static AppConfig getConfig() {
        return config;
    }

    public static AppState getAppState() {
        return appState;
    }

    public static DeviceUuidFactory getDeviceUuidFactory() {
        return deviceUuidFactory;
    }

    public static void init(Application application, AppConfigBuilder builder) {

        appState = AppState.getInstance(application);
        config = new AppConfig(application, builder);
        // The logger's debug flag comes from the config, so it can only be set once the config
        // exists.
        Logger.setDebug(config.debugMode);
       deviceUuidFactory = new DeviceUuidFactory();
        deviceUuidFactory.setAppState(appState);
        pageTracker = new PageTracker(appState);


        // This registration lets the app state's lifecycle subscriber keep the current activity
        // and window hash up to date.
        EventBus.getInstance().register(appState);
        EventBus.getInstance().register(new DeepLinkHandler());
    }


    public static PageTracker getPageTracker() {
        return pageTracker;
    }


}
