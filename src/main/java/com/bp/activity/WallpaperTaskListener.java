/*
 * Callbacks from a WallpaperTask may arrive on its worker thread; they are posted to the
 * activity's UI thread only while the weakly held activity is alive and not finishing. Each one
 * first checks that the task's index still equals the activity's currentIndex, so a download for
 * another page neither shows its progress nor loads its scene.
 */
package com.bp.activity;

import android.view.View;

import com.bp.model.WallpaperModel;

import java.lang.ref.WeakReference;

/** Shows a task's progress on the main screen and hands a ready wallpaper to the engine while it is selected. */
public class WallpaperTaskListener {
    private final WeakReference<ActMainActivity> activityRef;
    private final WallpaperModel model;
    /**
     * Taken at construction, so the reported ready time covers the whole wait since this listener
     * was created.
     */
    private final long startTime = System.currentTimeMillis();

    public WallpaperTaskListener(ActMainActivity activity, WallpaperModel model) {
        this.activityRef = new WeakReference<>(activity);
        this.model = model;
    }

    private boolean isCurrent(ActMainActivity a) {
        return model.task != null && model.task.index == a.currentIndex;
    }

    private void onUi(androidx.core.util.Consumer<ActMainActivity> action) {
        ActMainActivity a = activityRef.get();
        if (a != null && !a.isFinishing() && !a.isDestroyed()) {
            a.runOnUiThread(() -> action.accept(a));
        }
    }

    public void onProgress(int percent) {
        onUi(a -> {
            if (!isCurrent(a) || a.progressLayout == null) return;
            a.progressLayout.setVisibility(View.VISIBLE);
            a.progressBar.setProgress(percent);
            a.progressText.setText(percent + "%");
        });
    }

    public void onReady(String path) {
        onUi(a -> {
            if (!isCurrent(a)) return;
            if (a.progressLayout != null) a.progressLayout.setVisibility(View.GONE);
            a.getCocos2dxGlSurfaceView().loadScene(path);
            a.reportDynamicEvent(model.wallpaperType, "ready",
                    String.valueOf(System.currentTimeMillis() - startTime));
        });
    }

    public void onFailed() {
        onUi(a -> {
            // resetProgress runs for every failure, even of a task that is not current; only
            // hiding the layout is limited to the current task.
            a.resetProgress();
            if (isCurrent(a) && a.progressLayout != null) a.progressLayout.setVisibility(View.GONE);
        });
    }
}
