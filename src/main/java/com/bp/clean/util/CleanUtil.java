/*
 * Divides by 1024 while the value is at least 1024 and the unit is below TB; bytes print as a
 * whole number and larger units with one decimal in US format, e.g. 5 gives {"5", "B"}, and
 * negative sizes count as 0.
 */
package com.bp.clean.util;

import java.util.Locale;

public class CleanUtil {

    /** {number, unit} of a byte size, e.g. 1536 -> {"1.5", "KB"}. */
    public static String[] formatSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double v = Math.max(0, size);
        int u = 0;
        while (v >= 1024 && u < units.length - 1) {
            v /= 1024;
            u++;
        }
        return new String[]{u == 0 ? String.valueOf((long) v) : String.format(Locale.US, "%.1f", v), units[u]};
    }
}
