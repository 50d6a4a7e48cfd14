/*
 * A plain Activity launches the page, and the test builds the page from the intent it recorded.
 * The request for the rooms goes out as the page is set up. The test polls for up to 200 rounds of
 * 50 ms, about 10 s, idling the looper each time. By then the no-network layout must be shown and
 * the list hidden.
 */
package com.vv51.mvbox.society.callfriends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.vv51.mvbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The rooms summoning friends: asked at once; without an answer the page offers to try again. */
@RunWith(RobolectricTestRunner.class)
public class CallFriendsListActivityTest {

    @Test
    public void withoutAnAnswerTheListOffersToTryAgain() throws InterruptedException {
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        CallFriendsListActivity.launch(chats);

        Intent next = shadowOf(chats).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<CallFriendsListActivity> list = Robolectric.buildActivity(CallFriendsListActivity.class, next);
        // Set before setup, so the page is not its task's root while it is being created.
        shadowOf(list.get()).setIsTaskRoot(false);
        CallFriendsListActivity activity = list.setup().get();
        View noNet = activity.findViewById(R.id.ll_no_net);
        for (int i = 0; i < 200 && noNet.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, noNet.getVisibility());
        // With the no-network layout shown, the pull-to-refresh list must be gone, not just
        // invisible.
        assertEquals(View.GONE, activity.findViewById(R.id.ptr_for_list).getVisibility());
    }
}
