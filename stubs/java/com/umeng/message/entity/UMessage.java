/*
 * Stand-in for the Umeng push SDK (not served): a push message parsed from the push service's JSON
 * form {"msg_id", "display_type", "body": {"title", "text", "after_open"}, "extra": {...}}.
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
    public static final String DISPLAY_TYPE_CUSTOM = "custom";

    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public HashMap<String, String> extra;
    private final JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        this.raw = json;
        this.msg_id = json.getString("msg_id");
        this.display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
        JSONObject body = json.getJSONObject("body");
        this.title = body.optString("title");
        this.text = body.optString("text");
        this.after_open = body.optString("after_open");
        JSONObject ext = json.optJSONObject("extra");
        if (ext != null) {
            this.extra = new HashMap<>();
            for (Iterator<String> it = ext.keys(); it.hasNext(); ) {
                String key = it.next();
                this.extra.put(key, ext.getString(key));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return text;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
