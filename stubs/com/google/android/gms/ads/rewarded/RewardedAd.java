// Stand-in for the Google Mobile Ads SDK's RewardedAd (own small API): loads on the main Looper;
// shown once as a dialog where "Watch" earns the reward and "Close" closes without it.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdScreen;

public final class RewardedAd {
    public interface LoadCallback { void onAdLoaded(RewardedAd ad); void onAdFailedToLoad(int errorCode); }

    public interface ShowCallback { void onAdOpened(); void onUserEarnedReward(); void onAdClosed(); }

    private boolean shown;

    private RewardedAd() {}

    public static void load(Context context, String adUnitId, LoadCallback cb) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) cb.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            else cb.onAdLoaded(new RewardedAd());
        });
    }

    /** Returns false (and calls nothing) if this ad was already shown. */
    public boolean show(Activity activity, ShowCallback cb) {
        if (shown) return false;
        shown = true;
        AdScreen.show(activity, "Watch", cb::onUserEarnedReward, cb::onAdClosed);
        cb.onAdOpened();
        return true;
    }
}
