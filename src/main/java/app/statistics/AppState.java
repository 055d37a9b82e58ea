/*
 * Tracks the current and resumed activities, the hash of the foreground window's decor view, and
 * the network type. A single instance is made lazily with double-checked locking. The event bus
 * delivers activity lifecycle events to it. Those events set the weak activity references and
 * either cache the window hash or reset it to -1, so that getWindowHash recomputes it from the
 * current activity. The network type is fetched once and cached, and fetching it also sets the
 * network name.
 */
package app.statistics;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.solletix.statistics.ActivityLifecycleEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;

public class AppState {

    public Context context;
    /**
     * Weak references do not keep a finished activity alive, so get() may return null at any time.
     */
    public WeakReference<Activity> resumedActivityRef;
    public WeakReference<Activity> currentActivityRef;
    public static volatile AppState instance = null;
    /**
     * -1 means not fetched yet; otherwise 0, 1 or 2 as set by fetchNetworkType.
     */
    public int networkType = -1;
    public String networkName;

    public int windowHash;

    public AppState(Context context) {
        this.context = context;
        this.currentActivityRef = new WeakReference<Activity>(null);
        windowHash = -1;
    }

    /**
     * Only the first caller's context is kept, and later arguments are ignored. Because instance
     * is volatile, the null check done under the lock sees a fully built object.
     */
    public static AppState getInstance(Context context) {
        if (instance == null) {
            synchronized (AppState.class) {
                if (instance == null) {
                    instance = new AppState(context);
                }
            }
        }
        return instance;
    }

    public int getWindowHash() {
        // -1 means unknown. The hash is rebuilt from the current activity's decor view and stays
        // -1 while there is no current activity.
        if (windowHash == -1) {
            if (currentActivityRef != null && currentActivityRef.get() != null) {
                windowHash = currentActivityRef.get().getWindow().getDecorView().hashCode();
            }
        }
        return windowHash;
    }

    public Activity getCurrentActivity() {
        return this.currentActivityRef.get();
    }

    public Context getContext() {
        return this.context;
    }

    public String getNetworkName() {
        return networkName;
    }

    /**
     * resumedActivityRef is only assigned by setActivity or on ON_PAUSED, so one of these must
     * have run before this is called.
     */
    public Activity getResumedActivity() {
        return resumedActivityRef.get();
    }

    public int getNetworkType() {
        // Once a value is cached it is returned without checking connectivity again, and
        // networkName keeps whatever the first fetch set.
        if (networkType == -1) {
            networkType = fetchNetworkType();
        }
        return networkType;
    }

    public int fetchNetworkType() {

        // 0: not connected, 1: connected without wifi, 2: wifi
        int networkType = 0;
        // The name is reset before every check, so a missing connection or a failed lookup leaves
        // it as UNKNOWN.
        networkName = "UNKNOWN";

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnectedOrConnecting()) {
                // A missing or idle network yields 0 with name UNKNOWN. getNetworkType caches that
                // 0, since it is not -1.
                return 0;
            }

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = 2;
                networkName = "WIFI";
            } else {
                networkType = 1;
                networkName = NetworkTypeResolver.resolve(info.getSubtype(), info.getSubtypeName());
            }
        } catch (Exception e) {
            Log.e("AT.AppState", e.toString());
        }
        return networkType;
    }


    public void setCurrentActivity(Activity activity) {
        this.currentActivityRef = new WeakReference<Activity>(activity);
    }

    public void setActivity(Activity activity) {
        this.currentActivityRef = new WeakReference<Activity>(activity);
        this.resumedActivityRef = new WeakReference<Activity>(activity);
    }

    /**
     * Priority 1000 makes this subscriber receive each lifecycle event before lower-priority
     * subscribers, so they read updated state.
     */
    @Subscribe(priority = 1000)
    public void onActivityLifeCycleChange(ActivityLifecycleEvent event) {
        Activity activity = event.getActivity();
        if(activity == null) {
            return;
        }
        switch (event.eventType) {
            case ON_CREATED:
                setCurrentActivity(activity);
                // Child activities leave the window hash alone; only a top-level activity's window
                // counts.
                if(!activity.isChild()) {
                    windowHash = -1;
                }
                break;
            case ON_RESUMED:
                setActivity(activity);
                if(!activity.isChild()) {
                    windowHash = activity.getWindow().getDecorView().hashCode();
                }
                break;
            case ON_PAUSED:
                // On pause only the resumed reference is cleared, and the current activity is
                // kept.
                this.resumedActivityRef = new WeakReference<Activity>(null);
                if(!activity.isChild()) {
                    windowHash = -1;
                }
                break;
        }
    }
}
