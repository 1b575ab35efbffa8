/*
 * Only a static counter, with no synchronization or reset of its own.
 */
package com.bp.ads;

/** Counts live-wallpaper apply attempts (ActMainActivity increments it). */
public class AdAppOpenManager {
    public static int applyCount;
}
