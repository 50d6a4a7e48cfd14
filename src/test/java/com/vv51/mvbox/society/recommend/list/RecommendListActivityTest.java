/*
 * Starts the recommendation list from a bare activity and opens it from the captured intent. It
 * waits for the empty view and checks that the list has no rows. It then clicks skip and reads
 * which page was started.
 */
package com.vv51.mvbox.society.recommend.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.society.recommend.RecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The recommendation messages: with none kept the list says so; skip leads to the recommendations page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendListActivityTest {

    @Test
    public void withoutMessagesTheListIsEmptyAndSkipOpensTheRecommendations() throws InterruptedException {
        // The list's start intent is read back from this activity's shadow.
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        RecommendListActivity.start(chats);

        Intent next = shadowOf(chats).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<RecommendListActivity> list = Robolectric.buildActivity(RecommendListActivity.class, next);
        // Marks the page as not first in its task, so it runs as a page opened from another one.
        shadowOf(list.get()).setIsTaskRoot(false);
        RecommendListActivity activity = list.setup().get();
        View empty = activity.findViewById(R.id.empty_view);
        // Up to 100 rounds of 50 ms for the load to finish and show the empty view.
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_social_recommend)).getAdapter().getItemCount());

        // The skip button's click is read back as the next activity this page started.
        activity.findViewById(R.id.iv_social_recommend_skip).performClick();
        assertEquals(RecommendActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
