/*
 * Debounces taps with one shared timestamp, so taps on different views count against the same
 * window.
 */
package com.bp.util;

import android.os.SystemClock;

public class ClickUtil {

    private static long lastClick;

    /** true for a click within 500 ms of the previous accepted one. */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClick;
        // Taps at 1000, 1300 and 1600 ms: the second is fast, and the third is accepted, because
        // only accepted taps move the window.
        if (lastClick != 0 && elapsed >= 0 && elapsed < 500) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
