/*
 * Provides one shared background pool and a way to post work back to the main thread.
 */
package com.bp.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtil {

    /**
     * The cached pool reuses idle threads and creates new ones on demand. The threads are daemon
     * threads named "bp-worker", so they never keep the JVM alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "bp-worker");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static void runOnMain(Runnable r) {
        // Always posts, so r runs later even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(r);
    }
}
