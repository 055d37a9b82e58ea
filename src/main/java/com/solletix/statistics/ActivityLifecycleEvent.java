package com.solletix.statistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * One activity lifecycle callback, posted on the tracker's event bus. The activity is held weakly;
 * the intent is the one the activity held when the event was made.
 */
public class ActivityLifecycleEvent {

    public enum EVENT_TYPE {
        ON_CREATED,
        ON_NEW_INTENT,
        ON_STARTED,
        ON_RESUMED,
        ON_PAUSED,
        ON_STOPPED,
        ON_DESTROYED
    }

    public final EVENT_TYPE eventType;
    /**
     * Appended to the activity's name to make the page name; null unless set.
     */
    public String suffix;
    private final WeakReference<Activity> activityRef;
    private final Intent intent;

    public ActivityLifecycleEvent(Activity activity, EVENT_TYPE eventType, Intent intent) {
        this.activityRef = new WeakReference<>(activity);
        this.eventType = eventType;
        this.intent = intent;
    }

    public static ActivityLifecycleEvent of(Activity activity, EVENT_TYPE type) {
        return new ActivityLifecycleEvent(activity, type, activity == null ? null : activity.getIntent());
    }

    public static ActivityLifecycleEvent onCreated(Activity activity, Bundle bundle) {
        return of(activity, EVENT_TYPE.ON_CREATED);
    }

    public static ActivityLifecycleEvent onStarted(Activity activity) {
        return of(activity, EVENT_TYPE.ON_STARTED);
    }

    public static ActivityLifecycleEvent onResumed(Activity activity) {
        return of(activity, EVENT_TYPE.ON_RESUMED);
    }

    public static ActivityLifecycleEvent onPaused(Activity activity) {
        return of(activity, EVENT_TYPE.ON_PAUSED);
    }

    public static ActivityLifecycleEvent onStopped(Activity activity) {
        return of(activity, EVENT_TYPE.ON_STOPPED);
    }

    public static ActivityLifecycleEvent onDestroyed(Activity activity) {
        return of(activity, EVENT_TYPE.ON_DESTROYED);
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public Intent getIntent() {
        return intent;
    }
}
