package com.solletix.statistics;

import org.json.JSONObject;

/**
 * The screenshot entry of a circled event's configuration (EventConfig), kept as the server sent
 * it.
 */
public class Screenshot {
    public JSONObject data;

    public static Screenshot fromJson(JSONObject json) {
        Screenshot screenshot = new Screenshot();
        screenshot.data = json;
        return screenshot;
    }
}
