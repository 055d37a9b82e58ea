/*
 * Stand-in for the Tingyun APM SDK (com.networkbench, not served): click tracing calls; they do
 * nothing.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.View;

public class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object listener) {
    }

    public static void onClickEventExit() {
    }
}
