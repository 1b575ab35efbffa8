/*
 * Reads a push intent's extras and routes by type: 101 opens the more-apps screen, 102 opens the
 * store page of the package named in the JSON data, and any other type is only logged. pkgName
 * parses that data. Empty data, malformed JSON or a missing package name leaves the store
 * unopened.
 */
package com.bp.util.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bp.module.themestore.MoreAppActivity;
import com.bp.util.LogUtil;
import com.bp.util.WallpaperUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** Push message extras: int "type" and a JSON text "data". */
public class PushUtil {
    public static final int TYPE_MORE_APPS = 101;
    public static final int TYPE_STORE = 102;

    public static String getPushData(Intent intent) {
        return intent.getStringExtra("data");
    }

    /** Handles pushes other than 103 (which the main screen handles itself). */
    public static void dispatch(Context context, Intent intent) {
        // A missing type extra reads as 0 and ends in the log branch.
        int type = intent.getIntExtra("type", 0);
        if (type == TYPE_MORE_APPS) {
            Intent more = new Intent(context, MoreAppActivity.class);
            // NEW_TASK is needed when the context is not an activity, such as a service or a
            // receiver.
            if (!(context instanceof android.app.Activity)) {
                more.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(more);
        } else if (type == TYPE_STORE) {
            // Expects data such as {"pkgName":"x"}; "push" becomes the referrer's campaign.
            String pkg = pkgName(getPushData(intent));
            if (!TextUtils.isEmpty(pkg)) {
                WallpaperUtil.openStore(context, pkg, "push");
            }
        } else {
            LogUtil.info("push type not handled: " + type);
        }
    }

    private static String pkgName(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            // A missing key gives null, so no store page opens.
            return new JSONObject(data).optString("pkgName", null);
        } catch (JSONException e) {
            LogUtil.logException(e);
            return null;
        }
    }
}
