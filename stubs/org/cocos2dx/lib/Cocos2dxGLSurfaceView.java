// Stand-in for the cocos2d-x engine's GL surface view: a plain View (no GL) that "loads" a scene folder or a video
// file, draws a solid colour with the loaded name, and reports the load back through NativeCallbackCenter as the
// native engine would.
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.bp.coc.extra.NativeCallbackCenter;

import java.io.File;

public class Cocos2dxGLSurfaceView extends View {
    private final Handler engine = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String sceneName;
    private boolean running = true;
    private boolean released;

    public Cocos2dxGLSurfaceView(Context context) {
        this(context, null);
    }

    public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    /** Loads a scene folder or a video file; the engine reports the path once loaded. */
    public void loadScene(final String path) {
        final File f = path == null ? null : new File(path);
        if (released || f == null || !f.exists()) {
            Log.e("cocos2d", "loadScene: missing " + path);
            return;
        }
        engine.post(() -> {
            if (released) return;
            sceneName = f.isDirectory() ? sceneName(f) : f.getName();
            invalidate();
            NativeCallbackCenter.onSceneLoaded(path);
        });
    }

    /** A scene folder's name from its scene.json, else the folder's. */
    private static String sceneName(File dir) {
        try {
            byte[] json = java.nio.file.Files.readAllBytes(new File(dir, "scene.json").toPath());
            return new org.json.JSONObject(new String(json, "UTF-8")).getString("name");
        } catch (Exception e) {
            return dir.getParentFile().getName();
        }
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setRunning(boolean running) {
        this.running = running;
        invalidate();
    }

    public boolean isRunning() {
        return running && !released;
    }

    public void onPause() {
        setRunning(false);
    }

    public void onResume() {
        setRunning(true);
    }

    public void stop() {
        engine.removeCallbacksAndMessages(null);
        setRunning(false);
    }

    public void release() {
        stop();
        released = true;
        sceneName = null;
    }

    public void reportEvent(byte wallpaperType, String action, String time) {
        Log.i("cocos2d", "event " + wallpaperType + " " + action + " " + time);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(isRunning() ? 0xFF1A1030 : 0xFF101010);
        if (sceneName != null) canvas.drawText(sceneName, 16, getHeight() / 2f, paint);
    }
}
