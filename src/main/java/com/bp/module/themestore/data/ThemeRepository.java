/*
 * Singleton that loads one store theme: loadTheme runs the blocking fetch on an RxJava io thread,
 * delivers on the main thread while the observer's view lives, and fetch posts the package to
 * api/theme and parses the envelope's result.
 */
package com.bp.module.themestore.data;

import com.bp.model.ThemeBean;
import com.bp.request.BaseRequest;
import com.bp.util.ThreadUtil;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import mvp.base.view.observer.BaseObserver;

/** Loads store themes from the content server. */
public class ThemeRepository {
    private static final ThemeRepository INSTANCE = new ThemeRepository();
    /**
     * Turns ThreadUtil.runOnMain into a scheduler, so observeOn hands results to the main thread.
     */
    private static final Scheduler MAIN = Schedulers.from(ThreadUtil::runOnMain);

    public static ThemeRepository getInstance() {
        return INSTANCE;
    }

    /** Fetches the theme for pkgName off the main thread; delivers it on the main thread while the observer's view lives. */
    public void loadTheme(String pkgName, BaseObserver<ThemeBean> observer) {
        // fromCallable errors on a null return, so a result of JSON null reaches the observer as
        // an error.
        Observable.fromCallable(() -> fetch(pkgName))
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN)
                .as(observer.getView().<ThemeBean>bindAutoDispose())
                .subscribe(observer);
    }

    private static ThemeBean fetch(String pkgName) throws Exception {
        BaseRequest request = new BaseRequest("api/theme");
        Map<String, String> params = new HashMap<>();
        params.put("pkgName", pkgName);
        request.setParams(params);
        JSONObject envelope = new JSONObject(request.executeSync());
        if (envelope.getInt("code") != 0) {
            // A non-zero code becomes an IOException carrying msg, or an empty string without it,
            // and reaches the observer's error path.
            throw new IOException("theme: " + envelope.optString("msg"));
        }
        return new Gson().fromJson(envelope.getString("result"), ThemeBean.class);
    }
}
