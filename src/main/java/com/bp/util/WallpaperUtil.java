/*
 * Gathers wallpaper helpers: the unlock level a wallpaper needs, opening a store page with an
 * install referrer, a wall-clock interval check, and writing a text file. getViewLevel combines
 * the model's unLock field with the remove-ads purchase and the per-package unlock record.
 * openStore builds its referrer with getReferrer.
 */
package com.bp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bp.data.WallpaperDataManager;
import com.bp.model.WallpaperModel;
import com.bp.util.vip.VipHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class WallpaperUtil {

    /** 0 free or unlocked, 1 needs a rewarded ad, 2 needs VIP. */
    public static int getViewLevel(WallpaperModel wm) {
        if (wm.unLock == 2) {
            // unLock 2 without the remove-ads purchase gives 2, and with it gives 0.
            return VipHelper.isAdRemoved() ? 0 : 2;
        }
        if (wm.unLock == 1) {
            // A package unlocked earlier stays at 0 even without the purchase; any unLock other
            // than 1 or 2 gives 0 below.
            return VipHelper.isAdRemoved() || WallpaperDataManager.getInstance().isUnlocked(wm.pkgName) ? 0 : 1;
        }
        return 0;
    }

    /** Opens pkgName in the Play Store app, or on the web when no store app is installed. */
    public static void openStore(Context context, String pkgName, String referrerSource) {
        // The referrer is already percent-encoded, so its own separators stay inside the single
        // referrer value.
        String query = "details?id=" + pkgName + "&referrer=" + getReferrer(context, referrerSource);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an activity requires NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reuses the same intent and flags, now pointing at the web page; a failure on this
            // second start reaches the caller.
            intent.setData(Uri.parse("https://play.google.com/store/apps/" + query));
            context.startActivity(intent);
        }
    }

    public static boolean isTimeElapsed(long last, long intervalMs) {
        // Uses the wall clock: with last at 1000 and an interval of 500, the result is true from
        // time 1500 on. A last of 0 is true for any ordinary interval.
        return System.currentTimeMillis() - last >= intervalMs;
    }

    /** Writes content as UTF-8 to path, creating its folders. */
    public static void writeFile(String content, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null) {
            // The result of mkdirs is not checked; a folder that cannot be written shows up as the
            // IOException below.
            dir.mkdirs();
        }
        // Overwrites an existing file, and the try block closes the stream on both the success and
        // the error path.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Errors are logged rather than thrown, so the caller cannot tell that a write failed.
            LogUtil.logException(e);
        }
    }

    /** URL-encoded install referrer naming this app and the source screen. */
    public static String getReferrer(Context context, String source) {
        // %3D and %26 stand for = and &, so source "push" decodes to
        // utm_source=<package>&utm_campaign=push.
        return "utm_source%3D" + context.getPackageName() + "%26utm_campaign%3D" + source;
    }
}
