/*
 * The local server refuses with retCode 1105 and a message. After the find tab is tapped, the test
 * polls until a toast with exactly that message has been shown.
 */
package com.vv51.mvbox.newfind.find;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** A find list the server refuses with an error code: the user reads the reply's message. */
@RunWith(RobolectricTestRunner.class)
public class FindErrorTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1105,\"retMsg\":\"Lists are resting\"}");

    @Test
    public void aServerErrorCodeShowsTheRepliesMessage() throws Exception {
        MainActivity main = TestPages.openMain();
        main.findViewById(R.id.fl_find).performClick();
        // showedToast checks every toast shown so far, so the loop stops once the message has
        // appeared. At most 100 rounds of a 50 ms sleep plus 100 ms of looper time.
        for (int i = 0; i < 100 && !ShadowToast.showedToast("Lists are resting"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(ShadowToast.showedToast("Lists are resting"));
    }
}
