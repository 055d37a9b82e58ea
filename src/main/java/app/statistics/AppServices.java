package app.statistics;

import android.app.Application;

/**
 * Static registry filled by init. Every getter returns null until init has run.
 */
public class AppServices {

    public static PageTracker eventManager;
    public static AppState appState;
    public static AppConfig statisticsManager;
    public static DeviceUuidFactory sessionTracker;

    public static AppConfig getStatisticsManager() {
        return statisticsManager;
    }

    public static AppState getAppState() {
        return appState;
    }

    public static DeviceUuidFactory getSessionTracker() {
        return sessionTracker;
    }

    /**
     * Order matters: AppState must exist before the objects that take it. The config must exist
     * before Logger reads debugMode. AppState goes on the bus so that lifecycle events reach it.
     */
    public static void init(Application application, AppConfigBuilder config) {

        appState = AppState.getInstance(application);
        statisticsManager = new AppConfig(application, config);
        Logger.setDebug(statisticsManager.debugMode);
       sessionTracker = new DeviceUuidFactory();
        sessionTracker.setInfoProvider(appState);
        eventManager = new PageTracker(appState);


        EventBus.getInstance().register(appState);
        EventBus.getInstance().register(new DeepLinkHandler());
    }


    public static PageTracker getEventManager() {
        return eventManager;
    }


}
