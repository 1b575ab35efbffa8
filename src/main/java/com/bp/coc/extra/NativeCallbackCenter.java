/*
 * Holds the listening activity weakly under the class lock. onSceneLoaded reads it under that
 * lock, then outside the lock sends a broadcast limited to this app's package, with code 101 and
 * the path as data. With no registered activity the application context sends the broadcast, and
 * with no context at all the call is dropped.
 */
package com.bp.coc.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bp.BpApplication;

import java.lang.ref.WeakReference;

/** Engine-to-Java bridge: turns engine callbacks into the "load_sence" broadcast the activity listens for. */
public final class NativeCallbackCenter {
    private static WeakReference<Activity> listener;

    private NativeCallbackCenter() {
    }

    public static synchronized void setListener(Activity activity) {
        listener = new WeakReference<>(activity);
    }

    public static synchronized void release(Activity activity) {
        // Clears only when the given activity is still the registered one, so a closing activity
        // cannot unregister a newer one.
        if (listener != null && listener.get() == activity) {
            listener = null;
        }
    }

    /** Called by the engine once a scene (or video) finished loading. */
    public static void onSceneLoaded(String path) {
        Activity a;
        synchronized (NativeCallbackCenter.class) {
            a = listener == null ? null : listener.get();
        }
        Context context = a != null ? a : BpApplication.getAppContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent("load_sence");
        intent.setPackage(context.getPackageName());
        intent.putExtra("code", 101);
        intent.putExtra("data", path);
        context.sendBroadcast(intent);
    }
}
