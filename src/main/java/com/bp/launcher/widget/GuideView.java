/*
 * Shows a text hint under a target view once per install. It waits for the target's first visible
 * layout, moves itself below the target and records in preferences that the hint was shown.
 * Tapping the hint hides it.
 */
package com.bp.launcher.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/** A one-time newcomer hint shown below a target view on the first start; a tap dismisses it. */
public class GuideView extends TextView {
    private static final String PREFS = "ln_guide", KEY = "shown";

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setVisibility(GONE));
    }

    public void setTargetView(View target) {
        final SharedPreferences sp = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Returns early when the hint has already been shown, so the layout listener is never
        // added again.
        if (target == null || sp.getBoolean(KEY, false)) return;
        // placed once the target is first laid out with a size (it may start hidden)
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View t, int l, int top, int r, int b, int ol, int ot, int or, int ob) {
                // Layouts where the target has no height or is hidden are skipped, and the
                // listener stays in place for the next layout.
                if (t.getHeight() == 0 || !t.isShown()) return;
                // The listener is removed first so the placement runs only once.
                t.removeOnLayoutChangeListener(this);
                int[] at = new int[2], me = new int[2];
                t.getLocationInWindow(at);
                ((View) getParent()).getLocationInWindow(me);
                // The offset is measured from the parent's position in the window: a target at
                // 300, a parent at 100 and a target height of 50 give a translation of 250.
                setTranslationY(at[1] - me[1] + t.getHeight());
                setVisibility(VISIBLE);
                // This is recorded only after the hint is actually shown, so if the target never
                // lays out, the hint is tried again on the next start.
                sp.edit().putBoolean(KEY, true).apply();
            }
        });
    }
}
