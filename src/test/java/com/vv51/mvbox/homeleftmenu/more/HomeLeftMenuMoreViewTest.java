/*
 * Checks the editing toggle and the save of the left menu's more panel. The left icon flips
 * editing on and off; with editing on, the right icon ends editing, hands the items to the confirm
 * listener and starts the panel's exit, after which the container is empty.
 */
package com.vv51.mvbox.homeleftmenu.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import leftmenuitem.HomeLeftMenuItem;

/**
 * The left menu's "more" panel: its left icon goes into editing and back; its right icon saves an
 * edit (the listener gets the items) and slides the panel out of its container.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeLeftMenuMoreViewTest {

    @Test
    public void editsSavesAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        // The container becomes the activity's content, so the panel lives in an attached view
        // hierarchy.
        activity.setContentView(container);
        HomeLeftMenuMoreView panel = new HomeLeftMenuMoreView(activity);
        container.addView(panel);
        AtomicReference<List<HomeLeftMenuItem>> saved = new AtomicReference<>();
        panel.setOnChannelConfirmListener(saved::set);

        panel.findViewById(R.id.iv_home_left_menu_more_left).performClick();
        assertTrue(panel.getEditing());
        panel.findViewById(R.id.iv_home_left_menu_more_left).performClick();
        assertFalse(panel.getEditing());

        // Editing is turned on again, since the save is checked from the editing state.
        panel.findViewById(R.id.iv_home_left_menu_more_left).performClick();
        panel.findViewById(R.id.iv_home_left_menu_more_right).performClick();
        assertFalse(panel.getEditing());
        assertNotNull(saved.get());
        assertFalse(panel.getShowing());
        // A second of main-looper time lets the slide-out finish, at which point the panel has
        // left the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, container.getChildCount());
    }
}
