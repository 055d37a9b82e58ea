/*
 * Builds the extra JSON for a start event, holding the memory recorded in
 * StatisticsManager.startMemory with an "MB" suffix and the given start type. Returns null if JSON
 * building fails.
 */
package app.statistics;

import org.json.JSONException;
import org.json.JSONObject;

public class StartInfo {
    public static JSONObject buildStartInfo(String type) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("available_memory", StatisticsManager.startMemory + "MB");
            extra.put("start_type", type);
            return extra;
        } catch (JSONException e) {
        }
        return null;
    }
}
