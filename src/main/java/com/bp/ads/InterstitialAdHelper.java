/*
 * Static factory for interstitials: the caller must keep the returned ad in order to show it
 * later, and unlike BannerAdHelper this factory does not check whether ads are removed.
 */
package com.bp.ads;

import android.content.Context;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdHelper {
    private InterstitialAdHelper() {}

    /** A new interstitial, already loading, reporting to listener. */
    public static InterstitialAd load(Context context, String adUnitId, AdListener listener) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(listener);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }
}
