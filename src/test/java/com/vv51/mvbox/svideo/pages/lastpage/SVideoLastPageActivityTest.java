/*
 * Publishing a small video through the room navigator starts the short video page as the next
 * activity. The test opens that page from the started intent and checks that its sliding list
 * holds only the published video, with its title. It then checks that the back button finishes the
 * page.
 */
package com.vv51.mvbox.svideo.pages.lastpage;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.repository.entities.SmallVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import s90.PageTracer;
import u50.RoomNav;

/** A just published video opens the short video page on its own: its page shows the video; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class SVideoLastPageActivityTest {

    @Test
    public void aPublishedVideoOpensOnTheShortVideoPage() {
        MainActivity main = openMain();
        SmallVideoInfo video = new SmallVideoInfo();
        video.setSmartVideoId(7);
        video.setUserId(99);
        video.setState(1);
        video.setTitle("Sunset walk");
        // The tracer registered under "svideopublish" marks the open as coming from publishing.
        RoomNav.openSmallVideo(main, video, false, PageTracer.getRegistry().get("svideopublish"));

        // Builds the page from the intent that the call above started, rather than from a
        // hand-made one.
        SVideoLastPageActivity page = open(SVideoLastPageActivity.class, nextStarted());
        // Lets queued work run before the list is read.
        idle(2);
        assertFalse(page.isFinishing());
        RecyclerView pages = page.findViewById(R.id.fragment_sliding_page_recycler);
        // Only the one video passed in is listed.
        assertEquals(1, pages.getAdapter().getItemCount());
        TextView title = pages.getChildAt(0).findViewById(R.id.tv_svideo_sliding_item_title);
        assertEquals("Sunset walk", title.getText().toString());
        assertEquals(7, page.getDisplayedVideo().getSmartVideoId());

        // The page's back arrow finishes the activity directly.
        page.findViewById(R.id.svideo_sliding_page_fragment_back_iv).performClick();
        assertTrue(page.isFinishing());
    }
}
