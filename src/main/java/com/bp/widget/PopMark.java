/*
 * Shows a rate dialog for a given package and reports to a PopMarkListener when it appears and
 * when it closes.
 */
package com.bp.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.bp.callback.PopMarkListener;
import com.bp.util.WallpaperUtil;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Rate popup: Rate opens the store page of the given package, Later closes. */
public class PopMark {
    private final Activity activity;
    private PopMarkListener listener;
    private AlertDialog dialog;

    public PopMark(Activity activity) {
        this.activity = activity;
    }

    public void setListener(PopMarkListener listener) {
        this.listener = listener;
    }

    /** anchor is unused: the dialog centres on the activity's window. */
    public void showPopWindow(View anchor, String pkgName) {
        // A finishing activity gets no dialog and no onPopShow.
        if (activity.isFinishing()) {
            return;
        }
        // Each call builds a new dialog and replaces the field, so dimiss closes only the latest
        // one.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.mj_rate_title)
                .setMessage(R.string.mj_rate_msg)
                .setPositiveButton(R.string.mj_rate, (d, w) -> WallpaperUtil.openStore(activity, pkgName, "lwp_magicbox_rate"))
                .setNegativeButton(R.string.mj_later, null)
                .create();
        // Fires after any close: Rate, Later, back, or dimiss.
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onPopDismiss();
            }
        });
        dialog.show();
        // Called after show, so the listener finds the dialog already on screen.
        if (listener != null) {
            listener.onPopShow();
        }
    }

    public void dimiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
