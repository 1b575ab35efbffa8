/*
 * Follows the wallpaper list through its sources in a single test. With no network the main screen
 * shows the three shipped items and writes no local file. Once online, a newIntent with param_name
 * loads the server's eight items, saves them and selects the named package. Destroying the screen
 * must release every queued download. A fresh main screen started afterwards reads the saved list
 * and returns to the same index.
 */
package com.bp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.TestSupport;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The shipped list, then the server's (saved); param_name jumps; the last position returns. */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobTest {

    private static int count(ActMainActivity a) {
        RecyclerView rv = a.findViewById(R.id.rv_banner);
        // Returns -1 while the list or its adapter is not ready, so waitFor keeps polling instead
        // of failing on null.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void browse() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the current network info so it can be restored after the offline phase.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<ActMainActivity> c = TestSupport.startMain(null);
        File local = new File(BpApplication.rootDir, "wallpapers/local_data_json.txt");
        TestSupport.waitFor(() -> count(c.get()) == 3); // offline: the list shipped with the app
        assertFalse(local.exists());

        shadowOf(cm).setActiveNetworkInfo(online);
        c.newIntent(new Intent().putExtra("param_name", "live.wallpaper.pink.sakura"));
        TestSupport.waitFor(() -> count(c.get()) == 8 && local.exists());
        // live.wallpaper.pink.sakura sits at index 2 of the server list.
        assertEquals(2, c.get().currentIndex);
        assertTrue(new String(Files.readAllBytes(local.toPath())).contains("live.wallpaper.fire.dragon"));
        java.lang.reflect.Field q = ActMainActivity.class.getDeclaredField("taskQueue");
        q.setAccessible(true);
        // Copies the queue before destroy, since the activity's own list may change during
        // teardown.
        List<WallpaperTask> queued = new ArrayList<>((List<WallpaperTask>) q.get(c.get()));
        assertTrue(queued.size() > 1);
        c.pause().stop().destroy();
        for (WallpaperTask t : queued) assertNull(t.listener); // every queued download is released

        ActivityController<ActMainActivity> again = TestSupport.startMain(null);
        TestSupport.waitFor(() -> count(again.get()) == 8);
        assertEquals(2, again.get().currentIndex); // back within 10 minutes: the same package
    }
}
