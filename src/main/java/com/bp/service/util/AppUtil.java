/*
 * Launches another app's launcher entry from an activity, and converts dp to pixels using the
 * application context's display density.
 */
package com.bp.service.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.bp.BpApplication;
import com.bp.util.LogUtil;

public class AppUtil {

    /** Starts the app's launcher activity; extra, when a Bundle, goes along as extras. */
    public static void launchApp(Activity activity, ComponentName app, Object extra) {
        // A null activity or a null component returns silently and starts nothing.
        if (activity == null || app == null) return;
        // NEW_TASK starts the target app in its own task instead of on top of the caller's task.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(app).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra instanceof Bundle) intent.putExtras((Bundle) extra);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A component that no longer resolves is logged rather than thrown, so callers need no
            // handling.
            LogUtil.logException(e);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5 px.
     */
    public static int dip2px(float dp) {
        return (int) (dp * BpApplication.getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
