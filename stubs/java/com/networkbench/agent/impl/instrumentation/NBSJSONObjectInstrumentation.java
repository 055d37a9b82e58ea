/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): JSONObject.toString, passed
 * through.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONObject;

public class NBSJSONObjectInstrumentation {
    public static String toString(JSONObject object) {
        return object.toString();
    }
}
