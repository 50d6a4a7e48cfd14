/*
 * Saves two custom labels through the label store before the page opens, then opens the page with
 * one of them marked as selected. It waits for the custom list and the category list, then presses
 * back and reads the result handed to the caller.
 */
package com.vv51.mvbox.svideo.pages;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoLabelInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import labels.AlbumListAdapter;

/**
 * The short video label page: the user's own labels kept on the device show with the ones the
 * publish page passed in selected; with no server the categories show their retry row; leaving
 * hands the selected labels back (result 305).
 */
@RunWith(RobolectricTestRunner.class)
public class SVideoSelectLabelCategoryActivityTest {

    /**
     * A label holding just an id and a name.
     */
    private static SmallVideoLabelInfo label(long id, String name) {
        SmallVideoLabelInfo label = new SmallVideoLabelInfo();
        label.setId(id);
        label.setDirName(name);
        return label;
    }

    @Test
    public void ownLabelsShowSelectedAndGoBack() throws Exception {
        MainActivity main = openMain();
        // toBlocking().first() waits for the save to emit, so the labels are stored before the
        // page reads them.
        AlbumListAdapter.getInstance().saveCustomLabels(Arrays.asList(label(1, "Travel"), label(2, "Food")))
                .toBlocking().first();

        Intent intent = new Intent(main, SVideoSelectLabelCategoryActivity.class);
        // selectLabel carries the labels the caller has already chosen; here only Travel.
        intent.putExtra("SessionId", "s1");
        intent.putParcelableArrayListExtra("selectLabel", new ArrayList<>(Arrays.asList(label(1, "Travel"))));
        SVideoSelectLabelCategoryActivity page = open(SVideoSelectLabelCategoryActivity.class, intent);
        RecyclerView custom = page.findViewById(R.id.custom_tag_rv);
        // Up to 20 rounds of 100 ms for the stored labels to reach the list.
        for (int i = 0; i < 20 && custom.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            idle(1);
        }
        // Both stored labels show, not just the selected one.
        assertEquals(2, custom.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, custom.getVisibility());

        RecyclerView categories = page.findViewById(R.id.works_album_tag_rv);
        // Up to 50 rounds, about five seconds, for the category request to end and its first row
        // to appear.
        for (int i = 0; i < 50 && categories.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            idle(1);
        }
        assertEquals(1, categories.getAdapter().getItemViewType(0));

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(305, shadowOf(page).getResultCode());
        // The selected labels come back under custom_label; the one passed in is the one returned.
        ArrayList<SmallVideoLabelInfo> chosen = shadowOf(page).getResultIntent().getParcelableArrayListExtra("custom_label");
        assertEquals(1, chosen.size());
        assertEquals("Travel", chosen.get(0).getDirName());
    }
}
