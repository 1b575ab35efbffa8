/*
 * Shows a full-screen image view, downloads the img_url image, sets it as system wallpaper on an
 * executor thread, then on the UI thread shows the outcome and finishes with RESULT_OK or
 * RESULT_CANCELED.
 */
package com.bp.module.main;

import android.app.Activity;
import android.app.WallpaperManager;
import android.os.Bundle;
import android.widget.ImageView;

import com.bp.request.ImageLoader;
import com.bp.util.LogUtil;
import com.bp.util.ThreadUtil;
import com.bp.util.ToastUtil;

import java.io.IOException;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Downloads the "img_url" image, sets it as the system wallpaper, and returns RESULT_OK (RESULT_CANCELED on failure). */
public class StaticWallpaperSetActivity extends Activity {
    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(imageView);
        final String url = getIntent().getStringExtra("img_url");
        // Setting the wallpaper writes a file, so it runs off the main thread as the download does.
        ImageLoader.download(this, url, bitmap -> ThreadUtil.getExecutor().execute(() -> {
            boolean set = false;
            try {
                // A null bitmap means the download or decode failed; set stays false and the
                // screen cancels.
                if (bitmap != null) {
                    WallpaperManager.getInstance(this).setBitmap(bitmap);
                    set = true;
                }
            } catch (IOException e) {
                LogUtil.error("set wallpaper failed " + url + ": " + e);
            }
            final boolean ok = set;
            runOnUiThread(() -> {
                if (ok) {
                    imageView.setImageBitmap(bitmap);
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.show(R.string.wp_set_failed);
                    setResult(RESULT_CANCELED);
                }
                // Both branches finish, handing the chosen result back to the caller.
                finish();
            });
        }));
    }
}
