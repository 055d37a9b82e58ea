package app.statistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PageStack {

    public class PageEntry {
        public String parentName;
        public String name;
        public String key;

        public PageEntry(String name, String key) {
            this.name = name;
            this.key = key;
        }

        public String getName() {
            return name;
        }

        public String getParentName() {
            return parentName;
        }

        public String getKey() {
            return key;
        }

        public void setParentName(String parentName) {
            this.parentName = parentName;
        }
    }

    public HashMap<String, PageEntry> entriesByKey = new HashMap<>();
    public List<PageEntry> entries = new ArrayList<>();
    public volatile static PageStack instance;

    /**
     * Lazy initialisation with a double check. volatile makes the published instance visible to
     * other threads.
     */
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

    public void push(String name, String key) {
        synchronized (this) {
            PageEntry entry = new PageEntry(name, key);
            // A repeated key replaces the map entry, but the list keeps both entries.
            entriesByKey.put(key, entry);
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

    /**
     * Removes the key from the map only. The entry stays in the list, keeping its position for the
     * parent lookup. The parent is the entry just below it; the bottom entry gets none. Returns
     * null for an unknown key.
     */
    public PageEntry pop(String key) {
        synchronized (this) {
            PageEntry entry = entriesByKey.remove(key);
            int index = entries.indexOf(entry);
            if (entry != null && index > 0) {
                PageEntry parent = entries.get(index - 1);
                if (parent != null) {
                    entry.setParentName(parent.getName());
                }
            }
            return entry;
        }
    }
}
