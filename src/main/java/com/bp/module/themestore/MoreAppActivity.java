/*
 * Lists other apps: onCreate sets up a vertical list with a ClassifyAdapter and starts load, which
 * posts the type code and package to api/more; the answer is parsed on the worker thread and
 * handed to the adapter on the UI thread, and a tapped package opens in the store.
 */
package com.bp.module.themestore;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bp.activity.adapter.ClassifyAdapter;
import com.bp.core.net.callback.StringCallback;
import com.bp.model.ClassifyModel;
import com.bp.request.MoreDataRequest;
import com.bp.util.LogUtil;
import com.bp.util.WallpaperUtil;
import com.bp.widget.VerticListItemDecoration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Lists the server's other apps (api/more); a click opens the app in the store. */
public class MoreAppActivity extends Activity {
    private ClassifyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.mj_more_apps);
        setContentView(R.layout.mj_more_app);
        RecyclerView list = findViewById(R.id.mj_list);
        adapter = new ClassifyAdapter(this);
        // The fixed source tag identifies this screen to openStore.
        adapter.setOnValueListener(pkg -> WallpaperUtil.openStore(this, pkg, "lwp_magicbox_more"));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.addItemDecoration(new VerticListItemDecoration(this, 12));
        list.setAdapter(adapter);
        load();
    }

    private void load() {
        Map<String, String> params = new HashMap<>();
        params.put("type", getString(R.string.default_type_code));
        params.put("pkgName", getPackageName());
        MoreDataRequest request = new MoreDataRequest();
        request.setParams(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject envelope = new JSONObject(body);
                    // Any non-zero code leaves the list empty without a message.
                    if (envelope.getInt("code") != 0) {
                        return;
                    }
                    // Parsed off the main thread; only setData runs on the UI thread.
                    List<ClassifyModel> apps = new Gson().fromJson(envelope.getString("result"),
                            new TypeToken<List<ClassifyModel>>() { }.getType());
                    runOnUiThread(() -> {
                        // The answer can arrive after the screen closed, and a result of JSON null
                        // gives a null list; both skip setData.
                        if (!isDestroyed() && apps != null) {
                            adapter.setData(apps);
                        }
                    });
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
            }

            @Override
            public void onFailure() {
                // A network failure is only logged; the list stays empty.
                LogUtil.error("more apps: request failed");
            }
        });
    }
}
