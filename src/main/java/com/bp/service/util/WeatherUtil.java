/*
 * Turns a stored weather update time into the label shown with the weather.
 */
package com.bp.service.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import live.wallpaper.cool.galaxy.neon.tiger.R;

public class WeatherUtil {

    /** "Updated N min ago" within the hour, else "Updated HH:mm"; empty when never updated. */
    public static String formatUpdateTime(Context context, long time) {
        if (time <= 0) return "";
        // Counts whole minutes, truncated, so an update 125,000 ms ago gives 2. A time in the
        // future gives a negative count and falls through to the clock form, as does any count of
        // 60 or more.
        long min = (System.currentTimeMillis() - time) / 60000;
        if (min >= 0 && min < 60) return context.getString(R.string.ln_updated_ago, (int) min);
        // Formats the local time of day in the device's default locale.
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(time));
        return context.getString(R.string.ln_updated_at, hm);
    }
}
