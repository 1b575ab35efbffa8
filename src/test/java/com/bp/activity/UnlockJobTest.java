/*
 * Checks the two locked kinds of item. A level-1 item shows the unlock button, and watching the
 * rewarded ad turns it into apply. A new model for the same package then reports level 0, so the
 * unlock is kept beyond the activity. A level-2 item exists only in the server list and shows just
 * the VIP button while unpaid.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import com.bp.BpApplication;
import com.bp.TestSupport;
import com.bp.model.WallpaperModel;
import com.bp.util.WallpaperUtil;
import com.google.android.gms.ads.AdScreen;
import java.io.File;
import live.wallpaper.cool.galaxy.neon.tiger.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnlockJobTest {
    private static final String PKG = "live.wallpaper.pink.sakura"; // unLock 1 in the server's list

    @Test
    public void rewardedAdUnlocksAndPersists() {
        ActMainActivity a = TestSupport.startMain(new Intent().putExtra("param_name", PKG)).get();
        View unlock = a.findViewById(R.id.btn_unlock);
        // The button appears once the jump to the package has selected that item.
        TestSupport.waitFor(() -> unlock.getVisibility() == View.VISIBLE);
        unlock.performClick();
        TestSupport.waitFor(() -> adShowing() != null);
        // Pressing watch in the ad dialog grants the reward.
        adShowing().findViewById(AdScreen.ID_WATCH).performClick();
        TestSupport.waitFor(() -> a.findViewById(R.id.aplay).getVisibility() == View.VISIBLE);
        // A fresh model with only the package and unLock 1 set shows the unlock is looked up by
        // package, not held in the earlier model.
        WallpaperModel again = new WallpaperModel();
        again.pkgName = PKG;
        again.unLock = 1;
        assertEquals(0, WallpaperUtil.getViewLevel(again));
    }

    @Test
    public void vipItemAsksForThePurchaseWhileUnpaid() {
        ActivityController<ActMainActivity> c = TestSupport.startMain(null);
        ActMainActivity a = c.get();
        // Waits for the saved server list, because the item selected below is not in the shipped
        // list.
        TestSupport.waitFor(() -> new File(BpApplication.rootDir, "wallpapers/local_data_json.txt").exists());
        c.newIntent(new Intent().putExtra("param_name", "live.wallpaper.gold.crown")); // unLock 2, server only
        View vip = a.findViewById(R.id.btn_vip_unlock);
        TestSupport.waitFor(() -> vip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.aplay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_unlock).getVisibility());
    }

    private static Dialog adShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog that contains the watch button counts, so any other dialog is
        // ignored.
        return d != null && d.isShowing() && d.findViewById(AdScreen.ID_WATCH) != null ? d : null;
    }
}
