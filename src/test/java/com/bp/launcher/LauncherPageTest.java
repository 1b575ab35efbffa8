/*
 * Runs the Launcher activity, which hosts NotifyFragmentNew under the tag page, against a content
 * server started before each test. start builds and sets up the launcher, then idles the main
 * looper for a larger number of seconds each time, so the shared click timer always sees time pass
 * between tests. Tests tap a view, or a list row through clickItem, and then read the intent that
 * was started or the text shown. setOnline switches the active network between a connected Wi-Fi
 * info and none.
 */
package com.bp.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bp.TestSupport;
import com.bp.activity.ActMainActivity;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.clean.junkclean.JunkCleanActivity;
import com.bp.emoji.EmojiDetailActivity;
import com.bp.launcher.activity.IconsActivity;
import com.bp.launcher.activity.SearchActivity;
import com.bp.launcher.activity.ThemeListActivity;
import com.bp.launcher.fragment.NotifyFragmentNew;
import com.bp.launcher.model.weather.Weather;
import com.bp.model.IconModel;
import com.bp.model.StickerPack;
import com.bp.module.themestore.ThemeDetailActivity;

import java.time.Duration;

import live.wallpaper.cool.galaxy.neon.tiger.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The launcher hosting NotifyFragmentNew, with the stand-in content server. */
@RunWith(RobolectricTestRunner.class)
public class LauncherPageTest {
    private static int clock; // ClickUtil's static last-click time outlives a test; keep moving forward
    private ActivityController<Launcher> c;
    private Launcher l;

    @Before
    public void setUp() {
        // Started before each test, so every launcher built in start has content to load.
        TestSupport.startServer();
    }

