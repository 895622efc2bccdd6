/* Stand-in for the Google Play Billing library (not served by Maven Central): the members this
 * app calls (BillingClient.SkuType, Purchase.isAcknowledged/getOriginalJson) and the few that its
 * BillingManager needs. See BillingClient for how purchases are answered. */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {

    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            // The token is discarded here. The real builder keeps it for the request.
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
