package com.bp.module.main;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.bp.util.LogUtil;
import com.bp.util.ThreadUtil;
import com.bp.util.ToastUtil;

import java.io.InputStream;
import java.net.URL;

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
        ThreadUtil.getExecutor().execute(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) WallpaperManager.getInstance(this).setBitmap(bitmap);
            } catch (Exception e) {
                LogUtil.error("set wallpaper failed " + url + ": " + e);
                bitmap = null;
            }
            final Bitmap result = bitmap;
            runOnUiThread(() -> {
                if (result != null) {
                    imageView.setImageBitmap(result);
                    setResult(RESULT_OK);
                } else {
                    ToastUtil.show(R.string.wp_set_failed);
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
        });
    }
}
