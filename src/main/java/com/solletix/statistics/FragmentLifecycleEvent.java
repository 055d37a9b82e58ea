/*
 * Lists three kinds of fragment lifecycle event as enum constants.
 */
package com.solletix.statistics;

public class FragmentLifecycleEvent {
    public enum EVENT_TYPE {
        ON_RESUMED,
        ON_HIDDEN_CHANGED,
        ON_USER_VISIBLE_HINT
    }
}
