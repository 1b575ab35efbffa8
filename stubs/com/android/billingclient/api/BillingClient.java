// Stand-in for Google Play Billing (own minimal API): no Play Store is reachable, so nothing is
// owned and every purchase flow answers BILLING_UNAVAILABLE. Only a test's own call to
// setOwnedForTest marks a product as owned.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import java.util.HashSet;
import java.util.Set;

public final class BillingClient {
    public static final int OK = 0;
    public static final int BILLING_UNAVAILABLE = 3;

    public interface PurchaseListener { void onPurchaseResult(int responseCode, boolean owned); }

    private static final Set<String> ownedForTest = new HashSet<>();

    private BillingClient() {}

    public static synchronized boolean isPurchased(String productId) { return ownedForTest.contains(productId); }

    /** Answers on the main Looper with BILLING_UNAVAILABLE and the current ownership. */
    public static void launchPurchaseFlow(Activity activity, String productId, PurchaseListener l) {
        // The activity is ignored here, whereas Play Billing's launchBillingFlow uses the activity
        // to show its purchase screen.
        new Handler(Looper.getMainLooper()).post(() -> l.onPurchaseResult(BILLING_UNAVAILABLE, isPurchased(productId)));
    }

    /** For tests only; the app never calls it. */
    public static synchronized void setOwnedForTest(String productId, boolean owned) {
        if (owned) ownedForTest.add(productId);
        else ownedForTest.remove(productId);
    }
}
