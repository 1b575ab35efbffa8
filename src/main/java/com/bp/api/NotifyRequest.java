/*
 * Request to the api/notify path that carries this app's package name as pkgName. load runs it
 * through BaseRequest.execute and moves both the body and a failure onto the main thread with
 * ThreadUtil.runOnMain, because StringCallback answers on the worker thread.
 */
package com.bp.api;

import com.bp.BpApplication;
import com.bp.core.net.callback.StringCallback;
import com.bp.net.core.callback.ResultCallback;
import com.bp.request.BaseRequest;
import com.bp.util.ThreadUtil;

import java.util.Collections;

/** The launcher page's emoji packs and apps (api/notify), answered on the main thread. */
public class NotifyRequest extends BaseRequest {

    public NotifyRequest() {
        super("api/notify");
        setParams(Collections.singletonMap("pkgName", BpApplication.getInstance().getPackageName()));
    }

    public void load(final ResultCallback cb) {
        execute(new StringCallback() {
            @Override public void onSuccess(String s) { ThreadUtil.runOnMain(() -> cb.onSuccess(s)); }
            @Override public void onFailure() { ThreadUtil.runOnMain(cb::onFailure); }
        });
    }
}
