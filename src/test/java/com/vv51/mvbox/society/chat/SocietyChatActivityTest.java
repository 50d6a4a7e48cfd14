package com.vv51.mvbox.society.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.module.SocialChatOtherUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** A chat with another user, started as the web pages start it: the text handed over waits in the input box. */
@RunWith(RobolectricTestRunner.class)
public class SocietyChatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void chatOpensWithTheHandedText() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        ActivityController<MainActivity> mainController =
                Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        shadowOf(mainController.get()).setIsTaskRoot(false);
        MainActivity main = mainController.setup().get();
        idle();

        SocialChatOtherUserInfo other = new SocialChatOtherUserInfo();
        other.setToUserId("1001");
        other.setNickName("Lin");
        other.setShowType(2);
        SocietyChatActivity.startChat(main, other, "hello", null);

        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(SocietyChatActivity.class.getName(), chat.getComponent().getClassName());
        ActivityController<SocietyChatActivity> controller = Robolectric.buildActivity(SocietyChatActivity.class, chat);
        shadowOf(controller.get()).setIsTaskRoot(false);
        SocietyChatActivity page = controller.setup().get();
        idle();

        assertFalse(page.isFinishing());
        assertEquals("hello", ((EditText) page.findViewById(R.id.et_my_chat_input)).getText().toString());
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
