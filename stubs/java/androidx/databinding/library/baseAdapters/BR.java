/*
 * Stand-in for the data binding base adapters library (not served): its variable ids.
 * _all stands for a change of the whole observed object.
 */
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
