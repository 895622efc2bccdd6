/*
 * Keeps one Play BillingClient for the app and registers itself as its purchases-updated listener.
 * startPayFlow launches the purchase screen at once when the client is ready; otherwise it parks
 * the launch in pendingFlow and connects, and the setup callback runs it. Completed purchases go
 * to the weakly held BillingListener, which then calls consumeInapp or acknowledgeSubapp. Only a
 * successful result from those reaches onAcknowledgedSuccess. Failed or cancelled purchases post
 * PayOrderFailEvent on EventBus instead.
 */
package com.chat.mall.payment.googlepay;

import android.app.Activity;
import android.app.Application;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.chat.baselib.utils.L;
import com.chat.mall.pay.entity.PayOrderFailEvent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * One Play billing connection for the whole app. It starts purchase flows and consumes or
 * acknowledges what Play reports; it grants nothing itself: a purchase only reaches the server
 * for verification through BillingListener.onAcknowledgedSuccess.
 */
public class BillingManager implements PurchasesUpdatedListener {

    /**
     * volatile so that the double-checked locking in getManager publishes a fully built instance
     * to other threads.
     */
    private static volatile BillingManager manager;

    private final BillingClient billingClient;
    /**
     * Weak so that the singleton does not keep a finished pay screen alive.
     */
    private WeakReference<BillingListener> billingListener = new WeakReference<>(null);
    /**
     * True while startConnection is outstanding, so repeated connect calls do not open a second
     * connection. Either setup finishing or a disconnect clears it.
     */
    private boolean connecting;
    /**
     * A flow asked for before the connection was ready; started once it is.
     */
    private Runnable pendingFlow;

    private BillingManager(Application application) {
        // Built on the Application context, so the singleton holds no activity; this object
        // receives every purchase update.
        billingClient = BillingClient.newBuilder(application)
                .setListener(this)
                .enablePendingPurchases()
                .build();
    }

    public static BillingManager getManager(Application application) {
        // Double-checked locking: the unsynchronized read keeps later calls lock-free. The second
        // check inside the lock stops two threads that both saw null from each creating a client.
        if (manager == null) {
            synchronized (BillingManager.class) {
                if (manager == null) {
                    manager = new BillingManager(application);
                }
            }
        }
        return manager;
    }

    /**
     * Opens the connection to Play unless it is open or opening.
     */
    public void connect() {
        if (billingClient.isReady() || connecting) {
            return;
        }
        connecting = true;
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                connecting = false;
                L.i(BillingManager.class, "billing setup " + billingResult.getResponseCode());
                // The parked flow runs only after an OK setup. With any other code it stays stored
                // until a later successful connection, unless another startPayFlow replaces it
                // first.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && pendingFlow != null) {
                    // Cleared before running so the flow runs exactly once, even if another setup
                    // callback arrives later.
                    Runnable flow = pendingFlow;
                    pendingFlow = null;
                    flow.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is reset and nothing reconnects here; the next connect or
                // startPayFlow opens a new connection.
                connecting = false;
            }
        });
    }

    public void setBillingListener(BillingListener listener) {
        billingListener = new WeakReference<>(listener);
    }

    /**
     * Starts the Play purchase screen for sku; skuType is one of BillingClient.SkuType. The result
     * arrives in onPurchasesUpdated.
     */
    public void startPayFlow(Activity activity, String sku, String skuType) {
        // Wrapped in a Runnable so the same launch can run now or later, from the setup callback.
        Runnable flow = () -> {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setSku(sku)
                    .setType(skuType)
                    .build();
            billingClient.launchBillingFlow(activity, params);
        };
        if (billingClient.isReady()) {
            flow.run();
        } else {
            // Only one flow is kept: asking again before the connection is ready replaces the
            // earlier request.
            pendingFlow = flow;
            connect();
        }
    }

    /**
     * Only a purchase that Play reports as OK goes on to the listener; a cancel or an error ends the
     * flow with nothing bought and posts PayOrderFailEvent, so the pay screen shows its fail page.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null list with an OK code also counts as failure. USER_CANCELED and every error code
        // end here and post the fail event.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            L.i(BillingManager.class, "purchase not completed " + billingResult.getResponseCode());
            EventBus.getDefault().post(new PayOrderFailEvent());
            return;
        }
        BillingListener listener = billingListener.get();
        // If the pay screen's listener has been collected, this class does nothing further with
        // these purchases.
        if (listener == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            listener.onBillingSuccess(purchase);
        }
    }

    /**
     * Consumes a one-time purchase (diamonds, activity, one-off VIP); when it succeeds and notify is
     * set, the listener is told so that the server can verify order orderNo.
     */
    public void consumeInapp(Purchase purchase, String orderNo, boolean notify) {
        ConsumeParams params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        // The result arrives asynchronously. On any non-OK code nothing is reported, so the
        // listener never hears about this purchase.
        billingClient.consumeAsync(params, (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                acknowledged(purchase, orderNo, notify);
            }
        });
    }

    /**
     * Acknowledges a subscription purchase; when it succeeds and notify is set, the listener is told
     * so that the server can verify order orderNo.
     */
    public void acknowledgeSubapp(Purchase purchase, String orderNo, boolean notify) {
        // An already acknowledged subscription skips the Play call and goes straight to the
        // listener, so it can still be sent for server verification.
        if (purchase.isAcknowledged()) {
            acknowledged(purchase, orderNo, notify);
            return;
        }
        AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        billingClient.acknowledgePurchase(params, billingResult -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                acknowledged(purchase, orderNo, notify);
            }
        });
    }

    /**
     * The shared success path of consume and acknowledge. Passing notify as false finishes the
     * purchase with Play without starting server verification.
     */
    private void acknowledged(Purchase purchase, String orderNo, boolean notify) {
        BillingListener listener = billingListener.get();
        if (notify && listener != null) {
            listener.onAcknowledgedSuccess(purchase, orderNo);
        }
    }
}
