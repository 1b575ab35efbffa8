// Stand-in for the Google Mobile Ads SDK's AdSize: the anchored adaptive banner size
// (full width, 15% of the screen height clamped to 50..90 dp).
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    private final int height;

    private AdSize(int heightDp) { height = heightDp; }

    /**
     * widthDp is ignored here, whereas the SDK's adaptive size keeps it as the banner width.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        android.content.res.Configuration c = context.getResources().getConfiguration();
        return new AdSize(Math.max(50, Math.min(90, Math.round(c.screenHeightDp * 0.15f))));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
