/*
 * Maps a wallpaper type to the app's LiveWallpaperService, checks whether that service is the
 * system's current live wallpaper, and opens the system chooser on it. setLiveWallpaper stores the
 * path and the preview flag in WallpaperPrefs before it starts the chooser, so both are stored
 * before the service is shown.
 */
package com.bp.util;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.bp.core.data.prefs.WallpaperPrefs;
import com.bp.module.main.LiveWallpaperService;

/** Applying a live wallpaper through the system chooser for the app's own wallpaper service. */
public final class WallpaperApplyUtil {
    private WallpaperApplyUtil() {
    }

    /** The service that shows live types 1 (scene) and 3 (video); null for other types. */
    public static String getServiceName(Context context, int type) {
        // context is never read. Any type other than 1 or 3 gives null, which isWallpaperActive
        // treats as not active.
        return type == 1 || type == 3 ? LiveWallpaperService.class.getName() : null;
    }

    public static boolean isWallpaperActive(Context context, String serviceName) {
        if (serviceName == null) return false;
        // A null WallpaperInfo means no live wallpaper is set.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Both the package and the service class must match, so another app's live wallpaper, or
        // another service of this app, counts as inactive.
        return info != null && context.getPackageName().equals(info.getPackageName())
                && serviceName.equals(info.getServiceName());
    }

    /** Stores the path to preview and opens the system chooser (request 10) on the service. */
    public static void setLiveWallpaper(Activity activity, String path, String serviceName) {
        WallpaperPrefs prefs = WallpaperPrefs.get(activity);
        prefs.saveWallpaperPath(true, path);
        prefs.setPreviewMode(true);
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                new ComponentName(activity.getPackageName(), serviceName));
        // The chooser's result comes back to the activity's onActivityResult with request code 10.
        activity.startActivityForResult(intent, 10);
    }
}
