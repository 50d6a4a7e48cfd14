/*
 * Builds the intent with the same extras that the song sheet page's own starter puts in and opens
 * the page. The test checks the project id the page kept and that its list shows only the header
 * row. It then closes the page twice, with two different back buttons. A second page is opened
 * from the same intent, because the first one is already finishing.
 */
package com.vv51.mvbox.svideo.pages.music.playlist;

import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A song sheet's page opens with its header row above the songs; its back button closes it. */
@RunWith(RobolectricTestRunner.class)
public class PlayListActivityTest {

    @Test
    public void theSongSheetPageOpensWithItsHeaderAndCloses() {
        MainActivity main = openMain();
        // as PlayListActivity.start puts them
        Intent intent = new Intent(main, PlayListActivity.class);
        intent.putExtra(PlayListActivity.EXTRA_PROJECT_ID, "p1");
        intent.putExtra(PlayListActivity.EXTRA_SESSION_ID, "s1");
        // Source page code and sheet id are passed as given. The sheet id must be a long extra.
        intent.putExtra(PlayListActivity.EXTRA_FROM_PAGE, 1);
        intent.putExtra(PlayListActivity.EXTRA_SONG_SHEET_ID, 7L);
        PlayListActivity page = open(PlayListActivity.class, intent);
        assertFalse(page.isFinishing());
        assertEquals("p1", page.getProjectId());
        RecyclerView list = page.findViewById(R.id.rlv_play_list);
        // No songs are loaded here, so the only item is the header row.
        assertEquals(1, list.getAdapter().getItemCount());

        // This back button sits outside the header and finishes the page.
        page.findViewById(R.id.iv_play_list_hidden_back).performClick();
        assertTrue(page.isFinishing());

        // the header's own back button closes the page too
        PlayListActivity again = open(PlayListActivity.class, intent);
        // The header's own back button is a separate view and must finish the page as well.
        again.findViewById(R.id.iv_play_list_back).performClick();
        assertTrue(again.isFinishing());
    }
}
