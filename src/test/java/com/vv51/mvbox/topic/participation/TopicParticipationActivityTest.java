/*
 * Calls start from a plain activity, takes the intent it recorded and builds the participation
 * activity from it, then polls until the song list holds an item from the local server. It checks
 * the song's title, that the server saw a topic/song/list query, and that tapping the row starts
 * RecordActivity. Last, it checks that clicking the choose layout moves the pager to page 1.
 */
package com.vv51.mvbox.topic.participation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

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
 * The topic participation, opened as start opens it, lists the topic's songs a server (here on
 * this machine) gives; a tapped song opens its recording, and the other tab turns the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TopicParticipationActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"songs\":[{\"songID\":\"31\",\"name\":\"Topic Song\",\"singerName\":\"Singer Three\"}]}");

    @Test
    public void listsTheTopicsSongs() throws Exception {
        Activity opener = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric, start only records the intent, and getNextStartedActivity hands it
        // back so the page is built with the same extras.
        TopicParticipationActivity.start(opener, 0, 9L, "Summer", false);
        Intent intent = shadowOf(opener).getNextStartedActivity();
        TopicParticipationActivity page = Robolectric.buildActivity(TopicParticipationActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_topic_song_list);
        // Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time, stopping as soon as the
        // adapter has a row.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Topic Song", ((Song) list.getAdapter().getItem(0)).getFileTitle());
        assertTrue(server.query().contains("topic/song/list"));

        // performItemClick needs a row view, so the adapter builds one for position 0; 0 is also
        // passed as the row id.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(RecordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        page.findViewById(R.id.ll_choose_native_layout).performClick();
        // Page index 1 is the second tab.
        assertEquals(1, ((ViewPager) page.findViewById(R.id.topic_participation_viewpager)).getCurrentItem());
    }
}
