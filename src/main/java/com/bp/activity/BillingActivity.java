/*
 * Shows whether the ad-removal product is owned, and when the buy button is tapped it starts
 * BillingClient's purchase flow for VipHelper.PRODUCT_REMOVE_ADS.
 */
package com.bp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import com.android.billingclient.api.BillingClient;
import com.bp.util.vip.VipHelper;
import live.wallpaper.cool.galaxy.neon.tiger.R;

/** Offers the "remove ads" purchase and shows the billing service's answer. */
public class BillingActivity extends Activity {
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mj_activity_billing);
        status = findViewById(R.id.mj_billing_status);
        // Shows the stored ownership state at once, before any purchase attempt has answered.
        showOwned(VipHelper.isAdRemoved());
        findViewById(R.id.mj_billing_buy).setOnClickListener(v ->
                BillingClient.launchPurchaseFlow(this, VipHelper.PRODUCT_REMOVE_ADS, (code, owned) -> {
                    // Either an OK code or an owned flag leads to showOwned(owned), so OK with
                    // owned false reads as not purchased; any other code with owned false shows
                    // the unavailable message.
                    if (code == BillingClient.OK || owned) showOwned(owned);
                    else status.setText(R.string.mj_billing_unavailable);
                }));
    }

    private void showOwned(boolean owned) {
        status.setText(owned ? R.string.mj_ads_removed : R.string.mj_not_purchased);
    }
}
