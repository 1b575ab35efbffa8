/*
 * Shows a text view and runs boost() on ThreadUtil's executor, then on the main thread shows the
 * formatted result, sets it as the activity result and finishes 600 ms later. boost() compares
 * available memory before and after asking the system to kill the background processes of every
 * other running package.
 */
package com.bp.clean.boostclean;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.bp.service.util.MemoryUtil;
import com.bp.util.ThreadUtil;

import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Kills other apps' background processes and returns the freed memory (long extra "size", bytes). */
public class BoostCleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView text = new TextView(this);
        text.setText(R.string.ln_boosting);
        setContentView(text);
        ThreadUtil.getExecutor().execute(() -> {
            final long freed = boost();
            ThreadUtil.runOnMain(() -> {
                text.setText(Formatter.formatFileSize(this, freed));
                setResult(RESULT_OK, new Intent().putExtra("size", freed));
                text.postDelayed(this::finish, 600);
            });
        });
    }

    private long boost() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        long before = MemoryUtil.memoryInfo(this).availMem;
        List<ActivityManager.RunningAppProcessInfo> procs = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null, and the loop is then skipped, so the freed size
        // is only what memory changed by itself.
        if (procs != null) {
            for (ActivityManager.RunningAppProcessInfo p : procs) {
                if (p.pkgList == null) continue;
                for (String pkg : p.pkgList) {
                    if (!pkg.equals(getPackageName())) am.killBackgroundProcesses(pkg);
                }
            }
        }
        // Clamped at zero because other apps can use memory meanwhile, e.g. 900 MB available
        // before and 880 MB after reports 0, not a negative size.
        return Math.max(0, MemoryUtil.memoryInfo(this).availMem - before);
    }
}
