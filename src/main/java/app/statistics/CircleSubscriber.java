/*
 * Reacts to circle-mode link events. Opening unregisters this object from the default greenrobot
 * EventBus, and closing removes the anchor through CircleManager, which saves its position first.
 * Refreshing re-shows the anchor when there is a top activity, and link clicks are ignored.
 */
package app.statistics;

import android.app.Activity;
import android.net.Uri;

public class CircleSubscriber implements UriListener {
    public final String TAG = "AT.CircleSubscriber";
    public CircleClient circleClient;
    public boolean enabled;

    public CircleSubscriber(CircleClient circleClient, boolean enable) {

        this.circleClient = circleClient;
        this.enabled = enable;
    }

    @Override
    public void onOpen() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLinkClicked(Uri uri) {
    }

    @Override
    public void onClose() {

        CircleManager.getInstance().removeAnchor();

    }

    @Override
    public void onRefresh() {


        Activity topActivity = AppServices.getAppState().getCurrentActivity();
        if (topActivity != null) {
            CircleManager.getInstance().onActivityChanged(topActivity);
        }
    }
}
