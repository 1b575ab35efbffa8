/*
 * Runs the home screen activity and relays events between the system and its single page fragment.
 * It registers itself with the application on create and passes resume and pause on to the page as
 * show and hide. Results from the boost and junk screens are routed back to the page by request
 * code. The quick-app picker stores the chosen component in the application's store and then asks
 * the page to redraw its slots.
 */
package com.bp.launcher;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.bp.BpApplication;
import com.bp.clean.boostclean.BoostCleanActivity;
import com.bp.launcher.fragment.NotifyFragmentNew;
import com.bp.launcher.widget.GuideView;

import java.util.Collections;
import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** The app's home-screen launcher: hosts NotifyFragmentNew as its page. */
public class Launcher extends FragmentActivity {
    /**
     * Request codes that onActivityResult uses to tell the boost result from the junk result.
     */
    public static final int REQ_BOOST = 9857, REQ_JUNK = 9858;
    private NotifyFragmentNew page;
    private GuideView guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BpApplication.setLauncher(this);
        setContentView(R.layout.ln_activity_launcher);
        guideView = findViewById(R.id.ln_guide);
        // The page is looked up by tag first, so a recreated activity reuses the fragment the
        // manager restored instead of adding a second one.
        page = (NotifyFragmentNew) getSupportFragmentManager().findFragmentByTag("page");
        if (page == null) {
            page = NotifyFragmentNew.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.ln_page_container, page, "page").commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onPageShow();
    }

    @Override
    protected void onPause() {
        page.onPageHide();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The registration is cleared only if it still points here, so a newer launcher instance
        // that has already registered is not unregistered.
        if (BpApplication.getLauncher() == this) BpApplication.setLauncher(null);
        super.onDestroy();
    }

    public GuideView getGuideView() {
        return guideView;
    }

    public void startActivityByClass(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    /** Starts the boost screen; its freed size comes back in onActivityResult. */
    public void startBoost(boolean animate, boolean fromLeft) {
        Intent intent = new Intent(this, BoostCleanActivity.class).putExtra("fromleft", fromLeft);
        startActivityForResult(intent, REQ_BOOST);
        // This runs right after the activity is started, so the zero animations replace the
        // default transition.
        if (!animate) overridePendingTransition(0, 0);
    }

    /** Picks an installed launchable app for quick-app slot index. */
    public void selectQuickApp(final int index) {
        final PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> apps = pm.queryIntentActivities(main, 0);
        // The labels array is filled from the sorted list in the same order, so the dialog's which
        // index maps straight back to an entry in apps.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        CharSequence[] names = new CharSequence[apps.size()];
        for (int i = 0; i < names.length; i++) names[i] = apps.get(i).loadLabel(pm);
        new AlertDialog.Builder(this).setTitle(R.string.ln_pick_app).setItems(names, (d, which) -> {
            ResolveInfo ri = apps.get(which);
            BpApplication.quickAppStore.put(index, new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            page.refreshQuickApps();
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored; a missing size extra reads as 0.
        if (resultCode != RESULT_OK || data == null) return;
        long size = data.getLongExtra("size", 0);
        if (requestCode == REQ_BOOST) page.showBoostResult(size);
        else if (requestCode == REQ_JUNK) page.setJunkSizeAndToast(size);
    }
}
