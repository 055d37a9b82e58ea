/*
 * Keeps the current and previous page events, weak references to their activity or fragment, and a
 * map from page name to page id. setCurrentPage stores a new id for a page each time it becomes
 * current. The dispatch methods fill in pageName, logId and preLogId from these ids or from
 * PageStack, then post the event on the app EventBus.
 */
package app.statistics;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 应用页面埋点功能实现
 */
public class PageTracker {
    public AppState config;//应用状态
    public WeakReference<Object> previousPageRef;
    public PageEvent previousPage;//前一个页面
    public WeakReference<Object> currentPageRef;
    public PageEvent currentPage;//当前页面
    /**
     * One id per page name. A later setCurrentPage for the same name overwrites it with a hash of
     * the name plus the new event's timestamp.
     */
    public Map<String, String> pageIds = new HashMap<>();

    public PageTracker(AppState config) {
        this.config = config;
    }

    public String getPageId(TrackingEvent pageEvent) {
        return this.pageIds.get(pageEvent.pageName);
    }

    public String getCurrentPageName() {
        // Falls back to the previous page name when no page is current, and is null when neither
        // is set.
        return this.currentPage != null ? this.currentPage.pageName : this.getPreviousPageName();
    }

    public String getPreviousPageName() {
        return this.previousPage == null ? null : this.previousPage.pageName;
    }

    public Object getCurrentTarget() {
        // Requires setCurrentPage to have run at least once; before that, currentPageRef is null.
        return this.currentPageRef.get();
    }


    public PageEvent getCurrentPage() {
        return this.currentPage;
    }

    /**
     * 提交一个埋点事件
     * @param event
     */
    public void dispatch(@Nullable TrackingEvent event) {
        // Null events are dropped without notice.
        if (event == null) {
            return;
        }
        //发送事件到事件总线
        EventBus.getInstance().post(event);
    }

    public void dispatchRaw(JSONObject json) {
        dispatch(new ClientEvent(json));
    }

    public void dispatchWithSession(InteractiveEvent event) {
        String pageName;
        String logId;
        // The top of PageStack wins over tracker state. Only with an empty stack are the current
        // page name and the id stored under the event's existing pageName used.
        PageStack.PageEntry entry = PageStack.getInstance().peek();
        if (entry == null) {
            pageName = this.getCurrentPageName();
            logId = this.getPageId(event);
        } else {
            pageName = entry.getPageName();
            logId = entry.getLogId();
        }
        event.pageName = pageName;
        event.logId = logId;
        this.dispatch(event);
    }

    public void dispatchPageStart(PageEvent pageEvent) {
        // logId is the previous page's id, pagePreLogId the id stored under this page's own name.
        pageEvent.logId = this.previousPage == null ? null : this.getPageId(this.previousPage);
        pageEvent.pagePreLogId = this.getPageId(pageEvent);
        this.dispatch(pageEvent);
    }

    public void dispatchPageWithIds(PageEvent pageEvent, String logId, String preLogId) {
        pageEvent.logId = logId;
        pageEvent.pagePreLogId = preLogId;
        this.dispatch(pageEvent);
    }

    /**
     * 记录前一个页面
     * @param pageEvent
     * @param target
     */
    public void setPreviousPage(PageEvent pageEvent, Object target) {
        this.previousPage = pageEvent;
        // Weak references let the activity or fragment be collected while the event is kept, after
        // which get returns null.
        this.previousPageRef = new WeakReference<>(target);
    }

    /**
     * 设置当前页面
     * @param pageEvent
     * @param target
     */
    public void setCurrentPage(PageEvent pageEvent, Object target) {
        this.currentPage = pageEvent;
        this.currentPageRef = new WeakReference<>(target);
        //保存一个页面埋点事件，以页面名称为key,生成的ID为value
        if (pageEvent != null) {
            this.pageIds.put(pageEvent.pageName, HashUtil.hash(pageEvent.pageName + pageEvent.timestamp));
        }
    }

}
