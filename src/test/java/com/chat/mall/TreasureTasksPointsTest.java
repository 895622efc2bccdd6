/*
 * Drives two flows against the stub server through the real screens. The first logs a user in,
 * opens the treasure screen from the hot list's banner, and buys a ticket through the payment
 * dialog with a preset billing token. It then checks the join count, the button label, the
 * server's participant list and the draw record after the round ends. The second has a user send
 * an anchor a gift, so her gift tasks show progress, claims one task, and checks the points
 * screen. The private helpers walk the view tree to find the banner's first clickable image.
 */
package com.chat.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.android.billingclient.api.BillingClient;
import com.chat.mall.pay.activity.PayDialogActivity;
import com.chat.vt.vidtalk.R;
import com.chat.vt.vidtalk.TestApp;
import com.chat.vt.vidtalk.ui.task.TaskActivity;
import com.chat.vt.vidtalk.ui.treasure.activity.TreasureActivity;
import com.chat.vt.vidtalk.ui.wallet.activity.PointActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.HomeApi;
import stubserver.MallApi;
import stubserver.StubServer;
import stubserver.User;

/**
 * The treasure chest (from the hot list's banner) joined through a verified payment, and its
 * records; an anchor's task claimed and the points it gave listed.
 */
@RunWith(RobolectricTestRunner.class)
public class TreasureTasksPointsTest {

    @Test
    public void treasureIsJoinedThroughAPaymentAndItsDrawListed() {
        StubServer server = TestApp.server();
        // Clears the saved preferences and user files, so a login kept by an earlier test in this
        // JVM does not skip the login screen.
        TestApp.freshInstall();
        // Seeds the one banner that the hot list shows; the test finds it by view type, never by
        // its fields.
        HomeApi.of(server).addBanner(1, "", "");
        User me = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        Activity main = TestApp.loginAs(me);
        TestApp.click(main, R.id.main_recommend_btn);
        // banner() stays null until the Banner is shown and its first image has a click listener,
        // so this one wait covers both the server reply and the page being bound.
        TestApp.idleUntil(() -> banner(main.getWindow().getDecorView()) != null);
        banner(main.getWindow().getDecorView()).performClick();
        Activity treasure = TestApp.next();
        assertTrue(treasure instanceof TreasureActivity);
        // The screen dump writes each line as the id name followed by the quoted text, so the
        // match checks the view as well as its text: an empty round of five places.
        TestApp.idleUntil(() -> TestApp.screen(treasure).contains("tv_join_num \"people：0/5\""));
        assertTrue(TestApp.screen(treasure).contains("btn_join \"Buy\""));

        // The ticket product arrives apart from the round: the button opens payment once it is there.
        TestApp.idleUntil(() -> {
            // The tap is repeated each turn because a tap made before the ticket product has
            // arrived starts nothing; peeking leaves the intent queued, so TestApp.next() below
            // still builds the payment screen.
            treasure.findViewById(R.id.btn_join).performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        Activity pay = TestApp.next();
        assertTrue(pay instanceof PayDialogActivity);
        TestApp.idleUntil(() -> TestApp.screen(pay).contains("Google Play"));
        // The billing client's next completed purchase returns this token, which the app then
        // sends on for verification.
        BillingClient.setNextPurchase("token-treasure-1");
        TestApp.click(pay, com.chat.mall.R.id.pay_purchase_btn);
        // The success title appears only after the purchase has gone through, so the server's
        // participant list can be read right after.
        TestApp.idleUntil(() -> BuyVipAndDiamondsTest.text(pay, com.chat.mall.R.id.pay_loading_title)
                .equals(pay.getString(com.chat.mall.R.string.payment_success)));
        assertEquals(me, MallApi.of(server).treasureUsers().get(0));
        // Closes the payment dialog before the treasure screen is driven again.
        TestApp.click(pay, com.chat.mall.R.id.pay_loading_btn);

        // Pauses and resumes the treasure screen on the main thread, as on return from the payment
        // screen; the new count is then awaited rather than read at once.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(treasure);
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(treasure);
        });
        TestApp.idleUntil(() -> TestApp.screen(treasure).contains("tv_join_num \"people：1/5\""));
        assertTrue(TestApp.screen(treasure).contains("btn_join \"Buy Again\""));

        // Ends the round on the server, so the record dialog has a draw with one entry to list.
        MallApi.of(server).endTreasureRound();
        TestApp.click(treasure, R.id.title_send_btn);
        // The records open in a dialog, not in the activity's view tree, so they are read from the
        // latest dialog that Robolectric saw.
        Dialog records = ShadowDialog.getLatestDialog();
        TestApp.idleUntil(() -> ((RecyclerView) records.findViewById(R.id.recycler_record)).getChildCount() == 1);
        assertEquals("Tom", ((TextView) records.findViewById(R.id.tv_record_name)).getText().toString());
        // The ticket purchase also leaves Tom with VIP status on the stub server.
        assertTrue(me.vipStatus);
    }

