/*
 * Form-encoded POST to the configured server: setParams stores a copy of the fields, executeSync
 * encodes them, posts to the server URL plus path and returns the body text, and execute runs
 * executeSync on the shared executor, calling back on that worker thread.
 */
package com.bp.request;

import com.bp.BpApplication;
import com.bp.core.net.base.RequestHandle;
import com.bp.core.net.callback.StringCallback;
import com.bp.util.LogUtil;
import com.bp.util.ThreadUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import live.wallpaper.cool.galaxy.neon.tiger.R;

/** A form POST to the content server named by R.string.server_url. */
public class BaseRequest {

    private final String path;
    private final Map<String, String> params = new HashMap<>();

    public BaseRequest(String path) {
        this.path = path;
    }

    /**
     * Replaces all fields with a copy, so later changes to the caller's map do not affect the
     * request.
     */
    public void setParams(Map<String, String> map) {
        params.clear();
        params.putAll(map);
    }

    public String getUrl() {
        // Plain concatenation, so the base must end with a slash for paths like api/data.
        return BpApplication.getInstance().getString(R.string.server_url) + path;
    }

    public RequestHandle execute(final StringCallback callback) {
        return new RequestHandle(ThreadUtil.getExecutor().submit(() -> {
            String body;
            try {
                body = executeSync();
            } catch (IOException e) {
                LogUtil.logException(e);
                callback.onFailure();
                return;
            }
            callback.onSuccess(body);
        }));
    }

    public String executeSync() throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Each key and value is URL-encoded, e.g. type 0 and pkgName a.b give
            // type=0&pkgName=a.b; a null value is sent as the text null.
            form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(getUrl()).openConnection();
        try {
            c.setConnectTimeout(10000);
            c.setReadTimeout(15000);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, including other 2xx codes, is thrown as an IOException.
            if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException(getUrl() + ": HTTP " + c.getResponseCode());
            }
            try (InputStream in = c.getInputStream()) {
                return readText(in);
            }
        } finally {
            c.disconnect();
        }
    }

    /** The whole stream as UTF-8 text. */
    public static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        // Decoding once at the end keeps multi-byte characters split across reads intact.
        return out.toString("UTF-8");
    }
}
