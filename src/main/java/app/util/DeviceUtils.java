/*
 * Static helpers that describe the device. getDeviceId builds an id with a fixed prefix from the
 * first available source, tried in this order: the telephony device id, the SIM serial, a hash of
 * brand, model and Android id, and a random UUID kept in shared preferences. It returns an empty
 * string until the protocol is agreed. getUuid creates and stores the UUID on first use, so later
 * calls return the same value.
 */
package app.util;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalrotor.MallApplication;

import app.prefs.PrefsStore;

import java.util.UUID;

public class DeviceUtils {
    public static String getDeviceName() {
        // Joins manufacturer and model with an underscore.
        return Build.MANUFACTURER + "_" + Build.MODEL;
    }

    /**
     * 未同意协议，返回空字符串
     *
     * @return deviceId
     */
    public static String getDeviceId() {
        if (!PrefsStore.isProtocolAgreed()) {
            return "";
        }
        Context context = MallApplication.getInstance().getApplicationContext();
        StringBuilder result = new StringBuilder();
        result.append("dfzx_");
        try {
            TelephonyManager telephonyManager = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // The two telephony values are read only when READ_PHONE_STATE is granted; without it
            // the method goes straight to the Android id.
            if (ContextCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                String imei = telephonyManager.getDeviceId();
                if (!TextUtils.isEmpty(imei)) {
                    // The first non-empty source wins; each return adds a source label and the
                    // value after the prefix.
                    return result.append("imei").append(imei).toString();
                } else {
                    String simSerialNumber = telephonyManager.getSimSerialNumber();
                    if (!TextUtils.isEmpty(simSerialNumber)) {
                        return result.append("sn").append(simSerialNumber).toString();
                    }
                }
            }

            String androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!TextUtils.isEmpty(androidId)) {
                // Brand and model are hashed together with the Android id, so the same Android id
                // on another model gives a different result.
                String hexAndroidId = Md5Utils.md5(Build.BRAND + Build.MODEL + androidId);
                return result.append("androidId_").append(hexAndroidId).toString();
            }

            String uuid = getUuid(context);
            if (!TextUtils.isEmpty(uuid)) {
                return result.append("id_").append(uuid).toString();
            }
        } catch (Exception e) {
            // Any exception in the chain falls back to the stored UUID, placed after the prefix
            // that is already there.
            result.append("id_").append(getUuid(context));
        }

        // Reached after the fallback, or when every source is empty; in the second case only the
        // prefix is returned.
        return result.toString();
    }

    public static String getUuid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        // If the preferences are unavailable, an empty string is returned and nothing is stored.
        if (sharedPreferences != null) {
            String uuid = sharedPreferences.getString("uuid", "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                sharedPreferences.edit().putString("uuid", uuid).apply();
            }
            return uuid;
        } else {
            return "";
        }
    }
}
