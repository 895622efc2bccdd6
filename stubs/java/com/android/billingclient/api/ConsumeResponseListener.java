/* Stand-in for the Google Play Billing library (not served by Maven Central): the members this
 * app calls (BillingClient.SkuType, Purchase.isAcknowledged/getOriginalJson) and the few that its
 * BillingManager needs. See BillingClient for how purchases are answered. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