    @Test
    public void anchorClaimsATaskAndSeesItsPoints() {
        StubServer server = TestApp.server();
        TestApp.freshInstall();
        User anna = server.seedUser(2, 25, "Anna", User.TYPE_ANCHOR);
        User tom = server.seedUser(1, 30, "Tom", User.TYPE_USER);
        // Tom is given a balance before the gift, which the gift is paid from.
        tom.balance = 100;
        // The gift is sent before Anna logs in, so her task list already shows the progress on its
        // first load.
        MallApi.of(server).giveGift(tom.id, anna.id, 1);
        Activity main = TestApp.loginAs(anna);

        // launch() only starts the task screen; TestApp.next() creates and shows it.
        TaskActivity.launch(main);
        Activity tasks = TestApp.next();
        RecyclerView day = tasks.findViewById(R.id.recycler_day);
        // Two daily tasks are expected, both gift tasks with their progress in the title.
        TestApp.idleUntil(() -> day.getChildCount() == 2);
        assertTrue(TestApp.screen(tasks).contains("tv_task_title \"Receive a gift(1/1)\""));
        assertTrue(TestApp.screen(tasks).contains("tv_task_title \"Receive 10 gifts(1/10)\""));
        // Claims the reward of the second daily row; the wait below ends once the server holds one
        // points entry for Anna.
        day.getChildAt(1).findViewById(R.id.btn_receiver).performClick();
        TestApp.idleUntil(() -> MallApi.of(server).points(anna.id).size() == 1);
        ((RecyclerView) tasks.findViewById(R.id.recycler_week)).getChildAt(0).findViewById(R.id.btn_receiver).performClick();
        // After the tap on the first weekly row, waiting on the daily title gives that tap's
        // request time to run; the points count then still being 1 shows it added no entry.
        TestApp.idleUntil(() -> TestApp.screen(tasks).contains("tv_task_title \"Receive a gift(1/1)\""));
        assertEquals(1, MallApi.of(server).points(anna.id).size());

        PointActivity.jumpPointActivity(main);
        Activity points = TestApp.next();
        // The list row is named after the claimed task, which marks that the points screen has
        // loaded.
        TestApp.idleUntil(() -> TestApp.screen(points).contains("name \"Receive a gift\""));
        String shown = TestApp.screen(points);
        // The whole screen dump is the failure message, so a wrong figure shows every value on the
        // screen; all three read 20 from the single claim.
        assertTrue(shown, shown.contains("tv_point_current \"20\""));
        assertTrue(shown, shown.contains("tv_this_week_balance \"20\""));
        assertTrue(shown, shown.contains("point \"20\""));
    }

    /** The first page of the hot list's banner. */
    private static View banner(View view) {
        // A shown Banner ends the search in its branch: it yields its first image, or null while
        // that image has no click listener yet, so idleUntil keeps waiting.
        if (view instanceof Banner && view.isShown()) {
            View page = firstImage((ViewGroup) view);
            return page != null && page.hasOnClickListeners() ? page : null;
        }
        // Every other group is searched depth first in child order, and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = banner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search for the first ImageView under the group, in child order; null when there
     * is none yet.
     */
    private static View firstImage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof android.widget.ImageView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = firstImage((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
