/* Stand-in for the Google Play Billing library (not served by Maven Central): the members this
 * app calls (BillingClient.SkuType, Purchase.isAcknowledged/getOriginalJson) and the few that its
 * BillingManager needs. See BillingClient for how purchases are answered. */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    private final String originalJson;
    private final JSONObject parsed;

    Purchase(String originalJson) {
        this.originalJson = originalJson;
        JSONObject p;
        try {
            p = new JSONObject(originalJson);
        } catch (JSONException e) {
            // Malformed JSON gives an empty object here, unlike the library's constructor, which
            // throws JSONException.
            p = new JSONObject();
        }
        this.parsed = p;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return parsed.optString("productId");
    }

    public String getPurchaseToken() {
        return parsed.optString("purchaseToken");
    }

    public boolean isAcknowledged() {
        return parsed.optBoolean("acknowledged", false);
    }
}
