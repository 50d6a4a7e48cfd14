/*
 * Parses an enter-room answer for room 77 with Gson and hands it to the KShowMaster service taken
 * from the application's service factory. It then builds a karaoke room activity and starts the
 * settings page from it. The settings page is built from the recorded intent as a non-root
 * activity. The test checks the name, label and seat count that the page shows.
 */
package com.vv51.mvbox.chatroom.roomset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.karaokeroom.KaraokeRoomActivity;
import com.vv51.mvbox.kroom.master.proto.rsp.KEnterRoomRsp;
import com.vv51.mvbox.kroom.master.show.KShowMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** In a room, the room settings page shows the room as the enter-room answer gave it. */
@RunWith(RobolectricTestRunner.class)
public class RoomManageActivityTest {

    @Test
    public void settingsPageShowsTheEnteredRoom() {
        Application app = RuntimeEnvironment.getApplication();
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(KShowMaster.class);
        KEnterRoomRsp enter = new Gson().fromJson(
                "{\"data\":{\"roomInfo\":{\"roomID\":77,\"roomName\":\"Song night\",\"micNum\":10,"
                        + "\"roomLabelName\":\"Pop\"}}}", KEnterRoomRsp.class);
        // Runs before the settings page is built, so the room is in place when the page loads.
        showMaster.initParams(enter);

        // Serves only as the starting activity for startRoomManage; its own content is not
        // checked.
        KaraokeRoomActivity from = Robolectric.buildActivity(KaraokeRoomActivity.class).setup().get();
        RoomManageActivity.startRoomManage(from);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        ActivityController<RoomManageActivity> controller = Robolectric.buildActivity(RoomManageActivity.class, next);
        // Marked as not its task's root, as an activity started from the room is; TestPages.open
        // does the same.
        shadowOf(controller.get()).setIsTaskRoot(false);
        RoomManageActivity page = controller.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(page.isFinishing());
        // roomName is expected in the view with id tv_user_name.
        assertEquals("Song night", ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Pop", ((TextView) page.findViewById(R.id.tv_room_label)).getText().toString());
        // the seats shown leave out the two fixed mic places
        assertEquals(app.getString(R.string.kroom_seats, "8"),
                ((TextView) page.findViewById(R.id.tv_room_mode)).getText().toString());
    }
}
