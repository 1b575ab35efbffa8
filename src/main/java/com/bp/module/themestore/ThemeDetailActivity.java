/*
 * Theme detail screen: onCreate finishes at once without a ThemeBean extra, otherwise shows the
 * theme, fetching it first through ThemeRepository when its name is null, and wires the Get button
 * to the store with a source tag built from theme_type.
 */
package com.bp.module.themestore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.model.ThemeBean;
import com.bp.module.themestore.data.ThemeRepository;
import com.bp.util.WallpaperUtil;
import com.bumptech.glide.Glide;
import com.lwp.mvp.exception.ApiException;
import com.uber.autodispose.AutoDisposeConverter;

import live.wallpaper.cool.galaxy.neon.tiger.R;
import mvp.base.view.AutoDisposeUtil;
import mvp.base.view.IView;
import mvp.base.view.observer.BaseObserver;

/**
 * Shows one store theme (extra "theme_info"); "Get" opens it in the store. Extra "theme_type" names the caller.
 * A theme that holds only its package (the launcher's apps grid) is loaded from the content server first.
 */
public class ThemeDetailActivity extends Activity implements IView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeBean theme = (ThemeBean) getIntent().getSerializableExtra("theme_info");
        if (theme == null) {
            finish();
            return;
        }
        setContentView(R.layout.mj_theme_detail);
        // A null name marks a theme holding only its package; the repository's answer arrives on
        // the main thread and is shown then.
        if (theme.name == null) {
            ThemeRepository.getInstance().loadTheme(theme.pkgName, new BaseObserver<ThemeBean>(this) {
                @Override
                protected void onResult(ThemeBean data) {
                    show(data);
                }
            });
        } else {
            show(theme);
        }
        // E.g. theme_type 3 gives theme_detail_3; a missing extra gives theme_detail_0.
        String source = "theme_detail_" + getIntent().getIntExtra("theme_type", 0);
        // Uses the extra's package, present in both branches, so the button works before a fetched
        // theme arrives.
        findViewById(R.id.mj_get).setOnClickListener(v -> WallpaperUtil.openStore(this, theme.pkgName, source));
    }

    private void show(ThemeBean theme) {
        ((TextView) findViewById(R.id.mj_name)).setText(theme.name);
        ((TextView) findViewById(R.id.mj_desc)).setText(theme.desc);
        Glide.with(this).load(theme.previewPath).into((ImageView) findViewById(R.id.mj_preview));
    }

    @Override
    public void onSuccess(Object o) {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onError(ApiException e) {
    }

    /**
     * ThemeRepository uses this to tie its subscription to this activity, so no result is
     * delivered after the view ends.
     */
    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDisposeUtil.bind(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
