/*
 * Maps TelephonyManager subtype constants to generation labels through one switch with grouped
 * fall-through cases. Any subtype not listed, including NETWORK_TYPE_UNKNOWN, falls to the default
 * branch.
 */
package app.statistics;

import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Name of a mobile connection's generation from its subtype: "2G", "3G", "4G" or "5G"; other
 * subtypes keep the name the system gives, or "UNKNOWN".
 */
public class NetworkTypeResolver {

    /**
     * subtypeName is used only when subtype matches none of the listed cases.
     */
    public static String resolve(int subtype, String subtypeName) {
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is counted as 4G here, together with LTE.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                // A null or empty name yields UNKNOWN, so
                // resolve(TelephonyManager.NETWORK_TYPE_UNKNOWN, null) returns UNKNOWN, while a
                // non-empty name is returned unchanged.
                return TextUtils.isEmpty(subtypeName) ? "UNKNOWN" : subtypeName;
        }
    }
}
