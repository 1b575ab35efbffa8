/*
 * Builds a banner AdView and attaches a listener that forwards load, failure and click to
 * BannerAdListener. It puts the banner into the container in place of whatever was there and
 * starts the request.
 */
package com.bp.ads;

import android.app.Activity;
import android.view.ViewGroup;
import com.bp.util.vip.VipHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public final class BannerAdHelper {
    public interface BannerAdListener {
        void onBannerLoaded();
        void onBannerFailed();
        void onBannerClicked();
    }

    private BannerAdHelper() {}

    /** Puts a loading banner into container, unless ads are removed. */
    public static void loadBanner(Activity activity, AdSize size, String adUnitId, ViewGroup container, BannerAdListener l) {
        // With ads removed, nothing is added, the container keeps its old views and the listener
        // never gets a callback.
        if (VipHelper.isAdRemoved()) return;
        AdView ad = new AdView(activity);
        ad.setAdSize(size);
        ad.setAdUnitId(adUnitId);
        ad.setAdListener(new AdListener() {
            @Override public void onAdLoaded() { l.onBannerLoaded(); }
            @Override public void onAdFailedToLoad(int code) { l.onBannerFailed(); }
            @Override public void onAdClicked() { l.onBannerClicked(); }
        });
        // Clearing first keeps a single banner per container when this is called again.
        container.removeAllViews();
        container.addView(ad);
        ad.loadAd(new AdRequest.Builder().build());
    }
}
