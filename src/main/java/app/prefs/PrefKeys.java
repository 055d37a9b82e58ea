/*
 * Holds the MMKV encryption key, the settings group id and the entry names that PrefsStore uses.
 */
package app.prefs;

public class PrefKeys {
    public static String MMKV_CRYPT_KEY = "YOUR_MMKV_CRYPT_KEY";
    public static String SETTINGS_GROUP = "set";
    public static String KEY_AGREE_PROTOCOL = "agree_protocol";
    public static String KEY_APP_CONFIG = "app_config";
    public static String KEY_SKIP_VERSION = "skip_version";
}
