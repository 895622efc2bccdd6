/* Stand-in for the Google Play Billing library (not served by Maven Central): the members this
 * app calls (BillingClient.SkuType, Purchase.isAcknowledged/getOriginalJson) and the few that its
 * BillingManager needs. See BillingClient for how purchases are answered. */
package com.android.billingclient.api;

public final class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
