/*
 * Opens the main screen on the live scene and follows it through loading. The progress text must
 * reach 100% while the loading layer is still visible and scene.json is unpacked under
 * wallpapers/2/lwp. Then the loading layer and the progress layout must both disappear, and the GL
 * view must report the scene's name.
 */
package com.bp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bp.BpApplication;
import com.bp.TestSupport;

import java.io.File;
import java.time.Duration;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A live scene downloads with progress, unpacks; the engine's broadcast hides the loading layer. */
@RunWith(RobolectricTestRunner.class)
public class PreviewJobTest {

    @Test
    public void liveScenePreview() {
        ActMainActivity a = TestSupport.startMain(
                new Intent().putExtra("param_name", "live.wallpaper.galaxy.scene")).get();
        View loading = a.findViewById(R.id.fl_loading);
        // Compares the contents, since getText returns a CharSequence that need not be a String.
        TestSupport.waitFor(() -> "100%".contentEquals(a.progressText.getText()));
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(100, a.progressBar.getProgress());
        assertTrue(new File(BpApplication.rootDir, "wallpapers/2/lwp/scene.json").isFile());

        // Idles the looper in 50 ms steps so the delayed hide can run between polls.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the activity hides it 100 ms later
            return loading.getVisibility() == View.GONE;
        });
        assertEquals("Galaxy Scene", a.getCocos2dxGlSurfaceView().getSceneName());
        assertEquals(View.GONE, a.progressLayout.getVisibility());
    }
}
