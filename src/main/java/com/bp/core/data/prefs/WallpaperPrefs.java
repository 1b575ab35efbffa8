/*
 * Wraps the wallpaper_prefs SharedPreferences file: a path stored under preview_path or
 * applied_path, chosen by the boolean, and a preview_mode flag that defaults to false. get builds
 * a new wrapper on every call, and writes use apply, so they are queued to disk while reads in the
 * same process see them at once.
 */
package com.bp.core.data.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The live wallpaper's paths: the one being previewed in the system chooser and the one applied. */
public class WallpaperPrefs {
    private final SharedPreferences sp;

    private WallpaperPrefs(Context context) {
        // Uses the application context so that a wrapper built from an activity does not keep that
        // activity.
        sp = context.getApplicationContext().getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE);
    }

    public static WallpaperPrefs get(Context context) {
        return new WallpaperPrefs(context);
    }

    public String getWallpaperPath(boolean preview) {
        return sp.getString(preview ? "preview_path" : "applied_path", null);
    }

    public void saveWallpaperPath(boolean preview, String path) {
        sp.edit().putString(preview ? "preview_path" : "applied_path", path).apply();
    }

    public void setPreviewMode(boolean preview) {
        sp.edit().putBoolean("preview_mode", preview).apply();
    }

    public boolean isPreviewMode() {
        return sp.getBoolean("preview_mode", false);
    }
}
