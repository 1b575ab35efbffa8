/*
 * Wallpaper list item whose resource id is resPath and image URL guidePath; its identity rests on
 * id and pkgName alone.
 */
package com.bp.model;

import com.bp.activity.WallpaperTask;

import java.util.Objects;

/**
 * One wallpaper of the server's list. wallpaperType: 0 static, 1 live scene (resPath, a zip), 2 the
 * "open more" entry, 3 live video (moviePath). type 0 is a normal item, anything else an ad slot.
 * unLock: 0 free, 1 unlocked by a rewarded ad, 2 VIP.
 */
public class WallpaperModel implements NotifyResModel {

    public int id;
    public String pkgName;
    public String title;
    public byte wallpaperType;
    public int type;
    public byte unLock;
    public boolean isFirstUnLock;
    public String resPath;
    public String moviePath;
    public String guidePath;
    /**
     * Transient, so Gson neither reads nor writes it; it stays null until code attaches a task.
     */
    public transient WallpaperTask task;

    /**
     * True only once a task is attached and its state equals 2.
     */
    public boolean hasReady() {
        return task != null && task.state == 2;
    }

    @Override
    public String getPkgName() {
        return pkgName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getResId() {
        return resPath;
    }

    @Override
    public String getImageUrl() {
        return guidePath;
    }

    @Override
    public boolean equals(Object o) {
        // Compares only id and pkgName, e.g. two entries with id 7 and the same package are equal
        // even if their titles or tasks differ; hashCode uses the same two fields so hashed
        // collections agree.
        return o instanceof WallpaperModel && id == ((WallpaperModel) o).id
                && Objects.equals(pkgName, ((WallpaperModel) o).pkgName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, pkgName);
    }
}
