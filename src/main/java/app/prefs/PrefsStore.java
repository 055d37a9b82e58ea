/*
 * Static accessors for app settings kept in the encrypted MMKV store, all under one settings
 * group: protocol agreement, a config string and a skipped version number. init must run before
 * any getter or setter, because each of them dereferences store.
 */
package app.prefs;

import android.content.Context;

import app.storage.MmkvStore;

public class PrefsStore {
    public static MmkvStore store;

    public static boolean isProtocolAgreed() {
        return store.getBool(PrefKeys.SETTINGS_GROUP, PrefKeys.KEY_AGREE_PROTOCOL);
    }

    public static String getAppConfig() {
        return store.getString(PrefKeys.SETTINGS_GROUP, PrefKeys.KEY_APP_CONFIG);
    }

    public static int getSkipVersion() {
        return store.getInt(PrefKeys.SETTINGS_GROUP, PrefKeys.KEY_SKIP_VERSION);
    }

    /**
     * Repeated calls keep the first store, and MmkvStore ignores any later key anyway.
     */
    public static void init(Context context) {
        if (store == null) {
            store = MmkvStore.getInstance(context, PrefKeys.MMKV_CRYPT_KEY);
        }
    }

    public static void setProtocolAgreed(boolean flag) {
        store.putBool(PrefKeys.SETTINGS_GROUP, PrefKeys.KEY_AGREE_PROTOCOL, flag);
    }

    public static void setAppConfig(String config) {
        store.putString(PrefKeys.SETTINGS_GROUP, PrefKeys.KEY_APP_CONFIG, config);
    }

    public static void setSkipVersion(int version) {
        store.putInt(PrefKeys.SETTINGS_GROUP, PrefKeys.KEY_SKIP_VERSION, version);
    }
}
