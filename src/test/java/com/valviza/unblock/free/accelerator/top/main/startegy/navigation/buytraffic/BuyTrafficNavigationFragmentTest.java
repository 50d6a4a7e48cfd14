/*
 * Adds BuyTrafficNavigationFragment to a MainActivity's content and walks its drawer list. The
 * local About row must start AboutActivity. An entry pushed through MainMenuUtils.menuState must
 * then show up as a row that starts WebPageActivity with that entry's url extra. rowTitled lays
 * the RecyclerView out by hand at a fixed size, because rows exist as children only after layout.
 * It is called again after the list changes, so newly bound rows are found.
 */
package com.valviza.unblock.free.accelerator.top.main.startegy.navigation.buytraffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valviza.unblock.free.accelerator.top.R;
import com.valviza.unblock.free.accelerator.top.about.AboutActivity;
import com.valviza.unblock.free.accelerator.top.main.DrawerMenu;
import com.valviza.unblock.free.accelerator.top.main.MainActivity;
import com.valviza.unblock.free.accelerator.top.main.MainMenuUtils;
import com.valviza.unblock.free.accelerator.top.web.WebPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The accelerator's navigation drawer (VIP sign-in off): its local entries, About opening the
 * about screen, and the server's entries appended as they arrive, each opening its address.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyTrafficNavigationFragmentTest {

    @Test
    public void theDrawerOpensItsEntries() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A separate navigation fragment is added to the content; only this fragment's own list is
        // searched below.
        BuyTrafficNavigationFragment fragment = new BuyTrafficNavigationFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_drawer_menu);

        rowTitled(list, activity.getString(R.string.menu_about)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());

        DrawerMenu help = new DrawerMenu();
        help.setTitle("Help center");
        help.setUrl("https://help.example/");
        // A one-entry list is set on the shared state; draining the looper next lets the
        // fragment's observer append it to the drawer.
        MainMenuUtils.menuState.setValue(Collections.singletonList(help));
        shadowOf(Looper.getMainLooper()).idle();
        rowTitled(list, "Help center").performClick();
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), started.getComponent().getClassName());
        // The url extra must be the entry's address unchanged.
        assertEquals("https://help.example/", started.getStringExtra("url"));
    }

    /**
     * Measures exactly 1080 by 1920 and lays out, so the RecyclerView creates the rows that fit.
     * Only attached children are searched, so a row placed below that height is not found and ends
     * in AssertionError.
     */
    private static View rowTitled(RecyclerView list, String title) {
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
