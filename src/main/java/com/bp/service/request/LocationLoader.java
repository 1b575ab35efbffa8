/*
 * A BaseRequest to api/location whose load moves execute's worker-thread callbacks onto the main
 * thread for a ResultCallback.
 */
package com.bp.service.request;

import com.bp.core.net.callback.StringCallback;
import com.bp.net.core.callback.ResultCallback;
import com.bp.request.BaseRequest;
import com.bp.util.ThreadUtil;

/** Asks the server where the device is (api/location; the server picks by client address), answered on the main thread. */
public class LocationLoader extends BaseRequest {

    public LocationLoader() {
        super("api/location");
    }

    public void load(final ResultCallback cb) {
        // No params are set, so the form body is empty.
        execute(new StringCallback() {
            @Override public void onSuccess(String s) { ThreadUtil.runOnMain(() -> cb.onSuccess(s)); }
            @Override public void onFailure() { ThreadUtil.runOnMain(cb::onFailure); }
        });
    }
}
