/*
 * Lazily opens and caches one encrypted MMKV instance per mmap id, behind a process-wide
 * singleton. Every typed get and put goes through getMmkv. The first access to an id opens it with
 * the shared cryptKey, and later accesses reuse it. The constructor initializes MMKV, and the
 * singleton limits this to one run.
 */
package app.storage;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class MmkvStore {
    public volatile static MmkvStore instance;
    /**
     * A plain HashMap that is touched only inside the synchronized getMmkv.
     */
    public final HashMap<String, MMKV> cache = new HashMap<>();
    public final String cryptKey;

    public MmkvStore(Context context, String cryptKey) {
        MMKV.initialize(context);
        this.cryptKey = cryptKey;
    }

    /**
     * Only the first call builds the store. Later calls return it and ignore their context and
     * crypt key.
     */
    public static MmkvStore getInstance(Context context, String cryptKey) {
        if (instance == null) {
            synchronized (MmkvStore.class) {
                if (instance == null) {
                    instance = new MmkvStore(context, cryptKey);
                }
            }
        }
        return instance;
    }

    public boolean getBool(String mmapId, String key) {
        return getMmkv(mmapId).decodeBool(key);
    }

    public int getInt(String mmapId, String key) {
        return getMmkv(mmapId).decodeInt(key);
    }

    /**
     * Synchronized so that two threads asking for a new id cannot both open it and race on the
     * HashMap.
     */
    public synchronized MMKV getMmkv(String mmapId) {
        MMKV cachedMmkv = cache.get(mmapId);
        if (cachedMmkv != null) return cachedMmkv;
        // Opened in multi-process mode, encrypted with cryptKey.
        MMKV mmkv = MMKV.mmkvWithID(mmapId, MMKV.MULTI_PROCESS_MODE, cryptKey);
        cache.put(mmapId, mmkv);
        return mmkv;
    }

    public String getString(String mmapId, String key) {
        return getMmkv(mmapId).decodeString(key);
    }

    public void putBool(String mmapId, String key, boolean value) {
        getMmkv(mmapId).encode(key, value);
    }

    /**
     * The encode overload is chosen by the value's static type, so putInt and putBool write
     * different types.
     */
    public void putInt(String mmapId, String key, int value) {
        getMmkv(mmapId).encode(key, value);
    }

    public void putString(String mmapId, String key, String value) {
        getMmkv(mmapId).encode(key, value);
    }
}
