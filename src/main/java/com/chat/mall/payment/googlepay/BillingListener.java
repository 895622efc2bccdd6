package com.chat.mall.payment.googlepay;

import com.android.billingclient.api.Purchase;

/**
 * Callbacks from BillingManager to the paying screen.
 */
public interface BillingListener {

    /**
     * Play reported a completed purchase; it is not yet consumed or acknowledged and not yet checked
     * by the server.
     */
    void onBillingSuccess(Purchase purchase);

    /**
     * The purchase was consumed or acknowledged with Play; the caller sends it to the server for
     * verification of order orderNo.
     */
    void onAcknowledgedSuccess(Purchase purchase, String orderNo);
}
