/*
 * Sorting slots orders them by index ascending, e.g. 2, 0, 1 becomes 0, 1, 2; Integer.compare
 * avoids subtraction overflow.
 */
package com.bp.model;

import android.content.ComponentName;

/** A quick-app slot of the launcher page; app == null is an empty slot. */
public class QuicAppModle implements Comparable<QuicAppModle> {
    public int index;
    public String pkgName;
    public ComponentName app;

    @Override
    public int compareTo(QuicAppModle o) {
        return Integer.compare(index, o.index);
    }
}
