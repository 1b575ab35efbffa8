/*
 * Applies one live wallpaper and then one static wallpaper from the same main screen and checks
 * both hand-offs. The live item leaves as a change-live-wallpaper request that names
 * LiveWallpaperService. After its OK result, the saved path must point at the unpacked scene
 * folder. The static item goes to StaticWallpaperSetActivity, which runs here and must finish with
 * OK after handing a bitmap to WallpaperManagerShadow. Each apply ends by closing any interstitial
 * until the success toast appears.
 */
package com.bp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.bp.BpApplication;
import com.bp.TestSupport;
import com.bp.WallpaperManagerShadow;
import com.bp.core.data.prefs.WallpaperPrefs;
import com.bp.module.main.LiveWallpaperService;
import com.bp.module.main.StaticWallpaperSetActivity;
import com.google.android.gms.ads.AdScreen;

import java.io.File;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live items go through the system chooser, static ones through StaticWallpaperSetActivity. */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobTest {

    @Test
    public void applyLiveThenStatic() {
        ActivityController<ActMainActivity> c = TestSupport.startMain(
                new Intent().putExtra("param_name", "live.wallpaper.galaxy.scene"));
        ActMainActivity a = c.get();
        ShadowActivity sa = shadowOf(a);
        String success = a.getString(R.string.hint_set_wallpaper_success);
        File local = new File(BpApplication.rootDir, "wallpapers/local_data_json.txt");
        TestSupport.waitFor(local::exists);
        // until the scene is ready a press only says "loading"
        TestSupport.waitFor(() -> {
            // Each poll presses apply again. It stops once a start for result has been recorded,
            // which happens only when the scene is ready.
            a.findViewById(R.id.aplay).performClick();
            return sa.peekNextStartedActivityForResult() != null;
        });
        ShadowActivity.IntentForResult live = sa.getNextStartedActivityForResult();
        // Request code 10 marks the live path; the static path below expects 100.
        assertEquals(10, live.requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, live.intent.getAction());
        ComponentName service = live.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), service.getClassName());
        // After this OK result the activity shows the interstitial and then the toast, and
        // closeAdUntil steps through both.
        sa.receiveResult(live.intent, Activity.RESULT_OK, null);
        closeAdUntil(success);
        // The live path is stored with a trailing separator, for example
        // rootDir/wallpapers/2/lwp/, so the expected string appends File.separator.
        assertEquals(new File(BpApplication.rootDir, "wallpapers/2/lwp") + File.separator,
                WallpaperPrefs.get(a).getWallpaperPath(false));

        // Clears the first success toast so the second closeAdUntil cannot match the old text.
        ShadowToast.reset();
        c.newIntent(new Intent().putExtra("param_name", "live.wallpaper.neon.tiger"));
        // Waits until the jump to the new package lands on index 0, which is the static item.
        TestSupport.waitFor(() -> a.currentIndex == 0);
        a.findViewById(R.id.aplay).performClick();
        ShadowActivity.IntentForResult st = sa.getNextStartedActivityForResult();
        assertEquals(100, st.requestCode);
        assertEquals(StaticWallpaperSetActivity.class.getName(), st.intent.getComponent().getClassName());
        // Runs the set screen itself. It finishes on its own once the image has gone to the
        // wallpaper manager.
        StaticWallpaperSetActivity set = Robolectric.buildActivity(StaticWallpaperSetActivity.class, st.intent)
                .setup().get();
        TestSupport.waitFor(set::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        // WallpaperManagerShadow.bitmap is set only by setBitmap, so a non-null value shows the
        // image reached the manager.
        assertNotNull(WallpaperManagerShadow.bitmap);
        sa.receiveResult(st.intent, Activity.RESULT_OK, null);
        closeAdUntil(success);
    }

    /** The interstitial (stand-in) comes first; the success toast follows its close. */
    private static void closeAdUntil(String toast) {
        // Each poll taps close on any showing dialog and ends once the latest toast equals the
        // expected text. This works whether or not an ad appears.
        TestSupport.waitFor(() -> {
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing()) ad.findViewById(AdScreen.ID_CLOSE).performClick();
            return toast.equals(ShadowToast.getTextOfLatestToast());
        });
    }
}
