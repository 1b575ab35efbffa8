/*
 * Shows an update dialog whose Update button opens this app's own store page with the referrer
 * source "version_update".
 */
package com.bp.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.bp.util.WallpaperUtil;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** "A new version is available": Update opens this app's store page, Later closes. */
public class PopVersionUpdate {
    private final Activity activity;

    public PopVersionUpdate(Activity activity) {
        this.activity = activity;
    }

    /** anchor is unused: the dialog centres on the activity's window. */
    public void showPopWindow(View anchor) {
        // Skips showing when the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Keeps no reference to the dialog, so only its buttons or back can close it.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.mj_update_title)
                .setMessage(R.string.mj_update_msg)
                .setPositiveButton(R.string.mj_update, (d, w) ->
                        WallpaperUtil.openStore(activity, activity.getPackageName(), "version_update"))
                .setNegativeButton(R.string.mj_later, null)
                .show();
    }
}
