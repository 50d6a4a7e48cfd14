package com.vv51.mvbox.socialservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.vv51.mvbox.db2.DaoBnService;
import com.vv51.mvbox.db2.DaoBpServer;
import com.vv51.mvbox.module.ChatMessageInfo;
import com.vv51.mvbox.socialservice.subprocess.SocialMessageStorageToSub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import socialdb.ChatMessageTable;

/**
 * The social service comes up and binds the database service; a chat message its storage keeps is
 * read back from the social database as the conversation's last message.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialServiceDatabaseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aStoredChatMessageIsReadBack() throws InterruptedException {
        // What the system hands back when the program binds its database service.
        DaoBnService database = Robolectric.buildService(DaoBnService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DaoBnService.class), database.onBind(new Intent(app, DaoBnService.class)));

        // The program's start bound the database before the test could hand its binder over; the
        // social process comes up later (DaoBpServer binds again only a second after its last try).
        Thread.sleep(1100);
        Robolectric.buildService(SocialService.class).create();
        idle();
        assertEquals(true, DaoBpServer.getInstance().isServerInit());

        ChatMessageInfo message = new ChatMessageInfo();
        message.setUserId("100");
        message.setOtherUserId("200");
        message.setMsgId(7L);
        message.setCreateTime(1000L);
        message.setMessageType(1);
        message.setContent("hi there");
        assertEquals(1, new SocialMessageStorageToSub(app).insertChatMessageInfos(Collections.singletonList(message)));

        List<ChatMessageInfo> conversation = new ChatMessageTable().queryChatMessageInfoList("100", "200", 10);
        assertEquals(1, conversation.size());
        assertEquals("hi there", conversation.get(0).getContent());
        assertEquals(7L, conversation.get(0).getMsgId());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
