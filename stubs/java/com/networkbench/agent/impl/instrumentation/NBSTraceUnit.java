/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): a trace unit field that
 * instrumented activities carry; empty.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
