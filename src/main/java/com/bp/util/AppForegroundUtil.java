/*
 * Tracks whether any activity of the process is visible by keeping one static count of onStart
 * minus onStop callbacks; the other callbacks do nothing.
 */
package com.bp.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Counts started activities; registered by BpApplication. */
public class AppForegroundUtil implements Application.ActivityLifecycleCallbacks {

    private static int started;

    /**
     * True before any activity has started, and again once every started activity has stopped.
     */
    public static boolean isBackground() {
        return started <= 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count stays above zero during the switch.
        started++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
