/*
 * Converts between dp and pixels, and reads the screen width from the display metrics.
 */
package com.bp.util;

import android.content.Context;

import com.bp.BpApplication;

public class DensityUtil {

    public static int dp2px(float dp) {
        return dip2px(BpApplication.getAppContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        // 10 dp at density 1.5 gives 15 + 0.5, which casts to 15 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        // This is the inverse: 45 px at density 3 gives 15 + 0.5, which casts to 15 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        // Gives the width in pixels in the current orientation.
        return BpApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }
}
