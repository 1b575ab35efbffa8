/*
 * Glide.with(iv) ties the request to the view's lifecycle, so the load stops when the view's
 * screen goes away.
 */
package com.bp.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Loads an image URL into an ImageView with Glide. */
public class ImageUtil {

    public static void loadImage(ImageView iv, String url) {
        // A null view or an empty URL leaves the view unchanged.
        if (iv == null || TextUtils.isEmpty(url)) return;
        try {
            Glide.with(iv).load(url).into(iv);
        } catch (IllegalArgumentException e) { // the view's activity is already destroyed
            LogUtil.logException(e);
        }
    }
}
