/*
 * Formats each event as category/action/label/value under the tag "Stats", for example
 * "main/click/banner/1".
 */
package com.bp.util;

import android.util.Log;

/** Usage events; written to the log (no analytics service is part of this build). */
public class StatsUtil {

    public static void sendEvent(String category, String action, String label, int value) {
        Log.i("Stats", category + "/" + action + "/" + label + "/" + value);
    }

    public static void logEvent(String category, String action, String label, int value) {
        // Behaves the same as sendEvent.
        sendEvent(category, action, label, value);
    }
}
