/*
 * Drives the place picker through Robolectric with a bare host activity. The host calls the static
 * start helper, and the intent that call fires is captured and used to build the picker. The test
 * then clicks the search label and then the cancel button, and checks each view's visibility after
 * each click.
 */
package com.vv51.mvbox.society.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The place picker opens on the nearby list with nothing to confirm; search swaps in the edit box, cancel swaps it back. */
@RunWith(RobolectricTestRunner.class)
public class MapLocationActivityTest {

    @Test
    public void searchOpensAndCancelReturnsToNearby() {
        // A plain Activity stands in as the caller. Its shadow records the intent that start fires
        // instead of launching it, so the picker is built from exactly the extras that start put
        // in.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        MapLocationActivity.start(chat);
        Intent next = shadowOf(chat).getNextStartedActivity();
        assertNotNull(next);
        MapLocationActivity page = Robolectric.buildActivity(MapLocationActivity.class, next).setup().get();

        View searchText = page.findViewById(R.id.tv_search_text);
        View send = page.findViewById(R.id.btn_send);
        assertEquals(View.VISIBLE, searchText.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.et_search_text).getVisibility());
        // The same check runs again after cancel: opening search and leaving it must not make send
        // clickable.
        assertFalse(send.isClickable());

        searchText.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.et_search_text).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals(View.GONE, searchText.getVisibility());

        page.findViewById(R.id.tv_cancel).performClick();
        assertEquals(View.VISIBLE, searchText.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.et_search_text).getVisibility());
        assertFalse(send.isClickable());
    }
}
