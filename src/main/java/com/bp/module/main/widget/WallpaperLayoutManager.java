/*
 * Frame that creates one full-size Cocos2dxGLSurfaceView in its constructor and passes every call
 * straight to it; the host activity drives pause, resume, stop and release from its own lifecycle.
 */
package com.bp.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** Frame hosting the engine surface and forwarding the activity's lifecycle to it. */
public class WallpaperLayoutManager extends FrameLayout {
    private final Cocos2dxGLSurfaceView surfaceView;

    /**
     * The two-argument constructor lets the frame be inflated from a layout file.
     */
    public WallpaperLayoutManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new Cocos2dxGLSurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Exposes the surface for calls this frame does not forward.
     */
    public Cocos2dxGLSurfaceView getCocos2dxGLSurfaceView() {
        return surfaceView;
    }

    public void reportEvent(byte wallpaperType, String action, String time) {
        surfaceView.reportEvent(wallpaperType, action, time);
    }

    public void setRunning(boolean running) {
        surfaceView.setRunning(running);
    }

    public void pause() {
        surfaceView.onPause();
    }

    public void resume() {
        surfaceView.onResume();
    }

    public void stop() {
        surfaceView.stop();
    }

    public void release() {
        surfaceView.release();
    }
}
