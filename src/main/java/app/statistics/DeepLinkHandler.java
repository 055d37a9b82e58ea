/*
 * Detects deep links whose data URI scheme starts with "actiontrack.", posts a LinkContext for
 * each on the EventBus wrapper, and clears the intent's data so the link is consumed. Lifecycle
 * events for create, new intent and start run the same check, skipping an intent already seen.
 */
package app.statistics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solletix.statistics.ActivityLifecycleEvent;

import java.lang.ref.WeakReference;
import org.greenrobot.eventbus.Subscribe;

public class DeepLinkHandler {
    public WeakReference<Intent> lastIntent;

    public boolean handleIntent(Intent intent, Activity activity) {
        lastIntent = new WeakReference<>(intent);
        Uri uri = intent == null ? null : intent.getData();
        if (uri != null) {
            String scheme = uri.getScheme();
            if (scheme != null) {
                if (scheme.startsWith("actiontrack.")) {
                    EventBus.getInstance().post(new LinkContext(uri, activity, 1));
                    // With the data cleared, a later call with this same intent finds no URI and
                    // returns false, so the link is not posted twice.
                    intent.setData(null);
                    return true;
                }
            }
        }
        return false;
    }

    @Subscribe
    public void onActivityLifecycle(ActivityLifecycleEvent event) {
        if (event.eventType == ActivityLifecycleEvent.EVENT_TYPE.ON_CREATED
                || event.eventType == ActivityLifecycleEvent.EVENT_TYPE.ON_NEW_INTENT
                || event.eventType == ActivityLifecycleEvent.EVENT_TYPE.ON_STARTED) {
            // This compares object identity, so a different Intent instance is handled even if its
            // contents match the previous one.
            if (lastIntent == null || lastIntent.get() != event.getIntent()) {
                handleIntent(event.getIntent(), event.getActivity());
            }
        }
    }
}
