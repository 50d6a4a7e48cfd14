/*
 * Drives a share of two audio items from the share page through the welcome and main screens to a
 * phone sign-in, backed by a local JSON server rule. Each step hands on through the intent
 * Robolectric recorded as started, and between the first screen and the sign-in the share waits in
 * ShareHandler's static pendingShare, read by reflection. The test checks the parked share before
 * sign-in, and that it is cleared and the V-pian guide shown after.
 */
package share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.vv51.mvbox.HandleShareActivity;
import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.WelcomeActivity;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.newlogin.NewLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import vpian.VpianGuide;

/**
 * Audio shared before the services exist, with no one signed in: the share page parks it and the
 * welcome screen opens the main screen for the share jump, which waits for a user; the phone sign-in
 * takes the parked share up (the V-pian guide shows, the share is no longer parked).
 */
@RunWith(RobolectricTestRunner.class)
public class ParkedShareLoginTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"regType\":1,"
            + "\"users\":[{\"userId\":\"1001\"}],\"authenCode\":\"t1001\",\"data\":{\"userId\":1001,\"nickName\":\"Lin\"}}");

    /**
     * Moves the main looper 100 ms on its own clock, then sleeps 20 ms of real time so work on
     * other threads can progress; 200 polls thus give about 4 s of real time.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(20);
    }

    @Test
    public void signInTakesUpTheParkedShare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent share = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*").addCategory(Intent.CATEGORY_DEFAULT)
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(
                        Uri.parse("content://media/audio/1"), Uri.parse("content://media/audio/2"))));
        // Checks that the manifest routes this send intent to the share page; setClass on the next
        // line then makes the launch explicit.
        assertEquals(HandleShareActivity.class.getName(), app.getPackageManager().resolveActivity(share, 0).activityInfo.name);
        Robolectric.buildActivity(HandleShareActivity.class, share.setClass(app, HandleShareActivity.class)).setup();
        Intent welcome = TestPages.nextStarted();
        assertTrue(welcome.getBooleanExtra("shareAudio", false));
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        // The field is private and static, so it is opened by reflection and read with a null
        // receiver.
        Field parked = ShareHandler.class.getDeclaredField("pendingShare");
        parked.setAccessible(true);
        assertEquals(2, ((ShareHandler.SharedContent) parked.get(null)).streams.size());
        Intent toMain = null;
        // If no screen is started within the 200 polls, toMain stays null and the next assertion
        // fails with a NullPointerException.
        for (int i = 0; i < 200 && toMain == null; i++) { // the services are created off the main thread
            idle();
            toMain = TestPages.nextStarted();
        }
        assertTrue(toMain.getBooleanExtra("share_jump_vpian", false));
        MainActivity main = TestPages.open(MainActivity.class, toMain);
        // The default is true, so this passes only if the main screen kept the extra and set it to
        // false, not if it removed it.
        assertFalse(main.getIntent().getBooleanExtra("share_jump_vpian", true));
        assertFalse(VpianGuide.isShown());

        main.findViewById(R.id.fl_social).performClick();
        TestPages.idle(1);
        // The sign-in page is the one the main screen started for a result after the social tab
        // click.
        NewLoginActivity login = TestPages.open(NewLoginActivity.class, shadowOf(main).getNextStartedActivityForResult().intent);
        login.findViewById(R.id.rv_new_login_phone_login).performClick();
        TestPages.idle(1);
        ((EditText) login.findViewById(R.id.tv_phone)).setText("13800138000");
        login.findViewById(R.id.tv_send).performClick();
        TestPages.idle(2);
        ((EditText) login.findViewById(R.id.tv_verify_code)).setText("1234");
        Thread.sleep(600); // the page's double-tap guard reads the wall clock
        login.findViewById(R.id.tv_next_step).performClick();
        for (int i = 0; i < 200 && !VpianGuide.isShown(); i++) {
            idle();
        }

        assertTrue(VpianGuide.isShown());
        assertTrue(login.isFinishing());
        assertFalse(main.getIntent().getBooleanExtra("share_jump_vpian", true));
        // Taking the share up clears the static slot to null.
        assertNull(parked.get(null));
    }
}
