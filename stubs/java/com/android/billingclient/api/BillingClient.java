/*
 * Stand-in for the Google Play Billing library (not served by Maven Central): the members this app
 * calls (BillingClient.SkuType, Purchase.isAcknowledged/getOriginalJson) and the few that its
 * BillingManager needs. Nothing is contacted and no Play screen is shown.
 *
 * Billing answers unpaid: launchBillingFlow reports USER_CANCELED with no purchases to the
 * PurchasesUpdatedListener, unless a test has called the hook BillingClient.setNextPurchase(token):
 * then that one flow reports OK with one unacknowledged Purchase (sku and type of the flow, the
 * token given; its original JSON is {"orderId","packageName","productId","purchaseTime",
 * "purchaseState":0,"purchaseToken","acknowledged":false}) and the hook is cleared.
 * startConnection reports OK; consumeAsync and acknowledgePurchase report OK. Every listener is
 * called through the main looper (idle it in tests).
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public class BillingClient {

    private static volatile String sNextPurchaseToken;

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** Test hook: the next launchBillingFlow succeeds with this purchase token (null clears). */
    public static void setNextPurchase(String purchaseToken) {
        sNextPurchaseToken = purchaseToken;
    }

    /**
     * The context is ignored in this stub, unlike the library, which uses it to reach the Play
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        // ready becomes true at once, before the setup callback has run. The library reports
        // isReady true only once it is connected.
        ready = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
                }
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final String token;
        synchronized (BillingClient.class) {
            token = sNextPurchaseToken;
            sNextPurchaseToken = null;
        }
        final Purchase purchase = token == null ? null
                : new Purchase(purchaseJson(activity, params, token));
        post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (purchase != null) {
                    listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK, ""),
                            Collections.singletonList(purchase));
                } else {
                    listener.onPurchasesUpdated(
                            new BillingResult(BillingResponseCode.USER_CANCELED, "cancelled"), null);
                }
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener consumeListener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (consumeListener != null) {
                    consumeListener.onConsumeResponse(new BillingResult(BillingResponseCode.OK, ""),
                            params.getPurchaseToken());
                }
            }
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params,
                                    final AcknowledgePurchaseResponseListener ackListener) {
        post(new Runnable() {
            @Override
            public void run() {
                if (ackListener != null) {
                    ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK, ""));
                }
            }
        });
    }

    private static String purchaseJson(Activity activity, BillingFlowParams params, String token) {
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "STANDIN." + token);
            json.put("packageName", activity == null ? "" : activity.getPackageName());
            json.put("productId", params == null || params.getSku() == null ? "" : params.getSku());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("acknowledged", false);
            return json.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            // This does nothing in this stub. The library's build throws unless this was called.
            return this;
        }

        public BillingClient build() {
            // A null listener is accepted here, while the library's build throws
            // IllegalArgumentException without one.
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }
}
