/*
 * Fetches one image on the shared executor, decodes it and passes the bitmap, or null on any
 * caught failure, to the listener on the main thread.
 */
package com.bp.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bp.util.LogUtil;
import com.bp.util.ThreadUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads and decodes one image off the main thread; the bitmap (null on failure) arrives on the main thread. */
public class ImageLoader {

    public interface OnImageDownloadListener {
        void onImageDownload(Bitmap bitmap);
    }

    public static void download(Context context, final String url, final OnImageDownloadListener listener) {
        ThreadUtil.getExecutor().execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(10000);
                c.setReadTimeout(15000);
                // HttpURLConnection throws from getInputStream for error statuses, so those also
                // end as null.
                try (InputStream in = c.getInputStream()) {
                    // decodeStream returns null when the bytes are not an image.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    c.disconnect();
                }
            } catch (Exception e) {
                LogUtil.error("image download failed: " + url + " " + e);
            }
            // Effectively final copy needed by the lambda below.
            final Bitmap result = bitmap;
            ThreadUtil.runOnMain(() -> listener.onImageDownload(result));
        });
    }
}
