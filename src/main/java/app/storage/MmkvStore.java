package app.storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

/**
 * Process-wide wrapper that hands out one MMKV instance per ID and caches it.
 */
public class MmkvStore {
    public volatile static MmkvStore instance;
    public final HashMap<String, MMKV> cache = new HashMap<>();
    // handed to MMKV as the crypt key
    public final String path;

    public MmkvStore(Context context, String path) {
        // MMKV must be initialised before any mmkvWithID call, so the constructor does it first.
        MMKV.initialize(context);
        this.path = path;
    }

    /**
     * Only the first call builds the store. Later calls return it and ignore their context and
     * path.
     */
    public static MmkvStore getInstance(Context context, String path) {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore(context, path);
                }
            }
        }
        return instance;
    }

    /**
     * Missing keys read as MMKV defaults: false, 0, or null for strings.
     */
    public boolean getBool(String xmlName, String key) {
        MMKV mmkv = getMmkv(xmlName);
        return mmkv.decodeBool(key);
    }

    public int getInt(String xmlName, String key) {
        MMKV mmkv = getMmkv(xmlName);
        return mmkv.decodeInt(key);
    }

    public synchronized MMKV getMmkv(String xmlName) {
        MMKV cachedMmkv = cache.get(xmlName);
        if (cachedMmkv != null) return cachedMmkv;
        // Opened in multi-process mode, with path passed as the crypt key, never a directory.
        MMKV mmkv = MMKV.mmkvWithID(xmlName, MMKV.MULTI_PROCESS_MODE, path);
        cache.put(xmlName, mmkv);
        return mmkv;
    }

    public String getString(String xmlName, String key) {
        MMKV mmkv = getMmkv(xmlName);
        return mmkv.decodeString(key);
    }

    public void putBool(String xmlName, String key, boolean value) {
        getMmkv(xmlName).encode(key, value);
    }

    public void putInt(String xmlName, String key, int value) {
        getMmkv(xmlName).encode(key, value);
    }

    public void putString(String xmlName, String key, String value) {
        getMmkv(xmlName).encode(key, value);
    }
}
