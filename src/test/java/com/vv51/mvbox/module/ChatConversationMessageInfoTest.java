/*
 * Builds chat messages from a sender flag, a message type and a JSON extra content, then checks
 * the display text, duration text, icon and call type read back from them. Type 131 gives the
 * voice call icon and call type 1; type 130 gives the video call icon and call type 2. The
 * responseType in the JSON chooses the text shown.
 */
package com.vv51.mvbox.module;

import static org.junit.Assert.assertEquals;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A voice/video call message: its extra content, the call's JSON, is parsed into the call bean the chat shows. */
@RunWith(RobolectricTestRunner.class)
public class ChatConversationMessageInfoTest {

    private static ChatConversationMessageInfo callMessage(int whoSend, int type, String extraContent) {
        ChatConversationMessageInfo info = new ChatConversationMessageInfo();
        info.setWhoSend(whoSend);
        info.setMessageType(type);
        info.setExtraContent(extraContent);
        return info;
    }

    @Test
    public void callMessagesShowWhatBecameOfTheCall() {
        ChatConversationMessageInfo received = callMessage(1, 131,
                "{\"responseType\":3,\"callDuration\":75,\"sessionId\":9,\"createVoiceCallUserId\":42}");
        assertEquals(42L, received.getConversationBean().getCreateVoiceCallUserId());
        // callDuration is in seconds: 75 = 1*60 + 15 gives 01:15, with minutes and seconds each
        // padded to two digits.
        assertEquals("01:15", received.getHangUpDurationText());
        assertEquals("Call duration 01:15", received.getDisplayText());
        assertEquals(R.drawable.ui_message_icon_list_voicecall_nor, received.getCallIconRes());
        assertEquals(1, received.getCallType());

        ChatConversationMessageInfo sent = callMessage(0, 130, "{\"responseType\":2}");
        assertEquals("Declined by other party", sent.getDisplayText());
        // When the JSON has no callDuration, the duration text is empty rather than 00:00.
        assertEquals("", sent.getHangUpDurationText());
        assertEquals(R.drawable.ui_message_icon_list_videocall_nor, sent.getCallIconRes());
        assertEquals(2, sent.getCallType());

        assertEquals("Missed call", callMessage(1, 130, "{\"responseType\":4}").getDisplayText());
        // An empty extra content must not throw, and it gives an empty duration text.
        assertEquals("", callMessage(1, 131, "").getHangUpDurationText());
    }
}
