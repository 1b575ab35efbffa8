/*
 * Shows the icon series that the data loader returns as a list and opens a series' icons on click.
 * The empty list is shown first. The loader's listener is set before load so its results reach the
 * adapter, and each callback moves to the UI thread before it touches views.
 */
package com.bp.launcher.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bp.launcher.adapter.NotifyListAdapter;
import com.bp.loader.DataListener;
import com.bp.loader.DataLoader;
import com.bp.model.IconModel;
import com.bp.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Lists the server's icon series (api/data type 0); a click opens the series' icons. */
public class ThemeListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final NotifyListAdapter adapter = NotifyListAdapter.showPage(this, m ->
                startActivity(new Intent(this, IconsActivity.class).putExtra("iconModel", (IconModel) m)));
        DataLoader<IconModel> loader = new DataLoader<>();
        loader.setListener(0, new DataListener<IconModel>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoaded(List<IconModel> list) {
                // The copy turns the List<IconModel> into the List<NotifyResModel> that setData
                // takes.
                runOnUiThread(() -> adapter.setData(new ArrayList<>(list)));
            }

            @Override
            public void onFailed() {
                runOnUiThread(() -> ToastUtil.show(R.string.network_unavailable));
            }
        });
        loader.load();
    }
}
