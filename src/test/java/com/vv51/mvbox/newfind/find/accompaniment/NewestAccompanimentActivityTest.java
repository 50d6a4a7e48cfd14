/*
 * A plain activity acts as the opener, so the intent that start launches can be read from its
 * shadow. The accompaniment page is built from that intent and polled until its list adapter has
 * rows. The test then checks the title, the single song and that the query named
 * getAdAccompanyList. Clicking the first item must start the record activity.
 */
package com.vv51.mvbox.newfind.find.accompaniment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.player.record.RecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The newest accompaniments, opened as start opens them, list the accompaniments a server (here on
 * this machine) gives; a tapped one opens its recording.
 */
@RunWith(RobolectricTestRunner.class)
public class NewestAccompanimentActivityTest {

    /**
     * One song with songID 21; its name is expected as the list item's file title.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"songs\":[{\"songID\":\"21\",\"name\":\"Night Song\",\"singerName\":\"Singer Nine\"}]}");

    @Test
    public void listsAccompanimentsAndSingsOne() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        NewestAccompanimentActivity.start(opener);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        NewestAccompanimentActivity page = Robolectric.buildActivity(NewestAccompanimentActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_accompaniment);
        // getAdapter is read from the first round, so the list must already have an adapter when
        // setup returns. The loop ends once it reports rows.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The title is compared with the string resource, so it holds for any resource value.
        assertEquals(page.getString(R.string.newest_accompaniment), ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Night Song", ((Song) list.getAdapter().getItem(0)).getFileTitle());
        assertTrue(server.query().contains("getAdAccompanyList"));

        // performItemClick with the row view, position 0 and id 0 runs the list's item click
        // listener as a tap would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent record = shadowOf(page).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
    }
}
