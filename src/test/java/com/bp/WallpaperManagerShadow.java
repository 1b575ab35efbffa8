/*
 * Records what the app under test does with the wallpaper manager. setBitmap keeps the given image
 * in a static field for tests to read, and getWallpaperInfo returns whatever a test put in info.
 * The resetter clears both between tests, so one test's wallpaper never carries into the next.
 */
package com.bp;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Robolectric 4.18's own WallpaperManager shadow names the API 36 class WallpaperDescription, so it cannot load
 * on SDK 35; this one (listed in robolectric.properties) keeps the set image and the active live wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static Bitmap bitmap;
    public static WallpaperInfo info;

    @Implementation
    protected int setBitmap(Bitmap image, Rect visibleCrop, boolean allowBackup, int which) {
        bitmap = image;
        // The crop, backup flag and which-screen argument are ignored, and every call returns 1.
        return 1;
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return info;
    }

    @Resetter
    public static void reset() {
        bitmap = null;
        info = null;
    }
}
