/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): page tracing calls; they do
 * nothing.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {
    public static void startTracing(String name) {
    }
}
