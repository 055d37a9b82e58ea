/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): URL connections, passed through.
 */
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public class NBSInstrumentation {
    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
