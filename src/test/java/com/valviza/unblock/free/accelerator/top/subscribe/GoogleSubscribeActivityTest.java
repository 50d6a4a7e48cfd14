/*
 * Drives the subscribe screen end to end under Robolectric, starting from the main screen's
 * drawer. A canned local JSON server and a store product registered through PlayBilling stand in
 * for the backend and the billing library. The screen's first load is expected to leave only the
 * reload control. The reload should then list the server's product priced from the store offer,
 * and a purchase attempt should end unpaid. Asynchronous work is awaited by bounded polling loops
 * that sleep the test thread and idle the main looper.
 */
package com.valviza.unblock.free.accelerator.top.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.valviza.unblock.free.accelerator.top.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.valviza.unblock.free.accelerator.top.main.AcceleratorMain;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.vv51.mvbox.conf.LocalJsonServer;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import md.SubscriptionStatus;
import playbilling.PlayBilling;

/**
 * The subscribe screen, from the drawer's remove-ad entry: without the server's product list it
 * offers a reload; reloaded, the server's product is listed with the store's price and preselected;
 * its purchase is answered unpaid (no subscription, the screen stays).
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSubscribeActivityTest {

    /**
     * Three canned JSON answers; only the third carries a result list, whose payItemID
     * premium_month is the id of the store product that the test registers below.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000}", "{\"retCode\":5000}",
            "{\"retCode\":1000,\"result\":[{\"payItemID\":\"premium_month\"}]}");

    @Test
    public void listsTheServersProductsAndAPurchaseIsAnsweredUnpaid() throws InterruptedException {
        // The row's expected price "$4.99 / month" pairs this phase's formatted price with its
        // one-month period P1M.
        PlayBilling.offerForTest(new PlayBilling.ProductDetails("premium_month", "Premium", Collections.singletonList(
                new PlayBilling.Offer(null, "base", Collections.singletonList(
                        new PlayBilling.PricingPhase("$4.99", 4_990_000L, "P1M"))))));
        MainActivity main = AcceleratorMain.open(server);
        AcceleratorMain.drawerRow(main, R.string.remove_ad).performClick();
        // The drawer click only asks to start an activity, so the intent is taken from the shadow
        // and the screen is built from it by hand, keeping its extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(GoogleSubscribeActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<GoogleSubscribeActivity> controller = Robolectric.buildActivity(GoogleSubscribeActivity.class, open).setup();
        GoogleSubscribeActivity activity = controller.get();
        View reload = activity.findViewById(R.id.reload);
        // Polls at most 100 rounds of 20 ms, about two seconds. Sleeping lets work on other
        // threads finish, and idling the main looper delivers their posted results to the views;
        // the assertion after the loop reports a timeout.
        for (int i = 0; i < 100 && reload.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mb_subscribe).getVisibility());

        reload.performClick();
        for (int i = 0; i < 100 && activity.findViewById(R.id.mb_subscribe).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The last request is the pay-item query; its parameter is the URL-encoded JSON
        // {"payType":1}.
        assertEquals("/app/pay/getPayItemByType.htm?parameter=%7B%22payType%22%3A1%7D", server.query());

        RecyclerView list = activity.findViewById(R.id.subscribeRv);
        // A RecyclerView creates row views only during layout, so the list is measured and laid
        // out at a fixed 1080x1920 size before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Premium", ((TextView) row.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("$4.99 / month", ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString());
        // The single listed product comes up already selected.
        assertTrue(row.isSelected());

        TextView subscribe = activity.findViewById(R.id.mb_subscribe);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        // Without a working store connection the purchase yields the google_pay_unavailable toast,
        // leaves the subscription flag false, and keeps the screen open.
        assertEquals(activity.getString(R.string.google_pay_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(SubscriptionStatus.isSubscribed());
        assertFalse(activity.isFinishing());

        // Recreated (as on rotation), the screen loads the products again.
        controller.recreate();
        // After recreate the controller holds a new activity instance, which must run its own
        // product load before its subscribe button shows again.
        GoogleSubscribeActivity recreated = controller.get();
        for (int i = 0; i < 100 && recreated.findViewById(R.id.mb_subscribe).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.mb_subscribe).getVisibility());
        // Once loaded, the full-screen loading view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, recreated.findViewById(R.id.fullLoading).getVisibility());
    }
}
