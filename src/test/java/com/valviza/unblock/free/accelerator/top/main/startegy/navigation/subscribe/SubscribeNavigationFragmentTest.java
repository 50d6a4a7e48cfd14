/*
 * Builds MainActivity through a controller kept for recreation, and saves a named user to
 * MmkvHelper before creating and adding a SubscribeNavigationFragment, so that user is stored when
 * the fragment builds its view. Drawer rows are found by title, and each click is checked against
 * the next started intent. The remove-ad row must start the class named by
 * BillingManager.SUBSCRIBE_PAGE with position "removeAd". Finally the activity is recreated, and
 * the fragment in fl_navigation must have a view again.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.navigation.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean;
import com.valviza.unblock.free.accelerator.top.selectcountry.SwitchCountryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rc.MmkvHelper;

/**
 * The subscription strategy's drawer: the stored user's name, the line entry opening the line
 * list, and the remove-ad entry going to the subscription page with its pay position (no purchase
 * is granted: the billing stand-in answers unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeNavigationFragmentTest {

    @Test
    public void theDrawerShowsTheUserAndOpensItsEntries() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        UserBean user = new UserBean();
        user.getResult().setUsername("alice");
        user.getResult().setUserID(42L);
        // Saved before the fragment is created, so the name is already in storage when the
        // fragment reads it.
        MmkvHelper.INSTANCE.saveUser(user);
        SubscribeNavigationFragment fragment = SubscribeNavigationFragment.Factory.newInstance(SubscribeNavigationFragment.DEFAULT_TYPE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View view = fragment.requireView();

        // user_name is a format string, so the expected text is built from the same resource and
        // name and does not depend on the resource's wording.
        assertEquals(activity.getString(R.string.user_name, "alice"),
                ((TextView) view.findViewById(R.id.tv_subscribe_use_name)).getText().toString());

        RecyclerView list = view.findViewById(R.id.rv_drawer_menu);
        rowTitled(list, activity.getString(R.string.menu_server)).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SwitchCountryActivity.class.getName(), started.getComponent().getClassName());

        rowTitled(list, activity.getString(R.string.remove_ad)).performClick();
        started = shadowOf(activity).getNextStartedActivity();
        // The subscribe page is named by a string constant, so the class name is compared against
        // that constant.
        assertEquals(BillingManager.SUBSCRIBE_PAGE, started.getComponent().getClassName());
        assertEquals("removeAd", started.getStringExtra("position"));
        // The get-subscribe prompt is still visible after the remove-ad click, so the user is
        // still shown as not subscribed.
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_get_subscribe).getVisibility());

        // a recreated screen (a rotation) shows its restored drawer again
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // A non-null view means the restored fragment went through view creation again.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_navigation).getView());
    }

    private static View rowTitled(RecyclerView list, String title) {
        // Drains the main looper before laying out, so rows whose data arrives through posted
        // messages are bound before the search.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(R.id.tv_drawer_menu_title);
            if (title.equals(text.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
