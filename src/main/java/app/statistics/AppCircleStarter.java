package app.statistics;

public class AppCircleStarter {
    public static void startMainCircle() {
        CircleClient pageTracker = PageTrackerHolder.getPageTracker();
        // The same tracker is both the subscription target and the subscriber's argument.
        pageTracker.subscribe("app-circle-main", new CircleSubscriber(pageTracker, true));
    }
}
