/*
 * Keeps a set-up activity running under Robolectric for some seconds, then saves its screen. Each
 * second keepUp advances the main Looper's clock, sleeps a real second so background threads can
 * finish and post back, and logs the texts and list sizes that describe finds in the decor view.
 * Afterwards the decor view is drawn into a bitmap and written as target/<name>-screen.png.
 */
package com.bp.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The host's part of a start: keeps the activity up with the main Looper running, prints the screen, saves it. */
final class Host {

    static void keepUp(Activity activity, String name) throws Exception {
        // The number of seconds comes from the system property app.seconds, with a default of 8. A
        // value of 0 or less skips the loop and goes straight to the screenshot.
        int seconds = Integer.getInteger("app.seconds", 8);
        for (int t = 1; t <= seconds; t++) {
            // Runs the tasks that fall due within the next second of Looper time, while the real
            // sleep gives other threads wall time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(1000);
            StringBuilder sb = new StringBuilder();
            describe(activity.getWindow().getDecorView(), sb);
            System.out.println("[" + name + "] t=" + t + "s " + sb);
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and target must exist or FileOutputStream
        // throws FileNotFoundException.
        File png = new File("target/" + name + "-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[" + name + "] screenshot: " + png);
    }

    /** Visible texts, and the item count of each visible list. */
    private static void describe(View v, StringBuilder sb) {
        // Returning here also skips every child of an invisible or gone view.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append('"').append(((TextView) v).getText()).append("\" ");
        } else if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            sb.append("[list of ").append(((RecyclerView) v).getAdapter().getItemCount()).append("] ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
