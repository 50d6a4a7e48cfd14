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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import md.SubscriptionStatus;
import playbilling.PlayBilling;

/**
 * The subscribe screen: a product the store offers is listed with its price and preselected; its
 * purchase is answered unpaid (no subscription, the screen stays). Without the server's product
 * list (its address is not in the tree) the screen offers a reload.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleSubscribeActivityTest {

    @Test
    public void withoutTheServerItOffersAReloadAndAnOfferedProductIsAnsweredUnpaid() throws InterruptedException {
        GoogleSubscribeActivity remote = Robolectric.buildActivity(GoogleSubscribeActivity.class).setup().get();
        View reload = remote.findViewById(R.id.reload);
        for (int i = 0; i < 100 && reload.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, reload.getVisibility());
        assertEquals(View.GONE, remote.findViewById(R.id.mb_subscribe).getVisibility());

        PlayBilling.offerForTest(new PlayBilling.ProductDetails("premium_month", "Premium", Collections.singletonList(
                new PlayBilling.Offer(null, "base", Collections.singletonList(
                        new PlayBilling.PricingPhase("$4.99", 4_990_000L, "P1M"))))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoogleSubscribeActivity.class)
                .putExtra("key_product_id", "premium_month");
        GoogleSubscribeActivity activity = Robolectric.buildActivity(GoogleSubscribeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = activity.findViewById(R.id.subscribeRv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Premium", ((TextView) row.findViewById(R.id.tv_product_title)).getText().toString());
        assertEquals("$4.99 / month", ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString());
        assertTrue(row.isSelected());

        TextView subscribe = activity.findViewById(R.id.mb_subscribe);
        assertEquals(View.VISIBLE, subscribe.getVisibility());
        subscribe.performClick();
        assertEquals(activity.getString(R.string.google_pay_unavailable), ShadowToast.getTextOfLatestToast());
        assertFalse(SubscriptionStatus.isSubscribed());
        assertFalse(activity.isFinishing());
    }
}
