package com.bp.module.themestore;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bp.model.ThemeBean;
import com.bp.util.WallpaperUtil;
import com.bumptech.glide.Glide;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Shows one store theme (extra "theme_info"); "Get" opens it in the store. Extra "theme_type" names the caller. */
public class ThemeDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeBean theme = (ThemeBean) getIntent().getSerializableExtra("theme_info");
        if (theme == null) {
            finish();
            return;
        }
        setContentView(R.layout.mj_theme_detail);
        ((TextView) findViewById(R.id.mj_name)).setText(theme.name);
        ((TextView) findViewById(R.id.mj_desc)).setText(theme.desc);
        Glide.with(this).load(theme.previewPath).into((ImageView) findViewById(R.id.mj_preview));
        String source = "theme_detail_" + getIntent().getIntExtra("theme_type", 0);
        findViewById(R.id.mj_get).setOnClickListener(v -> WallpaperUtil.openStore(this, theme.pkgName, source));
    }
}
