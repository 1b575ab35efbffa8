/*
 * Reads ActivityManager's memory snapshot in bytes, taking a fresh snapshot on every call, so
 * total and used come from separate reads.
 */
package com.bp.service.util;

import android.app.ActivityManager;
import android.content.Context;

/** Device memory in bytes. */
public class MemoryUtil {

    public static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getUsedMemory(Context context) {
        ActivityManager.MemoryInfo info = memoryInfo(context);
        // Used memory is total minus available: 4 GiB total with 1.5 GiB available gives 2.5 GiB.
        return info.totalMem - info.availMem;
    }
}
