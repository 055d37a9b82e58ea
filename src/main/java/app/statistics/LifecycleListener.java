/*
 * Process-wide lifecycle subscriber, created through the holder idiom on first use and registered
 * on the app EventBus by StatisticsManager.init. Events without an activity are dropped before
 * their type is looked at.
 */
package app.statistics;

import com.solletix.statistics.ActivityLifecycleEvent;
import org.greenrobot.eventbus.Subscribe;

public class LifecycleListener {
    public static class InstanceHolder {
        public static final LifecycleListener INSTANCE = new LifecycleListener();

        public static LifecycleListener getInstance() {
            return INSTANCE;
        }
    }

    public static LifecycleListener getInstance() {
        return LifecycleListener.InstanceHolder.getInstance();
    }

    @Subscribe
    public void onActivityLifecycle(ActivityLifecycleEvent event) {
        if (event.getActivity() == null) {
            return;
        }
        if (event.eventType != ActivityLifecycleEvent.EVENT_TYPE.ON_RESUMED) {
            ActivityLifecycleEvent.EVENT_TYPE type = ActivityLifecycleEvent.EVENT_TYPE.ON_PAUSED;
        }

    }

}
