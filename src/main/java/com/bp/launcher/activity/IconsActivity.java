/*
 * Shows one icon series that the theme list passes under the key "iconModel", as the series name
 * over a grid of icon URLs.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.os.Bundle;

import com.bp.launcher.adapter.ImageGridAdapter;
import com.bp.model.IconModel;

/** Shows an icon series (extra "iconModel"): its name and its icons. */
public class IconsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IconModel model = getIntent().getParcelableExtra("iconModel");
        // Without the extra the screen closes at once and never sets any content.
        if (model == null) {
            finish();
            return;
        }
        ImageGridAdapter.showPage(this, model.getSeriesName(), model.icons);
    }
}
