/*
 * Builds a new Dialog on every showPopWindow call, fills it from the model and the two bitmaps,
 * and forwards button presses to the PopListener given at construction. The dialog field points at
 * the latest dialog, and isShow and dimiss act only on that one.
 */
package com.bp.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.model.RecommdModel;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Exit dialog recommending another app: its banner, icon and name, with Download and Cancel (exit). */
public class ExitRecomDialog {

    public interface PopListener {
        void onCancelClick();

        void onDownloadClick();
    }

    private final PopListener listener;
    private Dialog dialog;

    public ExitRecomDialog(PopListener listener) {
        this.listener = listener;
    }

    /** anchor is unused: the dialog centres on the activity's window. */
    public void showPopWindow(Activity activity, View anchor, RecommdModel model, Bitmap icon, Bitmap banner) {
        // A second call replaces the field, so dimiss can no longer reach the earlier dialog.
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.mj_exit_dialog);
        ((ImageView) dialog.findViewById(R.id.mj_icon)).setImageBitmap(icon);
        ((ImageView) dialog.findViewById(R.id.mj_banner)).setImageBitmap(banner);
        ((TextView) dialog.findViewById(R.id.mj_name)).setText(model.name);
        // Download leaves the dialog open; the listener decides what happens next.
        dialog.findViewById(R.id.mj_download).setOnClickListener(v -> listener.onDownloadClick());
        dialog.findViewById(R.id.mj_cancel).setOnClickListener(v -> {
            // dismiss does not fire the cancel listener, so onCancelClick runs only once on this
            // path.
            dimiss();
            listener.onCancelClick();
        });
        // Back on the dialog means the same as Cancel: leave the app.
        dialog.setOnCancelListener(d -> listener.onCancelClick());
        dialog.show();
    }

    public boolean isShow() {
        // False before the first show and after the dialog is dismissed.
        return dialog != null && dialog.isShowing();
    }

    public void dimiss() {
        if (isShow()) {
            dialog.dismiss();
        }
    }
}
