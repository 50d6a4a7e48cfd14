package com.vv51.mvbox.launchapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obleria.base.model.InsBaseData;
import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.NotificationActivity;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.society.SocialActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.UserSession;

/**
 * A notification's push (its payload's tmsg and tid, as NotificationActivity hands them on) starts
 * the app: the welcome screen keeps it until the services exist and MainActivity opens the tab its
 * target names (32, the social notices: the Social tab of the signed-in user).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationLaunchTest {

    @Test
    public void pushTargetOpensItsTab() {
        InsBaseData<UserInfo> reply = new InsBaseData<>();
        reply.setData(new UserInfo());
        reply.getData().setUserId(1001L);
        UserSession.INSTANCE.saveUserInfo(reply);
        UserSession.INSTANCE.saveLoginState();
        Intent welcome = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("tmsg", "hello").putExtra("tid", "32")
                .putExtra("Caller Class", NotificationActivity.class.getName());
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        TestPages.idle(5);

        Intent main = TestPages.nextStarted();
        assertEquals(2, main.getIntExtra("main_source", 0));
        assertEquals(32, main.getIntExtra("NotifiToID", -1));
        assertEquals("hello", main.getStringExtra("msg"));
        MainActivity activity = TestPages.open(MainActivity.class, main);
        assertTrue(activity.getLocalActivityManager().getCurrentActivity() instanceof SocialActivity);
    }
}