    private void start() {
        c = Robolectric.buildActivity(Launcher.class).setup();
        l = c.get();
        // The pre-increment gives 1, 2, 3 seconds and so on over the run, so each start idles
        // longer than the one before it.
        idle(++clock);
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock and runs the tasks due in that time; 0 runs only what
        // is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private <T extends View> T v(int id) {
        return l.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    private void layout() {
        // Gives the whole window an exact 1080 by 1920 size so the lists inside it have room to
        // create item views.
        View root = l.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        idle(0);
    }

    /** Waits for item pos of the list, then taps it. */
    private void clickItem(int rvId, int pos) {
        RecyclerView rv = v(rvId);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > pos);
        layout();
        // Lays the list out again at 1000 by 3000 so the target row gets a view holder;
        // findViewHolderForAdapterPosition returns null for a row that was never laid out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    private Intent next(Class<? extends Activity> cls) {
        // Takes the next started intent and fails if there is none or if it targets another class.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private void setOnline(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Online is a connected Wi-Fi info; offline means no active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    @Test
    public void pageShowHideAndOfflineError() {
        setOnline(false);
        start();
        // The launcher is registered in BpApplication while it lives, and the entry is cleared
        // again on destroy.
        assertEquals(l, com.bp.BpApplication.getLauncher());
        assertEquals(View.VISIBLE, v(R.id.tv_home_error).getVisibility());
        assertEquals(l.getString(R.string.network_unavailable), text(R.id.tv_home_error));
        setOnline(true);
        c.pause().resume(); // onPageHide, then onPageShow re-checks the network
        assertEquals(View.GONE, v(R.id.tv_home_error).getVisibility());
        c.pause().stop().destroy();
        assertEquals(null, com.bp.BpApplication.getLauncher());
    }

    @Test
    public void weatherShownAndReloaded() throws Exception {
        start();
        TestSupport.waitFor(() -> text(R.id.tv_city).length() > 0);
        assertEquals("Shenzhen", text(R.id.tv_city));
        assertEquals("29", text(R.id.tv_today_temp));
        assertEquals("Partly Cloudy", text(R.id.tv_today_cond));
        assertEquals(4, ((RecyclerView) v(R.id.rv_forecast)).getAdapter().getItemCount());
        assertTrue(text(R.id.tv_update_time).startsWith("Updated"));
        // A tap on the weather block shows the updating text at once, and the Updated line returns
        // after the reload.
        v(R.id.weather_update_ui).performClick();
        assertEquals(l.getString(R.string.updating), text(R.id.tv_update_time));
        TestSupport.waitFor(() -> text(R.id.tv_update_time).startsWith("Updated"));
        // an answer with two forecasts and no location still fills the block; the city stays
        java.lang.reflect.Method show = NotifyFragmentNew.class.getDeclaredMethod("showWeather", Weather.class);
        show.setAccessible(true);
        // Calls the private showWeather on the page fragment with a parsed answer. Gson's fromJson
        // on a string accepts the unquoted names and values used here.
        show.invoke(l.getSupportFragmentManager().findFragmentByTag("page"), new com.google.gson.Gson().fromJson(
                "{forecasts:[{day:Mon},{day:Tue}],current_observation:{condition:{temperature:5,text:Fog}}}", Weather.class));
        // Two forecasts give two rows; the city is not overwritten by an answer that has no
        // location.
        assertEquals(2, ((RecyclerView) v(R.id.rv_forecast)).getAdapter().getItemCount());
        assertEquals("Fog", text(R.id.tv_today_cond));
        assertEquals("Shenzhen", text(R.id.tv_city));
    }

    @Test
    public void appsGridOpensThemeDetail() {
        start();
        clickItem(R.id.rv_apps, 0);
        Intent i = next(ThemeDetailActivity.class);
        // The apps grid opens theme detail with type 4, and the detail screen loads the theme's
        // name by itself.
        assertEquals(4, i.getIntExtra("theme_type", 0));
        ThemeDetailActivity d = Robolectric.buildActivity(ThemeDetailActivity.class, i).setup().get();
        // The name arrives after a load, so the test waits for non-empty text first.
        TestSupport.waitFor(() -> ((TextView) d.findViewById(R.id.mj_name)).length() > 0);
        assertEquals("Neon Tiger Theme", ((TextView) d.findViewById(R.id.mj_name)).getText().toString());
    }

    @Test
    public void iconsOpenIconsAndMore() {
        start();
        clickItem(R.id.rv_icons, 0);
        // The icons row passes its IconModel in the intent, and the more button opens the theme
        // list.
        IconModel m = next(IconsActivity.class).getParcelableExtra("iconModel");
        assertTrue(m.icons.size() > 0);
        v(R.id.iv_icon_more).performClick();
        next(ThemeListActivity.class);
    }

    @Test
    public void wallpapersOpenMainScreen() {
        start();
        clickItem(R.id.rv_wallpaper, 0);
        // A wallpaper row passes its package as param_name, while the more button sets
        // fromLauncher instead.
        assertTrue(next(ActMainActivity.class).getStringExtra("param_name").length() > 0);
        v(R.id.iv_wallpaper_more).performClick();
        assertTrue(next(ActMainActivity.class).getBooleanExtra("fromLauncher", false));
    }

    @Test
    public void emojiOpensStickerPack() {
        start();
        clickItem(R.id.rv_emoji, 0);
        // The emoji row sends a StickerPack under the key param_name, here the cat pack with three
        // stickers.
        StickerPack p = next(EmojiDetailActivity.class).getParcelableExtra("param_name");
        assertEquals("cat", p.identifier);
        assertEquals(3, p.stickers.size());
    }

    @Test
    public void quickAppPickedAndLaunched() {
        start();
        clickItem(R.id.rv_app_quick, 0);
        // Tapping an empty quick slot opens a picker dialog, and choosing item 0 fills the slot.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        shadowOf(d).clickOnItem(0);
        RecyclerView rv = v(R.id.rv_app_quick);
        // Tapping the filled slot launches the chosen app, and its add label is now hidden.
        clickItem(R.id.rv_app_quick, 0);
        assertEquals(View.GONE, rv.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ln_tv_quick_add).getVisibility());
        // The launched component must equal the app stored in quick slot 0.
        ComponentName app = com.bp.BpApplication.quickAppStore.getQuickApps().get(0).app;
        assertEquals(app, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
    }

    @Test
    public void boostResultToast() {
        start();
        v(R.id.rl_boost_clean).performClick();
        Intent i = shadowOf(l).getNextStartedActivityForResult().intent;
        assertEquals(BoostCleanActivity.class.getName(), i.getComponent().getClassName());
        // A size of 1048576 bytes comes back in the result; only the ending of the toast text is
        // checked.
        shadowOf(l).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("size", 1048576L));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(l.getString(R.string.boost_released)));
    }

    @Test
    public void junkResultShown() {
        start();
        v(R.id.rl_junk_clean).performClick();
        Intent i = shadowOf(l).getNextStartedActivityForResult().intent;
        assertEquals(JunkCleanActivity.class.getName(), i.getComponent().getClassName());
        shadowOf(l).receiveResult(i, Activity.RESULT_OK, new Intent().putExtra("size", 2048L));
        // A size of 2048 bytes shows as 2.0 with unit KB, since 2048 / 1024 = 2.0.
        assertEquals("2.0", text(R.id.tv_junk_progress));
        assertEquals("KB", text(R.id.tv_junk_unit));
    }

    @Test
    public void searchOpensSearch() {
        start();
        // The search row opens SearchActivity, which next checks by class name.
        v(R.id.rl_search).performClick();
        next(SearchActivity.class);
    }
}
