/*
 * Drives the mall's purchase screens end to end under Robolectric. Each test logs a seeded user
 * in, clicks through the profile tab, and checks both the UI and the server's records. Each test
 * builds its own state with TestApp.server, freshInstall and seedUser before any screen opens.
 * Results are read back from the User object, the MallApi order list and SpUtils. Screen changes
 * are reached with TestApp.next, and asynchronous work is gated on TestApp.idleUntil conditions,
 * so assertions run only after the expected text or view state appears.
 */
package com.chat.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.chat.baselib.utils.SpUtils;
import com.chat.mall.imitationdiamond.activiy.ImitationDiamondActivity;
import com.chat.mall.pay.activity.PayCallBackActivity;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.mall.pay.agreement.AgreementActivity;
import com.chat.mall.vip.activity.VipActivity;
import com.chat.vt.vidtalk.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.MallApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * Buying VIP and diamonds from the profile tab: with the billing stand-in unpaid the fail page
 * shows and nothing is granted; a purchase set by the test is verified by the server, which then
 * grants it, and the success page shows. A card payment counts only once the server has it.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyVipAndDiamondsTest {

    /**
     * Covers the agreement gate, then a failed Google Play attempt that leaves an unpaid order and
     * no VIP on either side, then a retry with a purchase token that the server records as paid
     * before granting VIP.
     */
    @Test
    public void vipIsGrantedOnlyAfterAVerifiedPurchase() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, com.chat.vt.vidtalk.R.id.main_my_btn);
        TestApp.click(main, com.chat.vt.vidtalk.R.id.ll_me_vip);
        Activity vip = TestApp.next();
        assertTrue(vip instanceof VipActivity);
        TestApp.idleUntil(() -> TestApp.screen(vip).contains("name_tv \"3 months\""));

        TestApp.click(vip, R.id.vip_purchase_btn);
        Activity pay = TestApp.next();
        assertTrue(pay instanceof PayDialogActivity);
        TestApp.idleUntil(() -> TestApp.screen(pay).contains("Google Play"));
        TestApp.click(pay, R.id.pay_agreement_content_tv);
        // getNextStartedActivity removes the intent from Robolectric's queue, so this check
        // consumes the agreement launch rather than leaving it for a later lookup.
        Intent agreement = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(server.url() + "static/payment_agreement.html", agreement.getStringExtra("url"));
        // Clicking the agreement image toggles consent. This first click leaves it unagreed, so
        // the purchase below only shows the agree_agreement toast and creates no order. The second
        // click, two lines later, restores it.
        TestApp.click(pay, R.id.pay_agreement_img);
        TestApp.click(pay, R.id.pay_purchase_btn);
        assertEquals(pay.getString(R.string.agree_agreement), ShadowToast.getTextOfLatestToast());
        assertTrue(MallApi.of(server).orders().isEmpty());
        TestApp.click(pay, R.id.pay_agreement_img);
        TestApp.click(pay, R.id.pay_purchase_btn);
        // No purchase was set on BillingClient, so the attempt ends in payment_failed. The order
        // the server created stays STATE_UNPAID, and neither the server's user nor the local
        // SpUtils flag gains VIP.
        TestApp.idleUntil(() -> text(pay, R.id.pay_loading_title).equals(pay.getString(R.string.payment_failed)));
        TestApp.idleUntil(() -> !pay.findViewById(R.id.pay_layout).isShown());
        MallApi.Order unpaid = MallApi.of(server).orders().get(0);
        assertEquals("vip_quarter", unpaid.product.storePid());
        assertEquals(MallApi.STATE_UNPAID, unpaid.state);
        assertFalse(me.vipStatus);
        assertFalse(SpUtils.getVipStatus());

        // pay_loading_btn brings the payment layout back from the result panel, letting the same
        // PayDialogActivity retry without reopening it.
        TestApp.click(pay, R.id.pay_loading_btn);
        assertTrue(pay.findViewById(R.id.pay_layout).isShown());
        // This must be set before the click, because the billing call made by that click is what
        // returns this token, and the server's paid order is expected to carry it.
        BillingClient.setNextPurchase("token-vip-1");
        TestApp.click(pay, R.id.pay_purchase_btn);
        TestApp.idleUntil(() -> text(pay, R.id.pay_loading_title).equals(pay.getString(R.string.payment_success)));
        assertTrue(me.vipStatus);
        assertEquals(100, me.balance);
        // The list can still hold the unpaid order from the failed attempt, so the paid one is
        // picked by state rather than by position.
        assertEquals("token-vip-1", MallApi.of(server).orders().stream()
                .filter(o -> o.state == MallApi.STATE_PAID).findFirst().get().purchaseToken);
        assertTrue(SpUtils.getVipStatus());
        // A successful purchase also finishes the VIP screen that opened the payment dialog.
        assertTrue(vip.isFinishing());
    }

    /**
     * Seeds a balance of 5 and buys the second diamond pack. The server adds the pack's 600 to
     * reach 605 without touching VIP, and the wallet shows the new balance once the result panel
     * is closed.
     */
    @Test
    public void diamondsAreAddedAfterAVerifiedPurchase() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        me.balance = 5;
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, com.chat.vt.vidtalk.R.id.main_my_btn);
        TestApp.click(main, com.chat.vt.vidtalk.R.id.ll_me_wallet);
        Activity wallet = TestApp.next();
        assertTrue(wallet instanceof ImitationDiamondActivity);
        // Three rows must be laid out before the click below can pick the second one by child
        // index.
        TestApp.idleUntil(() -> ((RecyclerView) wallet.findViewById(R.id.imitation_diamond_recycler)).getChildCount() == 3);
        assertEquals("5", text(wallet, R.id.imitation_diamond_my_diamond_tv));

        ((RecyclerView) wallet.findViewById(R.id.imitation_diamond_recycler)).getChildAt(1).performClick();
        Activity pay = TestApp.next();
        TestApp.idleUntil(() -> TestApp.screen(pay).contains("Google Play"));
        // The second pack, child index 1, shows 600; added to the seeded 5 that gives the 605
        // checked after verification.
        assertEquals("600", text(pay, R.id.pay_pay_time_tv));
        BillingClient.setNextPurchase("token-diamond-1");
        TestApp.click(pay, R.id.pay_purchase_btn);
        TestApp.idleUntil(() -> text(pay, R.id.pay_loading_title).equals(pay.getString(R.string.payment_success)));
        assertEquals(605, me.balance);
        assertFalse(me.vipStatus);

        // Closing the result panel finishes the dialog, and the wallet screen behind it is then
        // expected to read 605.
        TestApp.click(pay, R.id.pay_loading_btn);
        assertTrue(pay.isFinishing());
        TestApp.idleUntil(() -> text(wallet, R.id.imitation_diamond_my_diamond_tv).equals("605"));
    }

    /**
     * Card payments go through a PayCallBackActivity web page, and the callback counts only once
     * MallApi has marked the order paid. The first callback therefore finishes with 500, and the
     * second, after payByCard, reaches 200.
     */
    @Test
    public void cardPaymentCountsOnlyOnceTheServerHasIt() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, com.chat.vt.vidtalk.R.id.main_my_btn);
        TestApp.click(main, com.chat.vt.vidtalk.R.id.ll_me_vip);
        Activity vip = TestApp.next();
        TestApp.idleUntil(() -> TestApp.screen(vip).contains("name_tv \"3 months\""));
        TestApp.click(vip, R.id.vip_purchase_btn);
        Activity pay = TestApp.next();
        // Waiting for the Card row ensures the method list is bound, so child 1 of pay_recycler
        // can be clicked next to select it.
        TestApp.idleUntil(() -> TestApp.screen(pay).contains("Card"));
        ((RecyclerView) pay.findViewById(R.id.pay_recycler)).getChildAt(1).performClick();
        TestApp.click(pay, R.id.pay_purchase_btn);
        // The order number is read once the purchase click has created the order. It later feeds
        // both payByCard and the page's callbacks.
        TestApp.idleUntil(() -> !MallApi.of(server).orders().isEmpty());
        MallApi.Order order = MallApi.of(server).orders().get(0);
        // peek only looks, leaving the payment page's intent queued for TestApp.next below.
        TestApp.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The payment page opens after the order screen has put its own loading away; once loaded, nothing covers it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PayCallBackActivity page = (PayCallBackActivity) TestApp.next();
        WebView web = page.findViewById(R.id.pay_callback_web_view);
        // Robolectric's WebView loads nothing, so the page's client is told directly that the last
        // loaded URL finished, which is what the dialog check on the next line depends on.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        page.payCallBack(true, order.orderNum);
        TestApp.idleUntil(page::isFinishing);
        // The server does not have the card payment yet, so the page finishes with 500 and VIP
        // stays off.
        assertEquals(500, shadowOf(page).getResultCode());
        assertFalse(me.vipStatus);

        MallApi.of(server).payByCard(order.orderNum);
        page.payCallBack(true, order.orderNum);
        TestApp.idleUntil(() -> shadowOf(page).getResultCode() == 200);
        // Robolectric does not pass a finished activity's result back on its own, so the 200 is
        // handed to the payment dialog here; the VIP and finishing checks after it depend on the
        // dialog handling it.
        shadowOf(pay).receiveResult(page.getIntent(), 200, null);
        assertTrue(me.vipStatus);
        assertTrue(SpUtils.getVipStatus());
        assertTrue(pay.isFinishing());
    }

    /**
     * Casts the found view to TextView, so an id that is absent or not a text view throws instead
     * of returning a value.
     */
    static String text(Activity activity, int id) {
        View v = activity.findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
