/*
 * Walks the face-to-face flow by hand: Robolectric only records started activities, so each step
 * reads the recorded intent and builds the next screen from it with open. startProgram first runs
 * the welcome and main screens so that app-wide setup has happened. The checks cover the extras
 * each screen passes on ("CODE", "group_id", "groupID"), the request codes 1003 and 1000, and
 * which screens finish along the way. The last step feeds the management screen's RESULT_OK back
 * to the chat screen.
 */
package com.vv51.mvbox.facetoface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.groupchat.editname.EditNicknameActivity;
import com.vv51.mvbox.groupchat.groupchatmanagerment.GroupChatManagementActivity;
import com.vv51.mvbox.society.groupchat.GroupChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * A face-to-face group: the four digits typed on the code screen open the enter screen with that
 * code; entering the group opens its chat, whose more button opens the group's management, and
 * leaving the group there (result OK) closes the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceToFaceGroupChatTest {

    /**
     * Shared by the helpers to build intents and to find the launch intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void codeLeadsToTheGroupChatAndItsManagement() {
        startProgram();

        CreateCodeActivity codeScreen = open(CreateCodeActivity.class, new Intent(app, CreateCodeActivity.class));
        // The keys are pressed in this order, and the expected code "1234" shows that digits join
        // the code in the order they are tapped.
        for (int id : new int[]{R.id.tv_face_to_face_panel_num_one, R.id.tv_face_to_face_panel_num_two,
                R.id.tv_face_to_face_panel_num_third, R.id.tv_face_to_face_panel_num_four}) {
            // tap sends real touch down and up events rather than performClick, so handlers that
            // react to touches also fire.
            tap(codeScreen.findViewById(id));
        }
        // After the fourth digit, the code screen starts the enter screen for a result and
        // finishes itself.
        Intent enter = shadowOf(codeScreen).getNextStartedActivityForResult().intent;
        assertEquals(EnterFaceToFaceGroupActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("1234", enter.getStringExtra("CODE"));
        assertTrue(codeScreen.isFinishing());

        EnterFaceToFaceGroupActivity enterScreen = open(EnterFaceToFaceGroupActivity.class, enter);
        // The enter screen spreads the code over separate cells, and the third cell holds the
        // third digit.
        assertEquals("3", ((TextView) enterScreen.findViewById(R.id.tv_face_to_face_enter_code_third)).getText().toString());
        // What the presenter calls once the server let the user into group 42.
        enterScreen.enterGroupChat(42L);
        // The group id travels under "group_id" here but under "groupID" in the management intent
        // below.
        Intent chat = shadowOf(enterScreen).getNextStartedActivity();
        assertEquals(42L, chat.getLongExtra("group_id", -1));
        assertTrue(enterScreen.isFinishing());

        GroupChatActivity chatScreen = open(GroupChatActivity.class, chat);
        chatScreen.findViewById(R.id.iv_head_right).performClick();
        // The more button starts management for a result with request code 1003. The chat screen
        // later uses that code to match the result delivered to it.
        ShadowActivity.IntentForResult management = shadowOf(chatScreen).getNextStartedActivityForResult();
        assertEquals(GroupChatManagementActivity.class.getName(), management.intent.getComponent().getClassName());
        assertEquals(42L, management.intent.getLongExtra("groupID", 0));
        assertEquals(1003, management.requestCode);

        GroupChatManagementActivity managementScreen = open(GroupChatManagementActivity.class, management.intent);
        assertFalse(managementScreen.isFinishing());
        // Online, the user's own group nickname opens the nickname editor.
        managementScreen.stepSettingMyNickname(null);
        ShadowActivity.IntentForResult nickname = shadowOf(managementScreen).getNextStartedActivityForResult();
        // getNextStartedActivityForResult returns null when nothing was started, so this confirms
        // that the editor was actually requested.
        assertNotNull(nickname);
        assertEquals(EditNicknameActivity.class.getName(), nickname.intent.getComponent().getClassName());
        assertEquals(1000, nickname.requestCode);
        // receiveResult finds the request code recorded for this intent and delivers RESULT_OK to
        // the chat screen, which then finishes.
        shadowOf(chatScreen).receiveResult(management.intent, Activity.RESULT_OK, null);
        assertTrue(chatScreen.isFinishing());
    }

    private void startProgram() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        idle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity());
        // The task-root flag is set on the shadow before setup so that the activity's creation
        // already sees it.
        shadowOf(main.get()).setIsTaskRoot(false);
        main.setup();
        idle();
    }

    /**
     * Generic helper that marks the activity as not the task root before setup, since onCreate
     * runs inside setup. It then idles three seconds so delayed startup work has run.
     */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        shadowOf(controller.get()).setIsTaskRoot(false);
        T activity = controller.setup().get();
        idle();
        return activity;
    }

    /**
     * Both events share one timestamp and sit at (0, 0) with no meta state, which is enough for a
     * view to treat the pair as a tap.
     */
    private static void tap(android.view.View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void idle() {
        // Advances the looper's clock by three seconds, running every task posted or due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
