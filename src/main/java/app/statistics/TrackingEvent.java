/*
 * Base for analytics events. Subclasses give their type and build their JSON, and can start from
 * buildCommonProperties. That method fills the fields shared by events from the global config, the
 * device id, and this event's timestamp, page name and log ids. patchNetworkState adds the current
 * network name. Both methods read AppServices, so init must have run first.
 */
package app.statistics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrackingEvent {

    public long timestamp;
    public String logId;
    public String preLogId;
    public String pageName;

    public TrackingEvent(long ts) {
        this.timestamp = ts;
    }

    public abstract String getEventType();

    public abstract JSONObject buildEventProperties();

    public AppState getAppState() {
        return AppServices.getAppState();
    }

    public JSONObject buildCommonProperties() {
        JSONObject property = new JSONObject();
        try {

            // Debug builds mark records as "other" and all others as "product".
            if (AppServices.getConfig().debugMode) {
                property.put("environment", "other");
            } else {
                property.put("environment", "product");
            }
            property.put("platform", "Android");
            property.put("deviceid", AppServices.getDeviceUuidFactory().getUuid());
            // A user mobile of "0" is sent as an empty user_id.
            property.put("user_id", AppServices.getConfig().getUserMobile().equals("0") ? "" : AppServices.getConfig().getUserMobile());
            property.put("appid", AppServices.getConfig().getSdkName());
            property.put("appkey", AppServices.getConfig().getAppKey());
            property.put("version", AppServices.getConfig().getVersionName());
            property.put("session_id", AppServices.getConfig().getUserId());
            property.put("session_code", AppServices.getConfig().obtainSessionId());
            property.put("log_type", AppServices.getConfig().getAppKeyBase());
            property.put("event_type", getEventType());
            // Page events carry no time field. Other events get the timestamp as a string, so
            // 12345 becomes "12345".
            if (!"page".equalsIgnoreCase(getEventType())) {
                property.put("time", "" + this.timestamp);
            }
            if (null != pageName) {
                property.put("pagename", pageName);
            }
            // With org.json, putting a null value removes the key, so a null logId or preLogId is
            // simply absent.
            property.put("logid", logId);
            property.put("preLogId", preLogId);

        } catch (JSONException e) {
            Log.e("AT.VPAEvent", "generate common event property error", e);
        }
        return property;
    }

    public void patchNetworkState(JSONObject evt) {
        try {
            // The network name stays null until a network type has been fetched, and in that case
            // no network key is written.
            evt.put("network", getAppState().getNetworkName());
        } catch (Exception e) {
            Log.e("AT.VPAEvent", "patch NetWorkState value error: ", e);
        }
    }
}
