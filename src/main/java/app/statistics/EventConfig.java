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

    public EventConfig() {
    }

    /**
     * id, name, eventType, platform, attrs, filter and screenshot are required. Parsing stops at
     * the first one missing, leaving that field and every later field at its default. source and
     * status are optional.
     */
    public EventConfig(JSONObject json) {
        try {
            this.eventId = json.getString("id");
            this.eventName = json.getString("name");
            this.eventType = json.getString("eventType");
            this.platform = json.getString("platform");
            this.source = json.optString("source");
            JSONObject attr = json.getJSONObject("attrs");
            attrs = ElementInfo.fromJson(attr);
            JSONObject filterData = json.getJSONObject("filter");
            filter = ElementInfo.fromJson(filterData);
            JSONObject screen = json.getJSONObject("screenshot");
            screenshot = Screenshot.fromJson(screen);
            String status = json.optString("status");
            // archived is true only when status is exactly "archived".
            archived = TextUtils.equals(status, "archived");

        } catch (JSONException e) {
            return;
        }
    }


}
