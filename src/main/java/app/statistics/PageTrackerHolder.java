package app.statistics;

public class PageTrackerHolder {

    public static CircleClient pageTracker;

    public static CircleClient getPageTracker() {
        return pageTracker;
    }

    /**
     * Needs AppServices.init first, or the client gets a null state. Each call registers a new
     * client without unregistering the previous one.
     */
    public static void initPageTracker() {
        pageTracker = new CircleClient(AppServices.getAppState());
        EventBus.getInstance().register(pageTracker);
    }


}
