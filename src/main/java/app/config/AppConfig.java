/*
 * Central lookup for string settings. getSettings loads the properties once, under the class lock,
 * and caches them. get layers JVM system properties over that cache, and every other getter is a
 * one-line call to get with a fixed key. Only the file is cached, so a system property set at run
 * time is seen by the next getter call. URL getters join getServerUrl's origin with a path value,
 * rebuilding the URL on each call. The push token lives apart from the settings, in memory only.
 */
package app.config;

import com.dalrotor.MallApplication;

import java.io.InputStream;
import java.util.Properties;

/**
 * App settings, read from the assets file app.properties through the application's assets. A JVM
 * system property with the same key overrides the file. URLs are built from backend.host,
 * backend.port and the path keys, e.g. http://127.0.0.1:18080/web/home.
 */
public class AppConfig {
    /**
     * Asset path of the settings file; it is read only by the first successful getSettings, so
     * changing it afterwards has no effect.
     */
    public static String SETTINGS_FILE = "app.properties";
    /**
     * Stays null until a load succeeds, which is what getSettings checks before opening the asset.
     */
    public static Properties settings;
    /**
     * Push device token, set when the push SDK reports it; null until then.
     */
    public static volatile String pushToken;

    /**
     * Loads the settings file once, on first use; MallApplication must have been created.
     */
    public static synchronized Properties getSettings() {
        if (settings == null) {
            Properties properties = new Properties();
            // Try-with-resources closes the asset stream whether or not load succeeds; the
            // application instance must already exist here.
            try (InputStream in = MallApplication.getInstance().getAssets().open(SETTINGS_FILE)) {
                properties.load(in);
            } catch (Exception e) {
                // Any open or parse failure becomes an unchecked exception and leaves settings
                // null, so the next call tries the asset again.
                throw new IllegalStateException("cannot read " + SETTINGS_FILE, e);
            }
            // Assigned only after load returns, so no caller can see a partly filled Properties.
            settings = properties;
        }
        return settings;
    }

    public static String get(String key) {
        // The file value is only the default: with backend.port=18080 in the file and
        // -Dbackend.port=9000 set, this returns 9000; with neither, null.
        return System.getProperty(key, getSettings().getProperty(key));
    }

    /**
     * Origin of the backend on this machine, without a trailing slash.
     */
    public static String getServerUrl() {
        // String concatenation turns an absent key into the text null inside the URL.
        return "http://" + get("backend.host") + ":" + get("backend.port");
    }

    public static String getUrl(String pathKey) {
        // The path value is appended as is, so it needs its own leading slash.
        return getServerUrl() + get(pathKey);
    }

    public static String getApiBaseUrl() {
        return getUrl("api.path");
    }

    public static String getCaptchaImageUrl() {
        return getUrl("captcha.image.path");
    }

    public static String getStatsUploadUrl() {
        return getUrl("stats.upload.path");
    }

    public static String getHomeUrl() {
        return getUrl("web.home.path");
    }

    public static String getCategoryUrl() {
        return getUrl("web.category.path");
    }

    public static String getCartUrl() {
        return getUrl("web.cart.path");
    }

    public static String getMemberCenterUrl() {
        return getUrl("web.member.center.path");
    }

    public static String getMemberSettingUrl() {
        return getUrl("web.member.setting.path");
    }

    public static String getAccountCancelUrl() {
        return getUrl("web.account.cancel.path");
    }

    public static String getAuthorizationUrl() {
        return getUrl("web.authorization.path");
    }

    public static String getServiceUrl() {
        return getUrl("web.service.path");
    }

    public static String getPrivacyUrl() {
        return getUrl("web.privacy.path");
    }

    public static String getVersionName() {
        return get("app.version.name");
    }

    public static String getMarketChannel() {
        return get("market.channel");
    }

    /**
     * Like the getters around it, returns the raw value, or null when neither source has the key.
     */
    public static String getBuglyAppId() {
        return get("bugly.app.id");
    }

    public static String getTingyunLicenseKey() {
        return get("tingyun.license.key");
    }

    public static String getUmengAppKey() {
        return get("umeng.app.key");
    }

    public static String getUmengMessageSecret() {
        return get("umeng.message.secret");
    }

    public static String getXiaomiAppId() {
        return get("xiaomi.app.id");
    }

    public static String getXiaomiAppKey() {
        return get("xiaomi.app.key");
    }

    public static String getOppoAppKey() {
        return get("oppo.app.key");
    }

    public static String getOppoAppSecret() {
        return get("oppo.app.secret");
    }

    public static String getYouzanClientId() {
        return get("youzan.client.id");
    }

    public static String getYouzanAppKey() {
        return get("youzan.app.key");
    }

    /**
     * The field is volatile, so a token written on the push callback's thread is visible to
     * readers on other threads.
     */
    public static String getPushToken() {
        return pushToken;
    }

    public static void setPushToken(String token) {
        pushToken = token;
    }
}
