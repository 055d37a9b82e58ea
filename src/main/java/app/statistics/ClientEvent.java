/*
 * Builds the "client" tracking event that reports the device profile. The timestamp is taken when
 * the event is constructed. buildEventProperties starts from the inherited common properties, adds
 * the network state, then copies app and device facts from AppServices' config and device uuid
 * factory, and finally attaches the caller's extras under "extends".
 */
package app.statistics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientEvent extends TrackingEvent {

    public JSONObject extras;

    public ClientEvent(JSONObject extras) {
        super(System.currentTimeMillis());
        this.extras = extras;
    }

    @Override
    public JSONObject buildEventProperties() {
        JSONObject root = buildCommonProperties();
        try {
            patchNetworkState(root);
            root.put("channel", AppServices.getConfig().getChannel());
            root.put("app_name", AppServices.getConfig().getAppLabel());
            root.put("device_name", AppServices.getConfig().getDeviceModel());
            root.put("platform", AppServices.getConfig().getPlatform());
            root.put("os_version", AppServices.getConfig().getOsVersion());
            root.put("module_name", AppServices.getConfig().getBrand());
            root.put("client_ip", AppServices.getConfig().getIpAddress());
            // The "imei" key carries the device uuid.
            root.put("imei", AppServices.getDeviceUuidFactory().getUuid());
            root.put("resolution", AppServices.getConfig().getScreenSize());
            root.put("phone_type", AppServices.getConfig().getPhoneType());
            root.put("wifimac", AppServices.getConfig().getMacAddress());
            root.put("language", AppServices.getConfig().getLanguage());
            // The four capability flags are sent as the strings "1" or "0", not as JSON booleans.
            root.put("havegps", AppServices.getConfig().hasGps() ? "1" : "0");
            root.put("ismobile_device", AppServices.getConfig().isMobileDevice() ? "1" : "0");
            root.put("havegreavity", AppServices.getConfig().hasGravitySensor() ? "1" : "0");
            root.put("havewifi", AppServices.getConfig().isWifiConnected() ? "1" : "0");

            String imsi = AppServices.getDeviceUuidFactory().getImsi();
            // imsi and mccmnc are left out entirely when empty, which includes the case where the
            // phone-state permission flag is not set.
            if (!TextUtils.isEmpty(imsi)) {
                root.put("imsi", imsi);
            }
            String netType = AppServices.getConfig().getNetworkTypeName();
            if (!TextUtils.isEmpty(netType)) {
                // The "mccmnc" key carries the radio technology name from getNetworkTypeName, such
                // as "LTE".
                root.put("mccmnc", netType);
            }
            root.put("extends", extras);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.warn("AT.ClientEvent", e.getMessage());
        }
        return root;
    }

    @Override
    public String getEventType() {
        return "client";
    }
}
