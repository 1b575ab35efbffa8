// Stand-in for the Google Mobile Ads SDK's banner AdView: a loaded banner is a solid bar saying "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener listener = new AdListener() {};

    public AdView(Context context) { super(context); }

    public void setAdSize(AdSize size) { adSize = size; }

    public void setAdUnitId(String id) { adUnitId = id; }

    public void setAdListener(AdListener l) { listener = l; }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A missing size or unit ID is reported here as a failed load, whereas the SDK's
            // AdView throws IllegalStateException from loadAd.
            if (adSize == null || adUnitId == null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                return;
            }
            removeAllViews();
            TextView bar = new TextView(getContext());
            bar.setText("Ad");
            bar.setGravity(Gravity.CENTER);
            bar.setTextColor(Color.WHITE);
            bar.setBackgroundColor(0xFF3C6E47);
            bar.setOnClickListener(v -> listener.onAdClicked());
            addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, adSize.getHeightInPixels(getContext())));
            listener.onAdLoaded();
            listener.onAdImpression();
        });
    }
}
