/*
 * Measures how long each activity page is shown and reports it as a page event. On a resume it
 * creates a PageEvent, stores it in pageMap under the class name plus suffix, and pushes a new id
 * onto PageStack. On a stop it pops that entry and queues a message on TrackerHandler. The handler
 * stamps the end time, passes the event to PageTracker with the stack ids and removes it from
 * pageMap. Resumes also emit a start record before any page has stopped, and an awaken record when
 * the page that last stopped comes back.
 */
package app.statistics;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.solletix.statistics.ActivityLifecycleEvent;
import com.solletix.statistics.FragmentLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.eventbus.Subscribe;

public class ActivityTracker {
    /**
     * Holder idiom: INSTANCE is built when this class is first used, and JVM class initialization
     * makes that happen once even with concurrent callers.
     */
    public static class InstanceHolder {
        public static final ActivityTracker INSTANCE = new ActivityTracker();

        public static ActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityTracker getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Open pages by name. An entry lives from startPage until the handler dispatches and removes
     * it.
     */
    public Map<String, PageEvent> pageMap = new HashMap<>();
    public String currentPageName;
    public String previousPageName;
    public String referrer;
    public String forcedName;
    /**
     * Compared by simple class name in containsActivity; cleared references are skipped.
     */
    public List<WeakReference<Activity>> activityRefs = new ArrayList<>();
    public TrackerHandler handler;
    /**
     * Sticky: once an event supplies a non-empty suffix, it is appended to every later page name
     * until another one replaces it.
     */
    public String suffix = "";
    public PageTracker pageTracker;

    public ActivityTracker() {
        // Read once; if AppServices has no page tracker yet, this stays null for the life of the
        // instance.
        this.pageTracker = AppServices.getPageTracker();
        // The no-argument Handler constructor binds to the current thread's Looper and throws when
        // that thread has none. The first getInstance call must therefore come from a Looper
        // thread, and messages are handled there after the current callback returns.
        this.handler = new TrackerHandler(this);
    }

    public static Map getPageMap(ActivityTracker tracker){
        return tracker.pageMap;
    }

    public static PageTracker getPageTracker(ActivityTracker tracker){
        return tracker.pageTracker;
    }
    public static void flush(ActivityTracker tracker){
         tracker.endCurrentPage();
    }

    /**
     * Moves the current page to previous, keeping its target, and clears the current page; nothing
     * moves when no page is current. Pending message 2 is removed either way. getCurrentTarget is
     * reached only after setCurrentPage has set the reference.
     */
    public final void endCurrentPage() {
        PageEvent page = this.pageTracker.getCurrentPage();
        if (page != null) {
            this.pageTracker.setPreviousPage(page, this.pageTracker.getCurrentTarget());
            this.pageTracker.setCurrentPage(null, null);
        }
        this.handler.removeMessages(2);
    }

    public static class TrackerHandler extends Handler {
        public WeakReference<ActivityTracker> trackerRef;

        public TrackerHandler(ActivityTracker tracker) {
            this.trackerRef = new WeakReference<>(tracker);
        }

