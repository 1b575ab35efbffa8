/*
 * Checks the main screen with and without the remove-ads purchase. Most tests use the unpaid
 * screen that start builds before each test. The paid test sets the owned flag on the billing
 * client before building its own screen, and clears it in finally so later tests see the unpaid
 * state again. The checks cover the floating button leading into billing, an apply that shows no
 * interstitial when paid, a flag read from the remote-config defaults, and the banner placed in
 * rl_linear.
 */
package com.bp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.bp.BpApplication;
import com.bp.TestSupport;
import com.bp.module.main.StaticWallpaperSetActivity;
import com.bp.util.vip.VipHelper;
import com.google.android.gms.ads.AdView;
import java.io.File;
import java.lang.reflect.Field;
import live.wallpaper.cool.galaxy.neon.tiger.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsJobTest {
    private ActMainActivity a;

    @Before
    public void start() {
        a = TestSupport.startMain(null).get();
    }

    @Test
    public void floatingButtonOpensBillingWhichStaysUnpaid() {
        // Drops intents queued during startup, so the next started activity is the one this button
        // press launched.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.yfb).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
        // The test runner only records activity starts, so the billing screen is built here from
        // the captured intent.
        BillingActivity b = Robolectric.buildActivity(BillingActivity.class, next).setup().get();
        b.findViewById(R.id.mj_billing_buy).performClick();
        TextView status = b.findViewById(R.id.mj_billing_status);
        String unavailable = b.getString(R.string.mj_billing_unavailable);
        // The billing answer arrives asynchronously, so waitFor polls until the status shows the
        // unavailable text. The ads flag must still be off afterwards.
        TestSupport.waitFor(() -> unavailable.equals(status.getText().toString()));
        assertFalse(VipHelper.isAdRemoved());
    }

    @Test
    public void paidRemovesAdsAndAppliesVipItems() {
        // Marks the remove-ads product as owned before the screen is built, so the screen starts
        // in the paid state. The finally block undoes it because the flag is set through a static
        // call and would otherwise reach later tests.
        BillingClient.setOwnedForTest(VipHelper.PRODUCT_REMOVE_ADS, true);
        try {
            ActivityController<ActMainActivity> c = TestSupport.startMain(null);
            ActMainActivity p = c.get();
            // In the paid state rl_linear holds no banner child and the floating billing button is
            // hidden.
            assertEquals(0, ((ViewGroup) p.findViewById(R.id.rl_linear)).getChildCount());
            assertEquals(View.GONE, p.findViewById(R.id.yfb).getVisibility());
            // Waits for the saved server list, because the package selected next exists only
            // there.
            TestSupport.waitFor(() -> new File(BpApplication.rootDir, "wallpapers/local_data_json.txt").exists());
            c.newIntent(new Intent().putExtra("param_name", "live.wallpaper.gold.crown")); // unLock 2
            View apply = p.findViewById(R.id.aplay);
            TestSupport.waitFor(() -> apply.getVisibility() == View.VISIBLE);
            // Remembers the latest dialog before the press. If an interstitial opened on the way,
            // the latest dialog would differ afterwards.
            Dialog before = ShadowDialog.getLatestDialog();
            apply.performClick();
            ShadowActivity.IntentForResult set = shadowOf(p).getNextStartedActivityForResult();
            assertEquals(StaticWallpaperSetActivity.class.getName(), set.intent.getComponent().getClassName());
            // Replays an OK result from the set screen. When paid, the success toast follows at
            // once with no ad to close.
            shadowOf(p).receiveResult(set.intent, Activity.RESULT_OK, null);
            assertEquals(p.getString(R.string.hint_set_wallpaper_success), ShadowToast.getTextOfLatestToast());
            assertEquals(before, ShadowDialog.getLatestDialog()); // no interstitial came first
        } finally {
            BillingClient.setOwnedForTest(VipHelper.PRODUCT_REMOVE_ADS, false);
        }
    }

    @Test
    public void remoteConfigFlagsComeFromDefaults() throws Exception {
        // Runs pending main-looper work so the config values are applied before the private field
        // is read by reflection.
        shadowOf(Looper.getMainLooper()).idle();
        Field f = ActMainActivity.class.getDeclaredField("showBilling");
        f.setAccessible(true);
        assertTrue(f.getBoolean(a)); // showBilling=true in res/xml/remote_config_defaults.xml
    }

    @Test
    public void bannerAdInRlLinear() {
        ViewGroup banner = a.findViewById(R.id.rl_linear);
        // The banner is the first child of rl_linear. waitFor then polls until the ad view has
        // added content inside itself.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        TestSupport.waitFor(() -> ((AdView) banner.getChildAt(0)).getChildCount() > 0);
    }
}
