/*
 * Fetches one typed list: load posts the type and app package to api/data, parses the envelope and
 * its result with Gson, and reports through the listener given to setListener, which must come
 * first or load does nothing.
 */
package com.bp.loader;

import com.bp.BpApplication;
import com.bp.core.net.callback.StringCallback;
import com.bp.launcher.model.ResponseModel;
import com.bp.model.IconModel;
import com.bp.model.WallpaperModel;
import com.bp.request.BaseRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads the server's api/data list: type 0 icon series (IconModel), type 1 wallpapers (WallpaperModel). */
public class DataLoader<T> {
    private int type;
    private DataListener<T> listener;

    public void setListener(int type, DataListener<T> listener) {
        this.type = type;
        this.listener = listener;
    }

    public void load() {
        // Captured so a later setListener cannot redirect the answer of a request already sent.
        final DataListener<T> l = listener;
        if (l == null) return;
        // Only type 0 reads IconModel; any other type, e.g. 1, reads WallpaperModel, so T must
        // match the type passed.
        final Type listType = type == 0 ? new TypeToken<ArrayList<IconModel>>() {}.getType()
                : new TypeToken<ArrayList<WallpaperModel>>() {}.getType();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("pkgName", BpApplication.getAppContext().getPackageName());
        BaseRequest request = new BaseRequest("api/data");
        request.setParams(params);
        l.onStart();
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String body) {
                List<T> list;
                try {
                    ResponseModel m = new Gson().fromJson(body, ResponseModel.class);
                    list = m != null && m.success() ? new Gson().<ArrayList<T>>fromJson(m.result, listType) : null;
                } catch (RuntimeException e) {
                    list = null;
                }
                // A failed envelope and a null result both arrive here as null.
                if (list != null) l.onLoaded(list);
                else l.onFailed();
            }

            @Override
            public void onFailure() {
                l.onFailed();
            }
        });
    }
}
