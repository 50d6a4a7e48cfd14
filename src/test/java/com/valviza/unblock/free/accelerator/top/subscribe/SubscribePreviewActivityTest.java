package com.valviza.unblock.free.accelerator.top.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.customview.LoadingTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The subscribe preview: six story pages stepped by continue and the left edge; past the first the
 * purchase button shows, spinning while no price has come (the server's product list has no address
 * in the tree), so a tap buys nothing; continuing with restrictions closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribePreviewActivityTest {

    @Test
    public void thePagesStepAndThePurchaseWaitsForAPrice() {
        SubscribePreviewActivity activity = Robolectric.buildActivity(SubscribePreviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = activity.findViewById(R.id.viewpager);
        LoadingTextView purchase = activity.findViewById(R.id.lt_view);
        assertEquals(6, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.continue_btn).getVisibility());
        assertEquals(View.GONE, purchase.getVisibility());

        activity.findViewById(R.id.continue_btn).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.continue_btn).getVisibility());
        assertEquals(View.VISIBLE, purchase.getVisibility());
        assertEquals(View.VISIBLE, purchase.getBinding().progress.getVisibility());
        purchase.performClick();
        assertNull(ShadowToast.getLatestToast());

        activity.findViewById(R.id.view_left).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0));
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.continue_btn).performClick();
        activity.findViewById(R.id.continue_with_restrictions).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(md.SubscriptionStatus.isSubscribed());
    }
}
