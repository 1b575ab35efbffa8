// Stand-in for an obfuscated Google Mobile Ads SDK native-ad format class (h_2); nothing of it is used.
package com.google.android.gms.ads.formats;

public class h_2 {
}
