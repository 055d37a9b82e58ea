package app.statistics;

public class AppCircleStarter {
    public static void startMainCircle() {
        CircleClient circleClient = CircleClientHolder.getCircleClient();
        // The same client is both the subscription target and the subscriber's argument.
        circleClient.subscribe("app-circle-main", new CircleSubscriber(circleClient, true));
    }
}
