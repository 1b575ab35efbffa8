/*
 * Provides Robolectric test helpers. startServer starts a ContentServer on the port of
 * R.string.server_url, serving stubs/data. waitFor polls a condition while running main-Looper
 * tasks. startMain waits for earlier background and main-thread work to finish before it builds
 * ActMainActivity.
 */
package com.bp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bp.activity.ActMainActivity;
import com.bp.data.WallpaperDataManager;
import com.bp.util.ThreadUtil;

import contentserver.ContentServer;

import java.io.File;
import java.io.UncheckedIOException;
import java.net.URI;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The stand-in server at the app's server_url, and waiting on the main Looper. */
public final class TestSupport {

    /**
     * The field is static per class loader, so each Robolectric sandbox first sees it as null.
     */
    private static ContentServer server;

    public static void startServer() {
        if (server == null) {
            // URI.getPort returns -1 when the URL names no port.
            int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
            try {
                server = ContentServer.start(port, new File("stubs/data"));
            } catch (UncheckedIOException alreadyRunningInThisJvm) {
                // another sandbox class loader of this JVM started it
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked first, so one that is already true returns without idling or
        // sleeping.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs the main-thread tasks posted so far, such as those from ThreadUtil.runOnMain,
            // which run only when the test idles the looper.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives worker threads time to progress between checks; the deadline set
                // above is 15 seconds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it continue.
                throw new AssertionError(e);
            }
        }
    }

    public static ActivityController<ActMainActivity> startMain(Intent intent) {
        startServer();
        // What an earlier test left queued or running (its activities stay alive) runs out first,
        // with no listener, so it cannot deliver into this test's activity.
        WallpaperDataManager.getInstance().setListener(null);
        // The cast holds because newCachedThreadPool returns a ThreadPoolExecutor.
        ThreadPoolExecutor workers = (ThreadPoolExecutor) ThreadUtil.getExecutor();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            // Both must be idle in the same check, so that work a finishing worker posts to the
            // main thread is not missed.
            return workers.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
        // setup takes the activity through create, start, resume and visible.
        ActivityController<ActMainActivity> c = Robolectric.buildActivity(ActMainActivity.class, intent).setup();
        // Runs the tasks posted during setup before the test uses the controller.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }
}
