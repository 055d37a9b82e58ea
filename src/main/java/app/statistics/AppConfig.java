/*
 * Holds the tracking configuration built from an AppConfigBuilder and gathers app and device facts
 * for event payloads. The constructor validates the builder, derives the key strings, opens the
 * private "pre_actiontrack" preferences and settles the session id, which is stored there next to
 * a saved floating position. Getters such as getBrand, getScreenSize and getVersionName compute
 * their value on first call and keep it in the matching public field; a value still null after a
 * failed lookup is tried again on the next call. The IP and MAC getters query the system on every
 * call. The two telephony getters also read PermissionUtil's phone-state flag, which must be set
 * before they can return anything but null.
 */
package app.statistics;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class AppConfig {
    public String appKey;
    public String appKeyBase;
    public String sessionId;
    public String channel;
    public String sdkName;
    public String userMobile;
    public String osVersion;
    public String deviceModel;
    public String phoneType;
    public String networkType;
    public String userId;
    public String appLabel;
    public String versionName;
    public String brand;
    public String screenSize;
    public String language;
    public String uploadUrl;
    public String fallbackId;

    public Context context;
    public SharedPreferences prefs;
    public boolean debugMode;

    public AppConfig(Context context, AppConfigBuilder builder) {
        // Both builder values must be non-empty; otherwise the constructor throws before assigning
        // any field, so no preferences are opened and no session id is created.
        if (TextUtils.isEmpty(builder.appKeyPrefix) || TextUtils.isEmpty(builder.channel)) {
            throw new IllegalArgumentException(" Configuration parameter appKeyPrefix & channel cannot be empty !");
        }
        // Example: channel "shop" and appKeyPrefix "k1" give appKey "shop-ANDROID-k1" and
        // appKeyBase "shop-ANDROID".
        this.appKey = builder.channel + "-ANDROID-" + builder.appKeyPrefix;
        this.appKeyBase = builder.channel + "-ANDROID";
        this.context = context;
        this.debugMode = builder.debugMode;
        this.userMobile = builder.userMobile;
        // The channel field receives the builder's appKeyPrefix, not builder.channel, so with the
        // example above getChannel returns "k1".
        this.channel = builder.appKeyPrefix;
        this.sdkName = builder.sdkName;
        this.uploadUrl = builder.uploadUrl;
        // prefs must be assigned before initSessionCode runs, because that method reads it through
        // getPrefs.
        prefs = context.getSharedPreferences("pre_actiontrack", Context.MODE_PRIVATE);
        initSessionCode();
    }

    public boolean hasGps() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        // "gps" is the value of LocationManager.GPS_PROVIDER; a null manager or provider list
        // counts as no GPS.
        List<String> providers = lm.getAllProviders();
        if (providers == null) {
            return false;
        }
        return providers.contains("gps");
    }

    public boolean hasGravitySensor() {
        SensorManager mgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (mgr == null) {
            return false;
        }
        Sensor sensor = mgr.getDefaultSensor(Sensor.TYPE_GRAVITY);
        return sensor != null;
    }

    public boolean isMobileDevice() {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // Masking keeps only the screen size bits: UNDEFINED, SMALL and NORMAL sizes count as a
        // mobile device, while LARGE and XLARGE do not.
        screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;
        return screenLayout < Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any connected active network returns true, whatever its transport type; no active
        // network returns false.
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null) {
            if (network.isConnected()) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void saveFloatPosition(int x, int y) {
        SharedPreferences pref = getPrefs();

        SharedPreferences.Editor ed = pref.edit();

        // apply writes to disk asynchronously, but the shared preferences object updates in memory
        // at once, so a following loadFloatPosition sees the new values.
        ed.putInt("pref_float_x", x)
                .putInt("pref_float_y", y)
                .apply();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppLabel() {
        // The label is cached only when the lookup succeeds; if it throws, appLabel stays null and
        // the next call tries again.
        if (appLabel == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                int labelRes = packageInfo.applicationInfo.labelRes;
                appLabel = context.getResources().getString(labelRes);
            } catch (Exception e) {
                Logger.error("AT.GConfig", e.toString());
            }
        }
        return appLabel;
    }

    public String getVersionName() {
        // Catches Throwable rather than Exception, so even errors during the package lookup leave
        // versionName null and are only logged.
        if (versionName == null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (Throwable e) {
                Logger.error("AT.GConfig", e.getMessage());
            }
        }
        return versionName;
    }

    public String getBrand() {

        if (brand == null) {
            try {
                brand = Build.BRAND;
                StringBuffer buffer = new StringBuffer();
                int N = brand.length();
                for (int i = 0; i < N; i++) {
                    char c = brand.charAt(i);
                    if (c <= (char) 31 || c >= (char) 127) {
                        buffer.append(String.format("\\u%04x", (int) c));
                    } else {
                        buffer.append(c);
                    }
                }
                brand = buffer.toString();
            } catch (Exception e) {
                Logger.error("AT.GConfig", e.toString());
            }
        }
        return brand;
    }

    public String getChannel() {
        return channel;
    }

    public Point loadFloatPosition() {
        SharedPreferences pref = getPrefs();
        // Each coordinate reads -1 when saveFloatPosition has never stored it.
        int x = pref.getInt("pref_float_x", -1);
        int y = pref.getInt("pref_float_y", -1);
        return new Point(x, y);
    }


    public final String getGprsIp() {
        String ip = "";

        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    // Every non-loopback address overwrites ip, so the result is the last one
                    // enumerated over all interfaces, which may be an IPv6 address; with none, or
                    // on a SocketException, the result is "".
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("AT.GConfig", "get gprs-ipAddress fail : " + ex.toString());
        }

        return ip;
    }

    public String getIpAddress() {
        String ip = "";
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        // With no connected active network the result is "" and neither address lookup runs.
        if (mNetworkInfo == null || !mNetworkInfo.isConnected()) {
            return ip;
        }
        // Only Wi-Fi and mobile networks are looked up; any other connected type returns "".
        if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            ip = getWifiIp();
        } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            ip = getGprsIp();
        }
        return ip;
    }

    public String getLanguage() {
        if (language == null) {
            Locale locale = Locale.getDefault();
            // For example, English in the United States gives "en-US"; a locale with no country
            // gives "en-".
            language = locale.getLanguage() + "-" + locale.getCountry();
        }
        return language;
    }

    public String getAppKeyBase() {
        return appKeyBase;
    }


    public String getMacAddress() {

        String macSerial = "02:00:00:00:00:02";  //默认值
        StringBuffer buf = new StringBuffer();
        try {
            // eth1 is tried before wlan0; if neither interface exists or it reports no hardware
            // address, the default above is returned unchanged.
            NetworkInterface nif = NetworkInterface.getByName("eth1");
            if (nif == null) {
                nif = NetworkInterface.getByName("wlan0");
            }
            if (nif == null) {
                return macSerial;
            }

            byte[] macBytes = nif.getHardwareAddress();
            if (macBytes == null) {
                return macSerial;
            }

            for (byte b : macBytes) {
                // Each byte becomes two uppercase hex digits and a colon, and the trailing colon
                // is removed below, so the bytes 0x0A and 0xFF give "0A:FF".
                buf.append(String.format("%02X:", b));
            }
            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            macSerial = buf.toString();

        } catch (SocketException e) {
            e.printStackTrace();
            Log.e("AT.GConfig", "get MAC Address fail : " + e.toString());
        }
        return macSerial;
    }

    public String getNetworkTypeName() {
        // Without the phone-state flag the field stays null and the check repeats on every call.
        // With it, the field is preset to "" so that an unlisted network type or a thrown error
        // leaves "" cached and the lookup is not repeated.
        if (networkType == null && PermissionUtil.isPhoneStateGranted()) {
            networkType = "";
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                switch (tm.getNetworkType()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = "1xRTT";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = "CDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = "EDGE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = "EHRPD";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = "EVDO_0";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = "EVDO_A";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = "EVDO_B";
                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = "GPRS";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = "HSDPA";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = "HSPA";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = "HSPAP";
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = "HSUPA";
                        break;

                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "IDEN";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        networkType = "GSM";
                        break;
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = "TD_SCDMA";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        networkType = "IWLAN";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "LTE";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = "UMTS";
                        break;

                }
            } catch (Throwable e) {
                Log.e("AT.GConfig", "don't have permission android.permission.READ_PHONE_STATE,get mccmnc failed ");
            }
        }
        return networkType;
    }

    public String getDeviceModel() {
        if (deviceModel == null) {
            try {
                // The value joins manufacturer and model with a comma and is then escaped the same
                // way as getBrand.
                deviceModel = Build.MANUFACTURER + "," + Build.MODEL;
                StringBuffer buffer = new StringBuffer();
                int N = deviceModel.length();
                for (int i = 0; i < N; i++) {
                    char c = deviceModel.charAt(i);
                    if (c <= (char) 31 || c >= (char) 127) {
                        buffer.append(String.format("\\u%04x", (int) c));
                    } else {
                        buffer.append(c);
                    }
                }
                deviceModel = buffer.toString();
            } catch (Exception e) {
                Logger.error("AT.GConfig", e.toString());
            }
        }
        return deviceModel;
    }

    public String getOsVersion() {
        if (osVersion == null) {
            osVersion = Build.VERSION.RELEASE;
        }
        return osVersion;
    }

    public String getPhoneType() {
        // Unlike getNetworkTypeName there is no "" preset, so an unlisted phone type or a thrown
        // error leaves phoneType null, and the lookup runs again on the next call.
        if (phoneType == null && PermissionUtil.isPhoneStateGranted()) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int phoneTypeInt = tm.getPhoneType();
                tm.getNetworkType();
                if (phoneTypeInt == TelephonyManager.PHONE_TYPE_NONE) {
                    phoneType = "NONE";
                } else if (phoneTypeInt == TelephonyManager.PHONE_TYPE_CDMA) {
                    phoneType = "CDMA";
                } else if (phoneTypeInt == TelephonyManager.PHONE_TYPE_GSM) {
                    phoneType = "GSM";
                } else if (phoneTypeInt == TelephonyManager.PHONE_TYPE_SIP) {
                    phoneType = "SIP";
                }
            } catch (Throwable e) {
                Logger.error("AT.GConfig", "don't have permission android.permission.READ_PHONE_STATE,get phonetype failed ");
            }
        }
        return phoneType;
    }

    public String getScreenSize() {
        if (screenSize == null) {
            Point size = new Point();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            display.getSize(size);
            // For example, a 1080 by 1920 display gives "1080*1920"; the value is cached, so the
            // orientation at the first call fixes the order of the two numbers.
            screenSize = size.x + "*" + size.y;
        }
        return screenSize;
    }


    public String getPlatform() {
        return "android";
    }

    public String obtainSessionId() {
        // The constructor's initSessionCode always fills sessionId, so the preference read and new
        // UUID below run only if sessionId has been cleared since.
        if (!TextUtils.isEmpty(sessionId)) {
            return sessionId;
        }
        SharedPreferences tinyData = getPrefs();

        String sessioncode = tinyData.getString("sessioncode", "");
        // A stored code is returned without being copied back into sessionId.
        if (!TextUtils.isEmpty(sessioncode)) {
            return sessioncode;
        }
        sessionId = UUID.randomUUID().toString();
        // commit writes synchronously, so the new id is on disk before it is returned.
        tinyData.edit().putString("sessioncode", sessionId).commit();
        return sessionId;

    }

    public String getUserId() {
        return userId;
    }

    /**
     * Device id used when neither the device id nor the Android id can be read: a random id, the
     * same for the life of this config (loadDeviceId stores what it picks).
     */
    public synchronized String getFallbackId() {
        if (fallbackId == null) {
            fallbackId = UUID.randomUUID().toString();
        }
        return fallbackId;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public final String getWifiIp() {
        String ip = "";
        try {
            WifiManager mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            ip = formatIpAddress(mWifiInfo.getIpAddress());
        } catch (Exception ex) {
            Log.e("AT.GConfig", "get wifi-ipAddress fail : " + ex.toString());
        }
        return ip;
    }

    public final String formatIpAddress(int ipAddress) {

        return (ipAddress & 255) + "." + ((ipAddress >> 8) & 255) + "." + ((ipAddress >> 16) & 255) + "." + (ipAddress >> 24 & 255);
    }

    /**
     * Uses the same "sessioncode" key as obtainSessionId; once stored, the id is reused across app
     * restarts until the preferences are cleared.
     */
    public void initSessionCode() {
        SharedPreferences tinyData = getPrefs();

        String sessionCode = tinyData.getString("sessioncode", "");
        if (!TextUtils.isEmpty(sessionCode)) {
            this.sessionId = sessionCode;
        } else {
            this.sessionId = UUID.randomUUID().toString();
            tinyData.edit().putString("sessioncode", this.sessionId).commit();
        }
    }
}
