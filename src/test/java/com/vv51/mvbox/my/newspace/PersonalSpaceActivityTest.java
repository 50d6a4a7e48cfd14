/*
 * Opens another user's space the way startDynamic launches it and checks that the head view shows
 * the nickname from the rule's canned reply. The launch intent is taken from the starter page's
 * shadow and fed to a new PersonalSpaceActivity. find walks the space's fragment container to
 * reach the OtherSpaceView head. waitFor pumps the main looper until the name text arrives.
 */
package com.vv51.mvbox.my.newspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.my.newspace.views.OtherSpaceView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Another user's space, opened as the program opens it: its head shows the user the server describes. */
@RunWith(RobolectricTestRunner.class)
public class PersonalSpaceActivityTest {

    /**
     * The canned reply carries user id "7", the same id the space is opened for below, together
     * with the nickname the head must show.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"spaceUser\":{\"userID\":\"7\",\"nickName\":\"Mei\"}}");

    @Test
    public void otherUsersSpaceShowsTheUser() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity from = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        PersonalSpaceActivity.startDynamic(from, "7", null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PersonalSpaceActivity.class.getName(), intent.getComponent().getClassName());

        PersonalSpaceActivity space = Robolectric.buildActivity(PersonalSpaceActivity.class, intent).setup().get();
        // The head sits somewhere inside the fragment container, so it is found by searching the
        // view tree rather than by id.
        OtherSpaceView head = find(space.findViewById(R.id.fl_space_fragment));
        assertNotNull(head);
        TextView name = head.findViewById(R.id.tv_space_head_name);
        // The name is filled in only after the reply is handled, so the test waits for it rather
        // than asserting right away.
        waitFor(() -> "Mei".contentEquals(name.getText()));
        assertEquals("Mei", name.getText().toString());
        // The recorded queries are used as the failure message, which shows what was sent if
        // nothing reached the rule.
        assertTrue(server.queries().toString(), server.queries().size() > 0);
    }

    /**
     * Depth-first search. It returns the view itself if it is an OtherSpaceView, otherwise the
     * first match among its children in order, or null when the subtree has none.
     */
    private static OtherSpaceView find(View view) {
        if (view instanceof OtherSpaceView) {
            return (OtherSpaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                OtherSpaceView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Up to 100 rounds, each sleeping 50 ms of real time and then advancing the main looper by 100
     * ms. On timeout it returns without error, leaving the following assert to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
