/*
 * onCreate fixes the order of steps. onStartCreateView sets up the views, by default the
 * getLayoutId layout, and getCocos2dxGlSurfaceView must then return the surface from that layout.
 * onFinishedCreateView starts the surface running, and onEngineInitialized is called last. A
 * missing surface is only logged, and creation continues without starting it.
 */
package com.bp.coc.extra;

import android.app.Activity;
import android.os.Bundle;

import com.bp.util.LogUtil;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/** Activity hosting the engine surface: content view, then the surface, then the engine-ready hook. */
public abstract class CustomCocos2dxLayerActivity extends Activity {
    private Cocos2dxGLSurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onStartCreateView(savedInstanceState);
        surfaceView = getCocos2dxGlSurfaceView();
        if (surfaceView == null) {
            LogUtil.error("no engine surface");
        }
        onFinishedCreateView(savedInstanceState);
        onEngineInitialized();
    }

    protected void onStartCreateView(Bundle bundle) {
        setContentView(getLayoutId());
    }

    protected void onFinishedCreateView(Bundle bundle) {
        if (surfaceView != null) {
            surfaceView.setRunning(true);
        }
    }

    protected abstract Cocos2dxGLSurfaceView getCocos2dxGlSurfaceView();

    protected abstract int getCocos2dxEditTextId();

    protected abstract int getCocos2dxGLSurfaceViewId();

    protected abstract int getLayoutId();

    public abstract void onEngineInitialized();
}
