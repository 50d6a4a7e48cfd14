/*
 * Opens the topic square with topic id 12, checks that its title bar reads the topic-detail
 * string, and checks that a tap on the back icon finishes the page.
 */
package com.vv51.mvbox.chatroom.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The topic square opens on the topic it is given, and back from there closes it. */
@RunWith(RobolectricTestRunner.class)
public class TopicSquarePageActivityTest {

    @Test
    public void opensOnTheTopicDetailAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicSquarePageActivity.class)
                .putExtra("topic_id", 12L);
        // setup() takes the page through create, start and resume, so the views are filled in
        // before the title is read.
        TopicSquarePageActivity page = Robolectric.buildActivity(TopicSquarePageActivity.class, intent).setup().get();

        assertEquals(page.getString(R.string.ck_topic_page_topic_detail),
                ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