        @Override
        public void handleMessage(Message message) {
            // The handler holds the tracker weakly, so once the tracker is collected, queued
            // messages are ignored.
            ActivityTracker tracker = this.trackerRef.get();
            if (tracker == null) {
                return;
            }
            PageEvent page;
            switch(message.what) {
                // Message 1 carries a page name. The stored event gets its end time, is dispatched
                // with ids computed by PageTracker, and is then removed.
                case 1:
                    String pageName = (String)message.obj;
                    if (!TextUtils.isEmpty(pageName)) {
                        page = (PageEvent) ActivityTracker.getPageMap(tracker).get(pageName);
                        if (page != null) {
                            page.setEndMillis(System.currentTimeMillis());
                            ActivityTracker.getPageTracker(tracker).dispatchPageStart(page);
                            ActivityTracker.getPageMap(tracker).remove(pageName);
                        }
                    }

                    // Drops any other queued message 1 once one has been handled.
                    this.removeMessages(1);
                    break;
                case 2:
                    ActivityTracker.flush(tracker);
                    break;
                // Message 3 carries the JSON built by scheduleDelayedPageEnd. If activityName or
                // logId was null there, its key is absent, so getString throws and the page stays
                // in pageMap without being dispatched.
                case 3:
                    try {
                        JSONObject data = (JSONObject)message.obj;
                        // put with a null value removes the key: the bottom page of the stack has
                        // no parent, so its preLogId is read as null (sent as "null").
                        String activityName = data.getString("activityName");
                        String logId = data.getString("logId");
                        String preLogId = data.optString("preLogId", null);
                        if (!TextUtils.isEmpty(activityName)) {
                            page = (PageEvent)ActivityTracker.getPageMap(tracker).get(activityName);
                            if (page != null) {
                                page.setEndMillis(System.currentTimeMillis());
                                ActivityTracker.getPageTracker(tracker).dispatchPageWithIds(page, logId, preLogId);
                                ActivityTracker.getPageMap(tracker).remove(activityName);
                            }
                        }

                        this.removeMessages(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

        }
    }

    /**
     * Does nothing for a null target. A target that is neither an Activity nor a Fragment gets a
     * null page name, which HashMap accepts as a key.
     */
    public void startPage(Object target, String pageSuffix) {
        if (target == null) {
            return;
        }
        String pageName = null;
        if (target instanceof Activity) {
            pageName = ((Activity)target).getClass().getSimpleName() + pageSuffix;
        } else if (target instanceof Fragment) {
            pageName = target.getClass().getSimpleName() + pageSuffix;
        }

        // The event takes the previous page name before this page is made current. It gets the
        // referrer as its url only when an activity with the target's simple name is in
        // activityRefs.
        PageEvent page = new PageEvent(pageName, this.pageTracker.getPreviousPageName(), System.currentTimeMillis() , this.containsActivity(target.getClass().getSimpleName(), this.activityRefs) ? this.referrer : null);
        page.setStartMillis(System.currentTimeMillis());
        // An older event for the same name is kept. Example: DetailActivity resumed at 1000 ms and
        // again at 1500 ms, before the first end is handled, leaves the 1000 ms event in the map.
        if (this.pageMap.get(pageName) == null) {
            this.pageMap.put(pageName, page);
        }

        // setCurrentPage records a new page id, then endCurrentPage at once moves this page to
        // previous. The next page's event therefore sees this name as its previous page.
        this.pageTracker.setCurrentPage(page, target);
        this.endCurrentPage();
        // endCurrentPage has just removed any queued message 2, so a fresh flush is posted here.
        if (!this.handler.hasMessages(2)) {
            this.handler.sendEmptyMessageDelayed(2, 0L);
        }

    }

    /**
     * Returns false for a null or empty list. Matching uses the exact simple class name, so
     * same-named classes in different packages both match.
     */
    public final boolean containsActivity(String name, List<WeakReference<Activity>> activities) {
        if (activities != null && activities.size() > 0) {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();

            while(iterator.hasNext()) {
                WeakReference<Activity> reference = iterator.next();
                if (reference.get() != null && name.equals(reference.get().getClass().getSimpleName())) {
                    return true;
                }
            }
        }

        return false;
    }

    public final void scheduleDelayedPageEnd(String activityName, String logId, String preLogId) {
        // While a message 3 is still queued, further calls are ignored. Of two stops that arrive
        // before the handler runs, only the first page end is dispatched.
        if (!this.handler.hasMessages(3)) {
            try {
                Message message = Message.obtain();
                message.what = 3;
                message.obj = (new JSONObject()).put("activityName", activityName).put("logId", logId).put("preLogId", preLogId);
                this.handler.sendMessageDelayed(message, 0L);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Subscribe
    public void onActivityLifeCycleChanged(ActivityLifecycleEvent event) {
        Activity activity = event.getActivity();
        if (activity != null) {
            // Activities ignored by StatisticsManager, matched by simple class name, produce no
            // page data at all.
            if (StatisticsManager.isIgnored(activity.getClass().getSimpleName())) {
                return;
            }
            if (!TextUtils.isEmpty(event.suffix)) {
                this.suffix = event.suffix;
            }
            // forcedName overrides the suffix only for activities present in activityRefs.
            if (this.containsActivity(activity.getClass().getSimpleName(), activityRefs) && this.forcedName != null && !TextUtils.isEmpty(this.forcedName)) {
                this.suffix = this.forcedName;
            }

            ActivityLifecycleEvent.EVENT_TYPE type=event.eventType;
            switch (type){
                case ON_RESUMED:
                        this.currentPageName = activity.getClass().getSimpleName() + this.suffix;
                        // Awaken means the page that last stopped is resumed again. Example:
                        // DetailActivity stops, so previousPageName becomes DetailActivity. When
                        // it resumes with the same suffix, both names are equal.
                        if (!TextUtils.isEmpty(this.previousPageName) && this.previousPageName.equals(this.currentPageName) && !this.containsActivity(activity.getClass().getSimpleName(), this.activityRefs)) {
                            StatisticsManager.trackJson(StartInfo.buildStartInfo("awaken"));
                        }

                        // previousPageName is set only on a stop, so every resume before the first
                        // stop records a start.
                        if (TextUtils.isEmpty(this.previousPageName)) {
                            StatisticsManager.trackJson(StartInfo.buildStartInfo("start"));
                        }

                        this.startPage(activity, this.suffix);
                        // Each resume pushes a fresh id hashed from the page name and the current
                        // time, so repeated visits to one page get distinct ids.
                        String pid = HashUtil.hash(this.currentPageName + System.currentTimeMillis());
                        PageStack.getInstance().push(pid, this.currentPageName);
                        break;
                    case ON_STOPPED:
                        this.previousPageName = activity.getClass().getSimpleName() + this.suffix;
                        // When pop finds no entry for this name, no page end is scheduled.
                        PageStack.PageEntry entry = PageStack.getInstance().pop(this.previousPageName);
                        if (entry == null) {
                            return;
                        }
                        // The popped entry's own id and its parent's id become the page event's
                        // logId and preLogId.
                        this.scheduleDelayedPageEnd(this.previousPageName, entry.getLogId(), entry.getParentLogId());
                        break;
            }

        }
    }

    @Subscribe
    public void onFragmentLifecycle(FragmentLifecycleEvent event) {
        throw null;
    }
}
