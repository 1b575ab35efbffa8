/*
 * Asks BillingClient.isPurchased about the single product id "remove_ads" on every call;
 * WallpaperUtil and YFloatingButton read the answer.
 */
package com.bp.util.vip;

import com.android.billingclient.api.BillingClient;

/** The "remove ads" purchase as the billing service reports it. */
public final class VipHelper {
    public static final String PRODUCT_REMOVE_ADS = "remove_ads";

    private VipHelper() {}

    public static boolean isAdRemoved() { return BillingClient.isPurchased(PRODUCT_REMOVE_ADS); }
}
