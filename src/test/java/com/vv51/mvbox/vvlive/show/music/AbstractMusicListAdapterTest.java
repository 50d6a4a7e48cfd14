/*
 * Subclasses AbstractMusicListAdapter with TextView rows bound to strings and gives it two items.
 * It checks the count, and that getView at position 1 without a recycled view shows the second
 * string, so rows must come from createView and bindView.
 */
package com.vv51.mvbox.vvlive.show.music;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The adapter shows a row for each item it is given. */
@RunWith(RobolectricTestRunner.class)
public class AbstractMusicListAdapterTest {

    @Test
    public void givenItemsAreShownAsRows() {
        Context context = RuntimeEnvironment.getApplication();
        // createView makes a bare TextView and bindView sets the item as its text. getItemId
        // simply returns the position.
        AbstractMusicListAdapter<String> adapter = new AbstractMusicListAdapter<String>(context) {
            @Override
            protected View createView() {
                return new TextView(context);
            }

            @Override
            protected void bindView(View view, String item) {
                ((TextView) view).setText(item);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }
        };

        adapter.setData(Arrays.asList("First song", "Second song"));

        assertEquals(2, adapter.getCount());
        // A null convertView forces a new row, and the FrameLayout only serves as the parent
        // argument.
        TextView row = (TextView) adapter.getView(1, null, new FrameLayout(context));
        assertEquals("Second song", row.getText().toString());
    }
}
