/*
 * Live wallpaper engine that redraws when it becomes visible or its surface changes: it reads a
 * path from WallpaperPrefs, paints a dark background and, if a path is set, writes the file or
 * folder name halfway down.
 */
package com.bp.module.main;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.bp.core.data.prefs.WallpaperPrefs;

import java.io.File;

/** The app's live wallpaper: draws the applied (or, in the chooser, the previewed) scene or video. */
public class LiveWallpaperService extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new LiveEngine();
    }

    private class LiveEngine extends Engine {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) draw();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            draw();
        }

        private void draw() {
            WallpaperPrefs prefs = WallpaperPrefs.get(LiveWallpaperService.this);
            // The system chooser's preview and the app's own preview mode both take the preview
            // path.
            boolean preview = isPreview() || prefs.isPreviewMode();
            String path = prefs.getWallpaperPath(preview);
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null when the surface cannot be drawn, so nothing is drawn then.
            if (canvas == null) return;
            try {
                canvas.drawColor(0xFF1A1030);
                if (path != null) {
                    File f = new File(path);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(40);
                    // A directory path shows its parent's name, a file path its own name.
                    canvas.drawText(f.isDirectory() ? f.getParentFile().getName() : f.getName(), 40,
                            canvas.getHeight() / 2f, paint);
                }
            } finally {
                // Runs even if drawing throws, since a locked canvas must be posted to free the
                // surface.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
