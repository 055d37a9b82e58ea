/*
 * Resolves device identifiers lazily and caches them in fields. The device ID is persisted in
 * shared preferences under "device_id_sign" and, when absent, is built from a chain: the telephony
 * device ID if phone-state permission is granted, else the Android ID, else the config's fallback
 * ID. The loading getters read appState.getContext(), so setAppState must be called before them.
 */
package app.statistics;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class DeviceUuidFactory {
    public final String tag = "AT.DeviceUUIDFactory";
    public final String noPermissionValue = "no-right";
    public String deviceId;
    public String androidId;
    public AppState appState;
    public String imsi;

    public String getAndroidId() {
        if (androidId == null) {
            loadAndroidId(appState.getContext());
        }
        return androidId;
    }

    /**
     * Reads only the cached field and does not load it, so while androidId is null or empty the
     * config fallback ID is returned.
     */
    public final String getAndroidIdOrFallback() {
        if (TextUtils.isEmpty(androidId)) {
            return AppServices.getConfig().getFallbackId();
        }
        return androidId;
    }


    public String getUuid() {
        return getDeviceId();
    }

    public String getDeviceId() {
        // The "no-right" marker counts as missing, so such a value triggers a fresh load on every
        // call.
        if (TextUtils.isEmpty(deviceId) || deviceId.equals(noPermissionValue)) {
            loadDeviceId(appState.getContext());
        }
        return deviceId;
    }

    public String getImsi() {
        if (TextUtils.isEmpty(imsi)) {
            loadImsi(appState.getContext());
        }

        return imsi;
    }


    public void loadAndroidId(Context context) {
        androidId = Settings.System.getString(context.getContentResolver(), "android_id");
    }

    public final void loadDeviceId(Context context) {

        SharedPreferences tokenPreference = AppServices.getConfig().getPrefs();
        // A previously stored value wins; the lookups below run only when the preference is
        // missing or empty.
        deviceId = tokenPreference.getString("device_id_sign", "");
        if (TextUtils.isEmpty(deviceId)) {
            PermissionUtil.updatePhoneStatePermission(context);
            if (PermissionUtil.isPhoneStateGranted()) {
                //have android.permission.READ_PHONE_STATE permission
                try {
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    // The telephony service can return null, empty or the "no-right" marker; each
                    // of these drops through to the Android ID and then to the fallback ID.
                    if (TextUtils.isEmpty(deviceId) || deviceId.equals(noPermissionValue)) {
                        deviceId = getAndroidId();
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = AppServices.getConfig().getFallbackId();

                        }
                    }
                } catch (Throwable e) {
                    // Any failure in the telephony lookup, including a security exception, ends in
                    // the Android ID or the fallback.
                    deviceId = getAndroidIdOrFallback();
                    Log.e(tag, "don't have permission android.permission.READ_PHONE_STATE,initIMEI failed ");
                }
            } else {
                //don't have android.permission.READ_PHONE_STATE permission
                deviceId = getAndroidIdOrFallback();
            }
            // Only a freshly computed ID is written back; commit writes synchronously, so the next
            // load reads it from preferences.
            tokenPreference.edit().putString("device_id_sign", deviceId).commit();
        }
    }

    public final void loadImsi(Context context) {
        // Reset first, so a denied or failed lookup leaves an empty string and the next getImsi
        // call tries again.
        imsi = "";
        // Uses the permission flag as it stands, without calling updatePhoneStatePermission as
        // loadDeviceId does.
        if (PermissionUtil.isPhoneStateGranted()) {
            try {
                TelephonyManager tmf = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (!TextUtils.isEmpty(tmf.getSubscriberId())) {
                    imsi = tmf.getSubscriberId();
                }
            } catch (Throwable e1) {
                Log.e(tag, "don't have permission android.permission.READ_PHONE_STATE,initIMSI failed ");
            }
        }
    }


    public void setAppState(AppState appState) {
        this.appState = appState;
    }
}
