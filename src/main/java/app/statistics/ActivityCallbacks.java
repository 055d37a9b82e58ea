/*
 * Turns each activity lifecycle callback into an ActivityLifecycleEvent posted on the app's
 * EventBus, so subscribers see every activity being created, started, resumed, paused, stopped and
 * destroyed. It is registered with the Application by StatisticsManager.init.
 */
package app.statistics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.solletix.statistics.ActivityLifecycleEvent;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        EventBus.getInstance().post(ActivityLifecycleEvent.onCreated(activity, bundle));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        EventBus.getInstance().post(ActivityLifecycleEvent.onDestroyed(activity));
    }

    @Override
    public void onActivityPaused(Activity activity) {
        EventBus.getInstance().post(ActivityLifecycleEvent.onPaused(activity));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        EventBus.getInstance().post(ActivityLifecycleEvent.onResumed(activity));
    }

    /**
     * No event is posted for saving state, so subscribers cannot observe it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        EventBus.getInstance().post(ActivityLifecycleEvent.onStarted(activity));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        EventBus.getInstance().post(ActivityLifecycleEvent.onStopped(activity));
    }
}
