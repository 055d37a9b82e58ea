/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): JSONArray.toString, passed
 * through.
 */
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;

public class NBSJSONArrayInstrumentation {
    public static String toString(JSONArray array) {
        return array.toString();
    }
}
