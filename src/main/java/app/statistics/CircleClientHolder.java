/*
 * Holds one CircleClient in a static field; initCircleClient creates it and registers it on the
 * bus so onLinkOpened hears links.
 */
package app.statistics;

public class CircleClientHolder {

    public static CircleClient circleClient;

    /**
     * Null until initCircleClient has run.
     */
    public static CircleClient getCircleClient() {
        return circleClient;
    }

    public static void initCircleClient() {
        circleClient = new CircleClient(AppServices.getAppState());
        EventBus.getInstance().register(circleClient);
    }


}
