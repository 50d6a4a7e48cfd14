/*
 * Gives a chat info a channel message JSON array of four entries: text with a bold range, a photo,
 * a document with a file name, and another text. It then runs the handler's summary build. The
 * listener stores what it receives into one-element arrays that the test reads after the call. The
 * assertions cover the joined text, the item count, the photo's cover url and the bold span.
 */
package com.vv51.mvbox.society.groupchat.summarymanager;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import channelsummary.SummaryContent;

/** A chat's channel messages summed up: the first three, one a line, with their formatting. */
@RunWith(RobolectricTestRunner.class)
public class ChannelMessageHandlerTest {

    @Test
    public void theFirstThreeMessagesMakeTheSummary() {
        SocialChatOtherUserInfo chat = new SocialChatOtherUserInfo();
        chat.setChannelMessage("["
                + "{\"mediaType\":0,\"message\":\"Hello all\",\"entities\":[{\"_\":\"messageEntityBold\",\"offset\":0,\"length\":5}]},"
                + "{\"mediaType\":6,\"message\":\"Sunset\",\"media\":{\"photo\":{\"mediaUrl\":\"http://p/1.jpg\"}}},"
                + "{\"mediaType\":1,\"message\":\"\",\"media\":{\"document\":{\"attributes\":[{\"_\":\"DocumentAttributeFilename\",\"file_name\":\"report.pdf\"}]}}},"
                + "{\"mediaType\":0,\"message\":\"not shown\"}]");
        // The one-element arrays let the lambda hand back its results. Because they are read
        // straight after buildSummary, the listener must have fired before that call returned.
        SummaryContent[] got = new SummaryContent[1];
        CharSequence[] text = new CharSequence[1];
        ChannelMessageHandler handler = new ChannelMessageHandler(RuntimeEnvironment.getApplication());
        handler.setListener((info, summary) -> {
            got[0] = info;
            text[0] = summary;
        });

        handler.buildSummary(chat);

        // The document entry shows its file name because its message is empty, and the fourth
        // entry stays out of the text.
        assertEquals("Hello all\nSunset\nreport.pdf", text[0].toString());
        // The count is 4 even though only three lines show, because it covers every message in the
        // array.
        assertEquals(4, got[0].getCount());
        assertEquals("http://p/1.jpg", got[0].getItems().get(1).getCoverUrl());
        // The bold entity covers offset 0 with length 5, the word Hello, so exactly one bold
        // StyleSpan must lie in that range.
        StyleSpan[] bold = ((Spanned) text[0]).getSpans(0, 5, StyleSpan.class);
        assertEquals(1, bold.length);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
    }
}
