/*
 * Keeps the launcher page's weather update time and city in the private "ln_prefs" file, reached
 * through one lazily created instance that looks up the file through the application context on
 * each call.
 */
package com.bp.service.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bp.BpApplication;

/** The launcher page's stored weather state. */
public class PrefManager {
    private static PrefManager instance;

    /**
     * synchronized so that two threads calling at the same moment cannot create two instances.
     */
    public static synchronized PrefManager getInstance() {
        if (instance == null) instance = new PrefManager();
        return instance;
    }

    private SharedPreferences prefs() {
        return BpApplication.getAppContext().getSharedPreferences("ln_prefs", Context.MODE_PRIVATE);
    }

    public long getWeatherUpdateTime() {
        // 0 means it was never updated, which WeatherUtil.formatUpdateTime turns into an empty
        // string.
        return prefs().getLong("weather_update_time", 0);
    }

    public void setWeatherUpdateTime(long ms) {
        // apply writes to disk in the background, and later reads see the new value at once.
        prefs().edit().putLong("weather_update_time", ms).apply();
    }

    public void setCity(String city) {
        prefs().edit().putString("city", city).apply();
    }
}
