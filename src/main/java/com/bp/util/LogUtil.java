/*
 * Writes to logcat under the single tag "BP" at info, debug or error level.
 */
package com.bp.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "BP";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void logException(Throwable e) {
        // The message is the throwable's toString, followed by its stack trace.
        Log.e(TAG, e.toString(), e);
    }

    public static void printStackTrace(Throwable e) {
        // The trace goes to logcat, not to standard error.
        logException(e);
    }
}
