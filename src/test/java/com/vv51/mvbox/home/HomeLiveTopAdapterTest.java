/*
 * Puts HomeLiveTopAdapter in a RecyclerView on a bare activity, hands it two entries, and checks
 * that both rows show with the first one highlighted. Clicking the second title must call the item
 * listener with position 1. After the list is laid out again, the highlight colour must have moved
 * to that row.
 */
package com.vv51.mvbox.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.HomeLivePageMenuItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The live page's top menu: the entries handed to it show, and a tap moves the highlight to the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class HomeLiveTopAdapterTest {

    @Test
    public void theEntriesShowAndATapMovesTheHighlight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HomeLiveTopAdapter adapter = new HomeLiveTopAdapter(activity);
        list.setAdapter(adapter);
        // A one-element array lets the lambda record the position it is given; -1 means no call
        // yet.
        int[] tapped = {-1};
        adapter.setOnItemClickListener(position -> tapped[0] = position);

        adapter.setMenuItems(Arrays.asList(entry("Hot"), entry("Near")));
        // Rows exist only after a measure and layout pass, which the helper below performs.
        layout(list);
        assertEquals(2, list.getChildCount());
        assertEquals("Near", title(list, 1).getText().toString());
        int on = activity.getResources().getColor(R.color.discover_cursor_text_on_color);
        int off = activity.getResources().getColor(R.color.gray_666666);
        assertEquals(on, title(list, 0).getCurrentTextColor());
        assertEquals(off, title(list, 1).getCurrentTextColor());

        title(list, 1).performClick();
        // A fresh layout pass rebinds the rows so the new highlight colours can be read.
        layout(list);
        assertEquals(1, tapped[0]);
        assertEquals(off, title(list, 0).getCurrentTextColor());
        assertEquals(on, title(list, 1).getCurrentTextColor());
    }

    /**
     * Exact 1080 by 1920 specs give the list a fixed size with room for both rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static TextView title(RecyclerView list, int position) {
        // Reads the title of the row bound to the adapter position; the list must be laid out
        // first, or the holder is null.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_live_title_name);
    }

    private static HomeLivePageMenuItemInfo entry(String name) {
        HomeLivePageMenuItemInfo entry = new HomeLivePageMenuItemInfo();
        entry.setName(name);
        return entry;
    }
}
