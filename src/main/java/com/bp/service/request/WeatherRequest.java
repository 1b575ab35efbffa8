/*
 * Weather request: setLocation turns a location into city, lat and lon fields, then load posts
 * them and relays the answer to the main thread.
 */
package com.bp.service.request;

import com.bp.core.net.callback.StringCallback;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.net.core.callback.ResultCallback;
import com.bp.request.BaseRequest;
import com.bp.util.ThreadUtil;

import java.util.HashMap;
import java.util.Map;

/** The weather for a location (api/weather, raw Weather JSON), answered on the main thread. */
public class WeatherRequest extends BaseRequest {

    public WeatherRequest() {
        super("api/weather");
    }

    /**
     * Replaces any earlier fields, so call it before load; e.g. lat 51.5 is sent as 51.5 and a
     * null city as the text null.
     */
    public void setLocation(LocationModel m) {
        Map<String, String> p = new HashMap<>();
        p.put("city", m.city);
        p.put("lat", String.valueOf(m.lat));
        p.put("lon", String.valueOf(m.lon));
        setParams(p);
    }

    public void load(final ResultCallback cb) {
        execute(new StringCallback() {
            @Override public void onSuccess(String s) { ThreadUtil.runOnMain(() -> cb.onSuccess(s)); }
            @Override public void onFailure() { ThreadUtil.runOnMain(cb::onFailure); }
        });
    }
}
