/*
 * Describes one tracked event definition parsed from a JSON object. The id, name, eventType and
 * platform strings and the attrs, filter and screenshot objects are required; source and status
 * are optional. archived is true only when status is exactly "archived".
 */
package app.statistics;

import android.text.TextUtils;

import com.solletix.statistics.Screenshot;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class EventConfig {
    public String eventId;
    public String eventName;
    public String eventType;
    public String platform;

    public String source;

    public boolean archived;
    public ElementInfo attrs;
    public ElementInfo filter;
    public Screenshot screenshot;

    /**
     * Leaves every field null and archived false.
     */
    public EventConfig() {
    }

    public EventConfig(JSONObject json) {
        try {
            this.eventId = json.getString("id");
            this.eventName = json.getString("name");
            this.eventType = json.getString("eventType");
            this.platform = json.getString("platform");
            this.source = json.optString("source");
            attrs = ElementInfo.fromJson(json.getJSONObject("attrs"));
            filter = ElementInfo.fromJson(json.getJSONObject("filter"));
            screenshot = Screenshot.fromJson(json.getJSONObject("screenshot"));
            String status = json.optString("status");
            archived = TextUtils.equals(status, "archived");

        } catch (JSONException e) {
            // A missing required key ends parsing here; fields assigned before it keep their
            // values and the rest stay at their defaults.
            return;
        }
    }


}
