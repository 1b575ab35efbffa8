// Stand-in for the Google Mobile Ads SDK's (pre-20) InterstitialAd: loads on the main Looper and
// shows as a full-screen dialog on the foreground activity.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded;

    public InterstitialAd(Context context) { AdScreen.track(context); }

    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing unit ID fails the load here, whereas the SDK's InterstitialAd throws
            // IllegalStateException from loadAd.
            if (adUnitId == null || adUnitId.isEmpty()) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() { return loaded; }

    public void show() {
        Activity a = AdScreen.foreground();
        if (!loaded || a == null) return;
        loaded = false;
        AdScreen.show(a, null, null, () -> listener.onAdClosed());
        listener.onAdOpened();
        listener.onAdImpression();
    }
}
