/*
 * Singleton that sends wallpaper lists to one DataListener. load() reads the saved
 * local_data_json.txt under rootDir, or the bundled asset when that file is missing, and
 * requestData() asks the api/wallpapers path. Both parse a JSON array of WallpaperModel with Gson
 * and report a null result or a parse error as onLoadFailed. Unlocked package names are kept as a
 * string set in the wallpaper_data preferences.
 */
package com.bp.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bp.BpApplication;
import com.bp.core.net.callback.StringCallback;
import com.bp.model.WallpaperModel;
import com.bp.request.BaseRequest;
import com.bp.util.LogUtil;
import com.bp.util.ThreadUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** The wallpaper list: the local copy (or the shipped list), the server's list, and the persisted unlocks. */
public class WallpaperDataManager {
    private static WallpaperDataManager instance;
    /**
     * Volatile because load() reads it on a worker thread; each delivery reads it once, and a null
     * listener at that moment drops the result.
     */
    private volatile DataListener listener;

    public interface DataListener {
        void onDataLoaded(List<WallpaperModel> result, boolean needSave);

        void onLoadFailed();
    }

    public static synchronized WallpaperDataManager getInstance() {
        if (instance == null) instance = new WallpaperDataManager();
        return instance;
    }

    public void setListener(DataListener listener) {
        this.listener = listener;
    }

    /** Delivers the local copy, or else the list shipped in assets, with needSave true (on a worker thread). */
    public void load() {
        ThreadUtil.getExecutor().execute(() -> {
            Context ctx = BpApplication.getAppContext();
            File local = new File(BpApplication.rootDir, "wallpapers" + File.separator + "local_data_json.txt");
            List<WallpaperModel> list = null;
            // isFile is false for a missing file, so the first run falls back to the asset; any
            // read or parse error leaves list null and ends in onLoadFailed.
            try (InputStream in = local.isFile() ? new FileInputStream(local)
                    : ctx.getAssets().open("wallpapers/default_list.json")) {
                // The shipped list names the content server as ${host}.
                list = parse(BaseRequest.readText(in)
                        .replace("${host}", ctx.getString(R.string.server_url)));
            } catch (Exception e) {
                LogUtil.logException(e);
            }
            DataListener l = listener;
            // A result that finds no listener is dropped, not kept for a later setListener.
            if (l == null) return;
            if (list != null) l.onDataLoaded(list, true);
            else l.onLoadFailed();
        });
    }

    /** Fetches the server's list for a type code; delivers on the main thread with needSave false. */
    public void requestData(int typeCode, String pkgName) {
        BaseRequest request = new BaseRequest("api/wallpapers");
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(typeCode));
        params.put("pkgName", pkgName);
        request.setParams(params);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body) {
                List<WallpaperModel> list = null;
                try {
                    JSONObject obj = new JSONObject(body);
                    // Only a body whose code field is 0 is parsed; any other code, like a
                    // malformed body, is delivered as a failure.
                    if (obj.getInt("code") == 0) list = parse(obj.getString("result"));
                } catch (Exception e) {
                    LogUtil.logException(e);
                }
                deliver(list);
            }

            @Override
            public void onFailure() {
                deliver(null);
            }
        });
    }

    private void deliver(final List<WallpaperModel> list) {
        ThreadUtil.runOnMain(() -> {
            DataListener l = listener;
            if (l == null) return;
            if (list != null) l.onDataLoaded(list, false);
            else l.onLoadFailed();
        });
    }

    /** Persists an unlock: the package joins the unlocked set. */
    public void updateWallpaper(WallpaperModel wm) {
        if (wm == null || wm.pkgName == null) return;
        SharedPreferences sp = prefs();
        // Copies the stored set before adding to it, because the set that getStringSet returns
        // must not be modified, and changing it in place is not reliably saved.
        Set<String> set = new HashSet<>(sp.getStringSet("unlocked", new HashSet<>()));
        set.add(wm.pkgName);
        sp.edit().putStringSet("unlocked", set).apply();
    }

    public boolean isUnlocked(String pkgName) {
        // A null package name is never unlocked; each call reads the preferences again, so an
        // unlock saved with apply is seen at once.
        return pkgName != null && prefs().getStringSet("unlocked", new HashSet<>()).contains(pkgName);
    }

    private static SharedPreferences prefs() {
        return BpApplication.getAppContext().getSharedPreferences("wallpaper_data", Context.MODE_PRIVATE);
    }

    private static List<WallpaperModel> parse(String json) {
        // The anonymous TypeToken subclass keeps the generic List<WallpaperModel> type for Gson; a
        // JSON null parses to null, which both callers report as a failure.
        return new Gson().fromJson(json, new TypeToken<List<WallpaperModel>>() {
        }.getType());
    }
}
