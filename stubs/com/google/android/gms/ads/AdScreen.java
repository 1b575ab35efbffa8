// Stand-in for the Google Mobile Ads SDK's full-screen ad activity: a full-screen dialog on the
// foreground activity, tracked through the application's activity callbacks.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public final class AdScreen {
    public static final int ID_CLOSE = 0x0ad00001;
    public static final int ID_WATCH = 0x0ad00002;

    private static Application tracked;
    private static final List<Activity> live = new ArrayList<>(); // last resumed at the end

    private AdScreen() {}

    static synchronized void track(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (app == tracked) return;
        tracked = app;
        live.clear();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { moveToTop(a); }
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { moveToTop(a); }
            public void onActivityPaused(Activity a) {}
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) { synchronized (AdScreen.class) { live.remove(a); } }
        });
    }

    private static synchronized void moveToTop(Activity a) { live.remove(a); live.add(a); }

    /** The most recently resumed activity that is not finishing, or null. */
    static synchronized Activity foreground() {
        for (int i = live.size() - 1; i >= 0; i--) if (!live.get(i).isFinishing()) return live.get(i);
        return null;
    }

    /** Shows the ad; Close (or Back) runs onClose, the optional action button runs onAction then onClose. */
    public static Dialog show(Activity activity, String actionLabel, Runnable onAction, Runnable onClose) {
        Dialog d = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        TextView text = new TextView(activity);
        text.setText("Advertisement");
        box.addView(text);
        if (actionLabel != null) box.addView(button(activity, ID_WATCH, actionLabel, d, onAction));
        box.addView(button(activity, ID_CLOSE, "Close", d, null));
        d.setContentView(box);
        d.setOnDismissListener(x -> onClose.run());
        d.show();
        return d;
    }

    private static Button button(Context c, int id, String label, Dialog d, Runnable action) {
        Button b = new Button(c);
        b.setId(id);
        b.setText(label);
        b.setOnClickListener(v -> {
            if (action != null) action.run();
            d.dismiss();
        });
        return b;
    }
}
