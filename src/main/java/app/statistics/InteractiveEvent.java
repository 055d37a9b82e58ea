/*
 * An "interactive" tracking event, timestamped at construction, whose caller-supplied JSON
 * properties are nested under "extends" in the common properties.
 */
package app.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveEvent extends TrackingEvent {
    public JSONObject properties;
    public String eventId;

    public InteractiveEvent(String eventId, JSONObject properties) {
        super(System.currentTimeMillis());
        this.properties = properties;
        this.eventId = eventId;
    }

    /**
     * Leaves eventId null.
     */
    public InteractiveEvent(JSONObject properties) {
        super(System.currentTimeMillis());
        this.properties = properties;
    }

    @Override
    public String getEventType() {
        return "interactive";
    }

    @Override
    public JSONObject buildEventProperties() {
        JSONObject eventProperty = buildCommonProperties();
        try {
            // This writes into the caller's properties object. With org.json, putting a null value
            // removes the key, so events built without an ID carry no "event_id".
            properties.put("event_id", eventId);
            eventProperty.put("extends", properties);
        } catch (JSONException e) {
            e.printStackTrace();
            // On a JSON error the whole event yields null, not partial properties.
            return null;
        }
        return eventProperty;
    }
}
