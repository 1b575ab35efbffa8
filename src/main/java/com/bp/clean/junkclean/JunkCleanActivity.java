/*
 * Shows a text view while ThreadUtil's executor deletes everything inside the internal and
 * external cache folders. It then shows the total on the main thread, returns it as the result and
 * finishes after 600 ms.
 */
package com.bp.clean.junkclean;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import com.bp.util.ThreadUtil;

import java.io.File;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Deletes the app's cache files and returns the deleted bytes (long extra "size"). */
public class JunkCleanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView text = new TextView(this);
        text.setText(R.string.ln_cleaning);
        setContentView(text);
        // getExternalCacheDir can return null when external storage is unavailable, and
        // deleteContents counts null as 0 bytes.
        final File[] dirs = {getCacheDir(), getExternalCacheDir()};
        ThreadUtil.getExecutor().execute(() -> {
            long size = 0;
            for (File d : dirs) size += deleteContents(d);
            final long freed = size;
            ThreadUtil.runOnMain(() -> {
                text.setText(Formatter.formatFileSize(this, freed));
                setResult(RESULT_OK, new Intent().putExtra("size", freed));
                text.postDelayed(this::finish, 600);
            });
        });
    }

    /** Deletes what dir holds (not dir itself); returns the bytes of the deleted files. */
    static long deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        long size = 0;
        if (files == null) return 0;
        for (File f : files) {
            long len = f.isDirectory() ? deleteContents(f) : f.length();
            // A folder adds the bytes deleted inside it only if the folder itself is then deleted,
            // so files removed from a folder that remains are not counted.
            if (f.delete()) size += len;
        }
        return size;
    }
}
