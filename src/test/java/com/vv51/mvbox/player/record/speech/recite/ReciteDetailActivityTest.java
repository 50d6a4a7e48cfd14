/*
 * Serves a text from a local JSON server, then starts the recite screen from a host activity with
 * the ids "" and "55". The test checks which class the intent names and builds the screen from it.
 * It polls until the reply has filled the title, then checks that a RecitePage fragment is present
 * and that the title matches. Last, it clicks the read control and builds the whole-text screen
 * from the intent that click queued, checking its title.
 */
package com.vv51.mvbox.player.record.speech.recite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A recited text opens its recite screen, with its pages and the text, whose whole text opens from it. */
@RunWith(RobolectricTestRunner.class)
public class ReciteDetailActivityTest {

    /**
     * The reply's textId, "55", matches the second id passed to startWithIds.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"textId\":\"55\",\"textName\":\"Quiet Night Thoughts\","
            + "\"author\":\"Li Bai\",\"textContent\":\"Moonlight before my bed\",\"textContentReplace\":\"Moonlight before my bed\"}");

    @Test
    public void aRecitedTextOpensItsReciteScreenWithItsPages() throws InterruptedException {
        Activity player = Robolectric.buildActivity(Activity.class).setup().get();
        ReciteDetailActivity.startWithIds(player, "", "55");

        Intent next = shadowOf(player).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ReciteDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ReciteDetailActivity> recite = Robolectric.buildActivity(ReciteDetailActivity.class, next);
        shadowOf(recite.get()).setIsTaskRoot(false);
        ReciteDetailActivity activity = recite.setup().get();
        // Two seconds of looper time run the delayed work posted during startup before the title
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TextView title = activity.findViewById(R.id.tv_recite_detail_head_title);
        // the text comes in a reply that arrives on another thread
        for (int i = 0; i < 100 && title.getText().length() == 0; i++) {
            Thread.sleep(50);
            // Each pass sleeps 50 ms and then advances the looper by 100 ms, stopping once the
            // title has text. After 100 passes the loop gives up, and the title assertion below
            // reports the failure.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertFalse(activity.isFinishing());
        // its pages: the text's recitations and the record list
        List<String> pages = new ArrayList<>();
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            pages.add(page.getClass().getSimpleName());
        }
        // The list of names is the failure message, so a missing RecitePage shows every fragment
        // that was present.
        assertTrue(pages.toString(), pages.contains("RecitePage"));

        // the text from the server heads the screen, and reading it opens the whole text
        assertEquals("Quiet Night Thoughts", title.getText().toString());
        activity.findViewById(R.id.tv_recite_detail_head_read).performClick();
        Intent read = shadowOf(activity).getNextStartedActivity();
        assertNotNull(read);
        ActivityController<ReciteTextDetailActivity> text = Robolectric.buildActivity(ReciteTextDetailActivity.class, read);
        shadowOf(text.get()).setIsTaskRoot(false);
        // This is the whole-text screen, built from the intent that the read click queued.
        Activity textActivity = text.setup().get();
        assertEquals("Quiet Night Thoughts", ((TextView) textActivity.findViewById(R.id.tv_title)).getText().toString());
    }
}
