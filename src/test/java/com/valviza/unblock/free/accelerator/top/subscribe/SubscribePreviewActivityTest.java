package com.valviza.unblock.free.accelerator.top.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.customview.LoadingTextView;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.vpn.VpnActivity;
import com.vv51.mvbox.vpn.VpnTab;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

import md.SubscriptionStatus;
import playbilling.PlayBilling;

/**
 * The subscribe preview, from the VPN tab's premium row: six story pages stepped by continue and the
 * left edge; past the first the purchase button shows the price of the server's first product as the
 * store offers it; its purchase is answered unpaid, and continuing with restrictions closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribePreviewActivityTest {

    /**
     * One canned answer listing premium_month, the id under which the store product is registered
     * below.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":[{\"payItemID\":\"premium_month\"}]}");

    @Test
    public void thePagesStepAndThePurchaseButtonShowsTheServersPrice() throws InterruptedException {
        // The button's expected "$4.99 month" comes from this phase's formatted price and its P1M
        // period.
        PlayBilling.offerForTest(new PlayBilling.ProductDetails("premium_month", "Premium", Collections.singletonList(
                new PlayBilling.Offer(null, "base", Collections.singletonList(
                        new PlayBilling.PricingPhase("$4.99", 4_990_000L, "P1M"))))));
        // VpnTab opens the VPN tab and reports the activity its menu starts; the intent checked
        // here must name the preview screen.
        VpnActivity tab = VpnTab.open();
        VpnTab.menu(tab).requireView().findViewById(R.id.regions_premium_button).performClick();
        Intent open = VpnTab.started(tab);
        assertEquals(SubscribePreviewActivity.class.getName(), open.getComponent().getClassName());
        SubscribePreviewActivity activity = Robolectric.buildActivity(SubscribePreviewActivity.class, open).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        LoadingTextView purchase = activity.findViewById(R.id.lt_view);
        // The pager holds six pages; on the first one only continue shows and the purchase button
        // stays GONE.
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.continue_btn).getVisibility());
        assertEquals(View.GONE, purchase.getVisibility());

        // Leaving the first page swaps continue for the purchase button.
        activity.findViewById(R.id.continue_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.continue_btn).getVisibility());
        assertEquals(View.VISIBLE, purchase.getVisibility());
        // Waits up to 20 seconds of wall time while the button's progress indicator shows. Each
        // round advances the main looper clock by 100 ms so delayed posts run, then sleeps so
        // background work can progress.
        long end = System.currentTimeMillis() + 20_000;
        while (purchase.getBinding().progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(server.queries().contains("/app/pay/getPayItemByType.htm?parameter=%7B%22payType%22%3A1%7D"));
        assertEquals(View.VISIBLE, purchase.getBinding().tvTitle.getVisibility());
        // The title joins the preview's button text with the store price and period of the
        // server's first product.
        assertEquals("Frw stories start month premium btn $4.99 month",
                purchase.getBinding().tvTitle.getText().toString());
        purchase.performClick();
        // The purchase attempt is answered unpaid, so no subscription is recorded.
        assertFalse(SubscriptionStatus.isSubscribed());

        // A single ACTION_UP at (10, 10) on the left-edge view steps the pager back one page, from
        // 1 to 0.
        activity.findViewById(R.id.view_left).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0));
        assertEquals(0, pager.getCurrentItem());
        // Continue leaves the first page again; the continue-with-restrictions control then
        // finishes the activity.
        activity.findViewById(R.id.continue_btn).performClick();
        activity.findViewById(R.id.continue_with_restrictions).performClick();
        assertTrue(activity.isFinishing());
    }
}
