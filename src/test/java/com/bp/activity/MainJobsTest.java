/*
 * Drives the main screen's other features once the server list is loaded. These are theme detail
 * after an apply, sharing, the more-apps list, feedback, the back-press exit dialog, the timed
 * update and rate popups, push-selected packages and a finish event. Most tests call start and
 * then act on a view. They use next to pull the wanted intent out of the started-activity queue
 * and shown to find a visible dialog by its title. later advances the main looper's clock for
 * delayed popups.
 */
package com.bp.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.BpApplication;
import com.bp.TestSupport;
import com.bp.event.FinishEvent;
import com.bp.model.ThemeBean;
import com.bp.module.feedback.FeedBackActivity;
import com.bp.module.themestore.MoreAppActivity;
import com.bp.module.themestore.ThemeDetailActivity;
import com.bp.util.SharedPrefsUtil;
import com.google.android.gms.ads.AdScreen;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's other jobs, through the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    /**
     * The app's own package, which store links and the share text must carry.
     */
    private static final String SELF = "live.wallpaper.cool.galaxy.neon.tiger";
    private ActMainActivity a;
    private ActivityController<ActMainActivity> c;

    /** Starts the main screen and waits for the server's list (8 items). */
    private void start(Intent intent) {
        // Keeps the controller in c so tests can drive lifecycle steps such as pause and resume.
        a = (c = TestSupport.startMain(intent)).get();
        RecyclerView rv = a.findViewById(R.id.rv_banner);
        // Eight items means the server list has replaced the shipped list of three.
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 8);
    }

    /** Waits until activity act starts an intent matching p (skipping others). */
    private static Intent next(Activity act, Predicate<Intent> p) {
        // A one-slot array lets the lambda hand the matching intent back out.
        Intent[] hit = new Intent[1];
        TestSupport.waitFor(() -> {
            // Drains the started-activity queue on every poll. Intents that do not match are
            // consumed and dropped.
            for (Intent i; (i = shadowOf(act).getNextStartedActivity()) != null; ) {
                // The assigned intent is never null here, so a match always returns true and ends
                // the wait.
                if (p.test(i)) return (hit[0] = i) != null;
            }
            return false;
        });
        return hit[0];
    }

    private static Intent next(Activity act, Class<?> cls) {
        // Matches by component class name; implicit intents with no component never match.
        return next(act, i -> i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()));
    }

    private static boolean isStore(Intent i, String pkg) {
        return i.getDataString() != null && i.getDataString().startsWith("market://details?id=" + pkg + "&referrer=");
    }

    private static AlertDialog shown(Activity act, int titleRes) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing AlertDialog whose title equals the given string counts; dismissed
            // dialogs in the shown list are skipped.
            if (d instanceof AlertDialog && d.isShowing()
                    && act.getString(titleRes).equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }

    private static void later(long ms) {
        // Advances the main looper's clock by ms and runs any posted task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void themeDetailAfterApply() {
        start(null); // item 0 is static
        // Apply on item 0 opens the static set screen for a result.
        a.findViewById(R.id.aplay).performClick();
        ShadowActivity.IntentForResult set = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(100, set.requestCode);
        // Calls onActivityResult directly with the static request code, so the set screen itself
        // never runs.
        a.onActivityResult(100, Activity.RESULT_OK, null);
        Intent[] hit = new Intent[1];
        TestSupport.waitFor(() -> { // close the interstitial (stand-in) first
            Dialog ad = ShadowDialog.getLatestDialog();
            if (ad != null && ad.isShowing()) ad.findViewById(AdScreen.ID_CLOSE).performClick();
            Intent i = shadowOf(a).getNextStartedActivity();
            if (i != null && i.getComponent() != null
                    && ThemeDetailActivity.class.getName().equals(i.getComponent().getClassName())) hit[0] = i;
            return hit[0] != null;
        });
        // This path sends theme_type 1; the launcher's apps grid sends 4.
        assertEquals(1, hit[0].getIntExtra("theme_type", 0));
        ThemeBean theme = (ThemeBean) hit[0].getSerializableExtra("theme_info");
        assertEquals("Galaxy Neon Tiger Theme", theme.name);
        ThemeDetailActivity d = Robolectric.buildActivity(ThemeDetailActivity.class, hit[0]).setup().get();
        assertEquals(theme.name, ((TextView) d.findViewById(R.id.mj_name)).getText().toString());
        // The get button opens the store page for this app's own package.
        d.findViewById(R.id.mj_get).performClick();
        assertTrue(isStore(shadowOf(d).getNextStartedActivity(), SELF));
    }

    @Test
    public void shareHasStoreLinkWithReferrer() {
        start(null);
        a.findViewById(R.id.share).performClick();
        // The share intent is wrapped in a chooser, and next skips any other starts until the
        // chooser appears.
        Intent chooser = next(a, i -> Intent.ACTION_CHOOSER.equals(i.getAction()));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text must start with the store link for this package followed by a utm_source
        // referrer.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("https://play.google.com/store/apps/details?id=" + SELF + "&referrer=utm_source"));
    }

    @Test
    public void moreAppsListsServerApps() {
        start(null);
        a.findViewById(R.id.getmore).performClick();
        MoreAppActivity m = Robolectric.buildActivity(MoreAppActivity.class, next(a, MoreAppActivity.class)).setup().get();
        RecyclerView rv = m.findViewById(R.id.mj_list);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 3); // this app itself is left out
        // Measure and layout give the list real child views, so row 0 can be read and tapped.
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 1600);
        assertEquals("Space Cat", ((TextView) rv.getChildAt(0).findViewById(R.id.mj_name)).getText().toString());
        // Tapping a row opens that app's store page.
        rv.getChildAt(0).performClick();
        assertTrue(isStore(shadowOf(m).getNextStartedActivity(), "live.wallpaper.space.cat"));
    }

    @Test
    public void feedbackReachesServer() {
        start(null);
        a.findViewById(R.id.faq).performClick();
        FeedBackActivity f = Robolectric.buildActivity(FeedBackActivity.class, next(a, FeedBackActivity.class)).setup().get();
        f.findViewById(R.id.mj_send).performClick(); // empty: the server refuses it and the screen stays
        String failed = f.getString(R.string.mj_feedback_failed);
        TestSupport.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(f.isFinishing());
        ((EditText) f.findViewById(R.id.mj_content)).setText("Love the tiger");
        ((EditText) f.findViewById(R.id.mj_contact)).setText("me@example.com");
        // With content filled in, the server accepts the feedback, and the screen finishes after
        // the sent toast.
        f.findViewById(R.id.mj_send).performClick();
        String sent = f.getString(R.string.mj_feedback_sent);
        TestSupport.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(f.isFinishing());
    }

    @Test
    public void backShowsExitDialogAndCancelFinishes() throws Exception {
        // Runs with no launcher registered in BpApplication.
        BpApplication.setLauncher(null);
        start(null);
        // The exit dialog shows the recommended app's name, so both private recommendation fields
        // must be loaded before back is pressed.
        TestSupport.waitFor(() -> field("recommendIcon") != null && field("recommendBanner") != null);
        // The first back press only shows the dialog; the activity keeps running.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Space Cat", ((TextView) d.findViewById(R.id.mj_name)).getText().toString());
        c.pause().resume(); // the pause dismisses the dialog; back offers it again
        assertFalse(d.isShowing());
        a.onBackPressed();
        d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Cancel in the exit dialog finishes the activity.
        d.findViewById(R.id.mj_cancel).performClick();
        assertTrue(a.isFinishing());
    }

    /**
     * Reads a private field of the current activity by reflection. A missing field becomes an
     * AssertionError, so the test fails instead of throwing a checked exception.
     */
    private Object field(String name) {
        try {
            Field f = ActMainActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void versionPopupAfterOneSecond() {
        start(null);
        // Nothing shows at start; the update popup is posted with a one-second delay.
        assertNull(shown(a, R.string.mj_update_title));
        later(1000);
        TestSupport.waitFor(() -> shown(a, R.string.mj_update_title) != null);
    }

    @Test
    public void ratePopupOnLaterStartAfterThreeSeconds() {
        // A false first-start flag takes the later-start path, where the rate popup is posted.
        SharedPrefsUtil.putBoolean(BpApplication.getAppContext(), "wallpaper_first_start", false);
        start(null);
        assertNull(shown(a, R.string.mj_rate_title));
        // Three seconds of looper time bring up the rate popup, and its positive button leads to
        // the store.
        later(3000);
        shown(a, R.string.mj_rate_title).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click before the started intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(isStore(shadowOf(a).getNextStartedActivity(), SELF));
    }

    @Test
    public void pushSelectsPackage() {
        // A push of type 103 carries JSON whose pkgName picks the item, here index 2.
        start(new Intent().putExtra("type", 103).putExtra("data", "{\"pkgName\":\"live.wallpaper.pink.sakura\"}"));
        assertEquals(2, a.currentIndex);
    }

    @Test
    public void finishEventFinishes() {
        start(null);
        // Delivery happens inside post here, so the activity is already finishing when post
        // returns.
        EventBus.getDefault().post(new FinishEvent());
        assertTrue(a.isFinishing());
    }
}
