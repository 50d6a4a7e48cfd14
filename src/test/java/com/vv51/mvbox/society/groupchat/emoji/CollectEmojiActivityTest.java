/*
 * Builds the collected emoji screen directly with isManagement false, then lets the main looper
 * run three seconds of queued work. It checks a title formatted with a count of 0 and a grid
 * holding a single item. After granting storage permissions it taps that item and expects the
 * photo picker as the next started screen. Finally it clicks the management button and expects the
 * bottom bar and the right title view to turn visible.
 */
package com.vv51.mvbox.society.groupchat.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.my.vvalbum.PhotosSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The collected emotions: the grid starts with its add cell; manage shows the delete and move bar. */
@RunWith(RobolectricTestRunner.class)
public class CollectEmojiActivityTest {

    @Test
    public void theGridHoldsItsAddCellAndManageShowsTheBar() {
        // as the chat input's emotion panel opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectEmojiActivity.class);
        intent.putExtra("isManagement", false);
        ActivityController<CollectEmojiActivity> screen = Robolectric.buildActivity(CollectEmojiActivity.class, intent);
        shadowOf(screen.get()).setIsTaskRoot(false);
        CollectEmojiActivity activity = screen.setup().get();
        // idleFor advances the looper clock by 3 s, so delayed posts due within that span also
        // run, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(activity.isFinishing());
        // The expected title is formatted from the same resource with 0, matching an empty
        // collection.
        assertEquals(com.vv51.base.util.StringFormatUtil.format(activity.getString(R.string.im_collect_emoji_title), 0),
                ((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView grid = activity.findViewById(R.id.collect_emoji_rv);
        // With nothing collected, the only item is the add cell at position 0.
        assertEquals(1, grid.getAdapter().getItemCount());
        // the add cell opens the photo picker while the network is up
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The started intent is read back from the activity's shadow instead of being launched, so
        // only its target class is checked.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PhotosSelectActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        View bar = activity.findViewById(R.id.rl_bottom_emoji);
        // The bar stays hidden through the add tap until management is turned on.
        assertEquals(View.GONE, bar.getVisibility());

        activity.findViewById(R.id.tv_right_management).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_right).getVisibility());
    }
}
