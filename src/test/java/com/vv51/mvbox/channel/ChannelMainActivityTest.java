/*
 * A LocalJsonServer serves the channel info twice, then the message list for every later request,
 * and keeps the queries and bodies it received. The test opens the introduction page, starts the
 * main page from it, and builds that page only to the created state so the header can be checked
 * first. After start, resume and visible, it waits for a message row and checks that the third
 * request pulled messages. It then types a post, taps send, finds the push request, and checks
 * that its decoded query plus body holds the text and that the input was emptied.
 */
package com.vv51.mvbox.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.tg_components.ChatMessageCell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The owner's channel page: the channel and its messages from a server on this machine, then a post sent. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMainActivityTest {

    /**
     * Answers go out in order: the first two are the channel info, for the introduction page and
     * then the main page.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(INFO, INFO,
            // The messages, then the same for every later request (the post is answered as sent).
            "{\"retCode\":1000,\"result\":[{\"messageId\":5,\"channelId\":42,\"mediaType\":0,\"message\":\"Hello subscribers\","
                    + "\"createTime\":\"10:30\"}]}");

    /**
     * Usable in the rule above because static fields are initialized before the instance field
     * initializer runs.
     */
    private static final String INFO =
            "{\"retCode\":1000,\"result\":{\"channel\":{\"channelId\":42,\"channelName\":\"Night songs\",\"subscriberCount\":7},"
                    + "\"channelUser\":{\"channelAuth\":0}}}";

    /**
     * Unlike the storage manager test's version, this returns quietly on timeout; the assertion
     * after each call catches a condition that never came true.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void showsTheChannelAndSendsAPost() throws Exception {
        // Opened by ChannelMainActivity.start from the screen before it (here the channel's introduction).
        Intent infoIntent = new Intent(RuntimeEnvironment.getApplication(), ChannelInfoActivity.class)
                .putExtra("channel_id", 42L);
        ChannelInfoActivity before = Robolectric.buildActivity(ChannelInfoActivity.class, infoIntent).setup().get();
        // Waiting until the introduction page has sent its request keeps that request first, so
        // the main page's info and message requests get the second and third answers.
        waitFor(() -> server.queries().size() > 0);
        ChannelMainActivity.start(before, 42L);
        // start only sends an intent; the test takes it from the starting activity's shadow.
        Intent intent = shadowOf(before).getNextStartedActivity();
        // Only created, so the header from the info answer is checked before the page is started
        // or resumed.
        ActivityController<ChannelMainActivity> controller = Robolectric.buildActivity(ChannelMainActivity.class, intent).create();
        ChannelMainActivity page = controller.get();
        TextView title = page.findViewById(R.id.tv_title);
        waitFor(() -> title.getText().length() > 0);
        assertEquals("Night songs", title.getText().toString());
        assertEquals("7 subscribers", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.channel_chat_view).getVisibility());

        controller.start().resume().visible();
        RecyclerView list = page.findViewById(R.id.rv);
        waitFor(() -> list.getChildCount() > 0);
        // Index 2 follows the order of introduction info, main page info, then the message pull;
        // the full query list becomes the failure message.
        assertTrue(server.queries().toString(), server.queries().get(2).contains("message/pull.htm"));
        ChatMessageCell cell = list.getChildAt(0).findViewById(R.id.chat_message_cell);
        assertEquals("Hello subscribers", cell.getText().toString());

        // The input is taken as the first child of its container rather than found by id.
        EditText input = (EditText) ((ViewGroup) page.findViewById(R.id.edittext_container)).getChildAt(0);
        input.setText("A new song tonight");
        page.findViewById(R.id.ll_send).performClick();
        waitFor(() -> server.queries().stream().anyMatch(q -> q.contains("message/push.htm")));
        // The queries and bodies lists share indexes, so the push's query and body are joined and
        // URL-decoded before the text is searched, wherever the page put it.
        int push = server.queries().indexOf(server.queries().stream().filter(q -> q.contains("message/push.htm")).findFirst().get());
        String sent = java.net.URLDecoder.decode(server.queries().get(push) + server.bodies().get(push), "UTF-8");
        assertTrue(sent, sent.contains("A new song tonight"));
        assertEquals("", input.getText().toString());
    }
}
