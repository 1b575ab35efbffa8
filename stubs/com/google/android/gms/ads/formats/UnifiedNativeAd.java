// Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd; nothing of it is used.
package com.google.android.gms.ads.formats;

public class UnifiedNativeAd {
}
