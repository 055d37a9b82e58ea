package app.statistics;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientEvent extends TrackingEvent {

    public JSONObject extras;

    public ClientEvent(JSONObject extras) {
        // The timestamp is taken when the event is constructed, not when its properties are built.
        super(System.currentTimeMillis());
        this.extras = extras;
    }

    @Override
    public JSONObject buildEventProperties() {
        // Fields are added in order, so a JSONException skips all the remaining ones. The common
        // properties and any fields already added are still returned.
        JSONObject root = buildCommonProperties();
        try {
            patchNetworkState(root);
            root.put("channel", AppServices.getStatisticsManager().getChannel());
            root.put("app_name", AppServices.getStatisticsManager().getAppLabel());
            root.put("device_name", AppServices.getStatisticsManager().getDeviceModel());
            root.put("platform", AppServices.getStatisticsManager().getPlatform());
            root.put("os_version", AppServices.getStatisticsManager().getOsVersion());
            root.put("module_name", AppServices.getStatisticsManager().getBrand());
            root.put("client_ip", AppServices.getStatisticsManager().getIpAddress());
            // The "imei" key carries the session tracker's uuid.
            root.put("imei", AppServices.getSessionTracker().getUuid());
            root.put("resolution", AppServices.getStatisticsManager().getScreenSize());
            root.put("phone_type", AppServices.getStatisticsManager().getPhoneType());
            root.put("wifimac", AppServices.getStatisticsManager().getMacAddress());
            root.put("language", AppServices.getStatisticsManager().getLanguage());
            // Booleans are sent as the strings "1" or "0".
            root.put("havegps", AppServices.getStatisticsManager().hasGps() ? "1" : "0");
            root.put("ismobile_device", AppServices.getStatisticsManager().isMobileDevice() ? "1" : "0");
            root.put("havegreavity", AppServices.getStatisticsManager().hasGravitySensor() ? "1" : "0");
            root.put("havewifi", AppServices.getStatisticsManager().isWifiConnected() ? "1" : "0");

            // imsi and mccmnc are omitted when empty. mccmnc carries the network type name, which
            // is null unless phone state permission is held.
            String imsi = AppServices.getSessionTracker().getImsi();
            if (!TextUtils.isEmpty(imsi)) {
                root.put("imsi", imsi);
            }
            String netType = AppServices.getStatisticsManager().getNetworkTypeName();
            if (!TextUtils.isEmpty(netType)) {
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
