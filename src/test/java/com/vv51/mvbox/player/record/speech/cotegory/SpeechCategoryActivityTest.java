/*
 * Uses a local JSON server whose single reply fills both the category list and the text list. The
 * test opens the main page and starts the category page, waits for its list to fill, lays it out
 * and checks the first row's name. A click on that row must start the texts page with the
 * category's title and id as extras. That page is then opened, and the test checks the name and
 * author of its first text.
 */
package com.vv51.mvbox.player.record.speech.cotegory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The speech categories come from the server; a category opens its texts. */
@RunWith(RobolectricTestRunner.class)
public class SpeechCategoryActivityTest {

    /**
     * The same body answers each request, so it carries both the category fields and a
     * speechTextInfo for the text row.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            // one answer for both lists: a category, and a text of it
            "{\"retCode\":1000,\"data\":[{\"textCategoryId\":5,\"textCategoryName\":\"Poems\",\"textCategoryDesc\":\"Old poems\","
                    + "\"type\":1,\"speechTextInfo\":{\"textName\":\"Quiet Night Thoughts\",\"author\":\"Li Bai\"}}]}");

    @Test
    public void aCategoryOpensItsTexts() throws InterruptedException {
        TestPages.openMain();
        // start takes no context, so the intent it queues is collected through
        // TestPages.nextStarted.
        SpeechCategoryActivity.start();
        SpeechCategoryActivity categories = TestPages.open(SpeechCategoryActivity.class, TestPages.nextStarted());

        RecyclerView list = categories.findViewById(R.id.music_box_fragment_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // RecyclerView creates no view holders until it has been measured and laid out; without
        // these two calls findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("Poems", ((TextView) row.itemView.findViewById(R.id.tv_speech_category_name_p08)).getText().toString());

        row.itemView.performClick();
        Intent next = TestPages.nextStarted();
        assertEquals("Poems", next.getStringExtra("title"));
        // The reply's textCategoryId of 5 arrives as a long extra; the default of 0 would show
        // that the extra is missing.
        assertEquals(5L, next.getLongExtra("cateId", 0));
        SpeechCategoryDetailActivity texts = TestPages.open(SpeechCategoryDetailActivity.class, next);
        assertFalse(texts.isFinishing());
        RecyclerView textList = texts.findViewById(R.id.music_box_fragment_recycler);
        waitFor(() -> textList.getAdapter().getItemCount() > 0);
        textList.measure(0, 0);
        textList.layout(0, 0, 1080, 1920);
        View text = textList.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Quiet Night Thoughts", ((TextView) text.findViewById(R.id.tv_speech_read_name_p08)).getText().toString());
        assertEquals("Li Bai", ((TextView) text.findViewById(R.id.tv_speech_read_author_p08)).getText().toString());
    }

    /** The lists are filled from replies that arrive on other threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Makes up to 100 passes, each sleeping 50 ms and then letting TestPages.idle run pending
        // work, which adds up to about 5 seconds of sleep. The assertion after the loop fails the
        // test if the condition still does not hold.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            TestPages.idle(1);
        }
        assertTrue(done.getAsBoolean());
    }
}
