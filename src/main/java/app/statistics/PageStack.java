/*
 * Process-wide record of opened pages, keyed both in push order and by page name. push appends an
 * entry, peek returns the most recently pushed one, and pop removes an entry from the name map and
 * sets its parent to the entry pushed just before it. pop leaves the list untouched, so peek and
 * parent lookups still see popped entries until clear runs. For example, after push("a","Home")
 * and push("b","Detail"), pop("Detail") returns entry b with parent log id "a", while pop("Home")
 * returns an entry with no parent.
 */
package app.statistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageStack {

    public class PageEntry {
        public String parentLogId;
        public String logId;
        public String pageName;

        public PageEntry(String logId, String pageName) {
            this.logId = logId;
            this.pageName = pageName;
        }

        public String getLogId() {
            return logId;
        }

        public String getParentLogId() {
            return parentLogId;
        }

        public String getPageName() {
            return pageName;
        }

        public void setParentLogId(String parentLogId) {
            this.parentLogId = parentLogId;
        }
    }

    /**
     * Holds only the latest entry per page name: pushing a name twice replaces its map entry,
     * while the list keeps both.
     */
    public HashMap<String, PageEntry> entriesByKey = new HashMap<>();
    public List<PageEntry> entries = new ArrayList<>();
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public volatile static PageStack instance;

    public static PageStack getInstance() {
        if (instance == null) {
            synchronized (PageStack.class) {
                if (instance == null) {
                    instance = new PageStack();
                }
            }
        }
        return instance;
    }

    public void push(String logId, String pageName) {
        synchronized (this) {
            PageEntry entry = new PageEntry(logId, pageName);
            entriesByKey.put(pageName, entry);
            entries.add(entry);

        }
    }

    public void clear() {
        if (entries != null) {
            entries.clear();
        }
        if (entriesByKey != null) {
            entriesByKey.clear();
        }
    }

    public PageEntry peek() {
        synchronized (this) {
            if (entries.size() > 0) {
                return entries.get(entries.size() - 1);
            } else {
                return null;
            }
        }
    }

    public PageEntry pop(String pageName) {
        synchronized (this) {
            PageEntry entry = entriesByKey.remove(pageName);
            int index = entries.indexOf(entry);
            // Index 0 means the first pushed entry, which has no parent; an unknown name gives a
            // null entry and null is returned.
            if (entry != null && index > 0) {
                PageEntry parent = entries.get(index - 1);
                if (parent != null) {
                    entry.setParentLogId(parent.getLogId());
                }
            }
            return entry;
        }
    }
}
