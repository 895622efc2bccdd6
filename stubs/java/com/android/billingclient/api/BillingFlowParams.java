/* Stand-in for the Google Play Billing library (not served by Maven Central): the members this
 * app calls (BillingClient.SkuType, Purchase.isAcknowledged/getOriginalJson) and the few that its
 * BillingManager needs. See BillingClient for how purchases are answered. */
package com.android.billingclient.api;

public final class BillingFlowParams {

    private final String sku;

    private BillingFlowParams(String sku) {
        this.sku = sku;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    String getSku() {
        return sku;
    }

    public static final class Builder {
        private String sku;

        private Builder() {
        }

        public Builder setSku(String sku) {
            this.sku = sku;
            return this;
        }

        /** One of BillingClient.SkuType. */
        public Builder setType(String type) {
            // The type is ignored in this stub. The library stores it with the SKU.
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(sku);
        }
    }
}
