/*
 * Opens the manager-removal screen for group 77 against a local server whose replies are two
 * managers, ids 11 and 12, and then a bare success. The test waits for both rows and checks that
 * the grey delete action sends nothing while nothing is ticked. It then ticks the second row,
 * deletes, and checks that the second request names the group and user 12 but not user 11.
 */
package com.vv51.mvbox.groupchat.groupmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLDecoder;
import java.time.Duration;

/**
 * Taking managers away: the screen lists the group's managers from the server, the delete action
 * stays grey and sends nothing until one is ticked, and deleting sends the ticked ones with role 0
 * and closes with OK.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDeleteManagerActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer(
            "{\"retCode\":1000,\"result\":[{\"userId\":\"11\",\"nickname\":\"Ann\",\"role\":1},"
                    + "{\"userId\":\"12\",\"nickname\":\"Bob\",\"role\":1}]}",
            "{\"retCode\":1000}");

    @Test
    public void tickedManagersAreTakenAway() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDeleteManagerActivity.class)
                .putExtra("groupID", 77L);
        ActivityController<GroupDeleteManagerActivity> controller =
                Robolectric.buildActivity(GroupDeleteManagerActivity.class, intent);
        // Set on the shadow before setup() so the lifecycle runs with the activity not marked as
        // its task's root.
        shadowOf(controller.get()).setIsTaskRoot(false);
        GroupDeleteManagerActivity screen = controller.setup().get();
        RecyclerView list = screen.findViewById(R.id.join_group_management_rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Layout creates the row view holders that the click on position 1 needs; without it the
        // holder lookup returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        int grey = screen.getResources().getColor(R.color.gray_999);
        assertEquals(grey, screen.rightText.getCurrentTextColor());
        screen.rightText.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Still 1, only the list load, since the click with nothing ticked sent no request.
        assertEquals(1, server.queries().size());
        assertFalse(screen.isFinishing());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(screen.getResources().getColor(R.color.theme_text_color_gray),
                screen.rightText.getCurrentTextColor());
        screen.rightText.performClick();
        waitFor(screen::isFinishing);

        assertEquals(2, server.queries().size());
        // Query and body are joined and decoded, so the check holds whether the parameters travel
        // in the URL or in a form body.
        String sent = URLDecoder.decode(server.queries().get(1) + " " + server.bodies().get(1), "UTF-8");
        assertTrue(sent, sent.contains("setManager") && sent.contains("77") && sent.contains("12")
                && !sent.contains("11"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus 100 ms of looper time; the final assert fails the
     * test if the condition never held.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }
}
