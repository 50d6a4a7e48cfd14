/*
 * Walks from the room square into a room. A JSON server answers the square's list and the enter
 * request with room 123, whose room server address points at a local room server started before
 * it. The test clicks the first room row, checks the started intent and the room ID about to be
 * entered, builds the show screen from that intent, waits for the room login, and checks the name,
 * seats, entry chat line and songs panel.
 */
package com.vv51.mvbox.karaokeroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.ShowActivity;
import com.vv51.mvbox.roomsong.view.SongAlbumView;
import com.vv51.vvmusic.roomproto.LocalRoomServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * The room square lists the server's rooms; a click on one enters it: the K-room screen opens, enters
 * the room through the server, logs in to the room's server and shows the room (name, online count,
 * guest seats, the entry line in the chat).
 */
@RunWith(RobolectricTestRunner.class)
public class KaraokeRoomActivityTest {

    /**
     * The room server the JSON answer sends the client to, by its port on 127.0.0.1.
     */
    private static final LocalRoomServer ROOM = new LocalRoomServer();
    /** One answer for the square's lists and the enter request: the rooms, and the room entered. */
    private static final LocalJsonServer SERVER = new LocalJsonServer(() -> "{\"retCode\":1000,\"result\":0,"
            + "\"rooms\":[{\"roomID\":123,\"roomName\":\"Room A\",\"onlineNum\":5}],"
            + "\"data\":{\"roomInfo\":{\"roomID\":123,\"roomName\":\"Room A\",\"userID\":77,\"liveID\":5},"
            + "\"roomResourceInfo\":{\"roomServerIP\":\"127.0.0.1\",\"roomPort\":" + ROOM.port() + "}}}");

    /** The servers run from before the program starts (its K-room settings are read at its start). */
    @ClassRule
    public static final RuleChain SERVERS = RuleChain.outerRule(ROOM).around(SERVER);

    @Test
    public void clickOnRoomEntersIt() throws InterruptedException {
        TestPages.openMain();
        Application app = RuntimeEnvironment.getApplication();
        KaraokeRoomActivity square = Robolectric.buildActivity(KaraokeRoomActivity.class).setup().get();
        ListView list = ((com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView)
                square.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // the list's header (banner and tabs) comes first
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        // Builds the view for the first room, the first adapter position after the header views,
        // and clicks it.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(KShowMaster.class);
        // 123 is the roomID of the square's only room.
        assertEquals(123L, showMaster.getmAboutToEnterRoomId());

        ActivityController<ShowActivity> room = Robolectric.buildActivity(ShowActivity.class, next);
        // Marked as not the task root before setup, so the screen's creation already sees that.
        shadowOf(room.get()).setIsTaskRoot(false);
        ShowActivity show = room.setup().get();
        // Waits for the show master to finish logging in to the room server, then for the online
        // count text to be filled.
        waitFor(showMaster::isAlreadyLoginRoom);
        waitFor(() -> ((TextView) show.findViewById(R.id.tv_kroom_online)).length() > 0);
        assertFalse(show.isFinishing());
        assertEquals("Room A", ((TextView) show.findViewById(R.id.tv_kroom_name)).getText().toString());
        assertEquals(show.getString(R.string.kroom_online, "5"), ((TextView) show.findViewById(R.id.tv_kroom_online)).getText().toString());
        RecyclerView seats = show.findViewById(R.id.rv_k_room_guest_member_list);
        // The list is given an exact size so its holders are created.
        layout(seats);
        assertEquals(2, seats.getAdapter().getItemCount());
        // Ann is not in the JSON answer; the seat names are read after the room login has
        // finished.
        assertEquals("Ann", ((TextView) seats.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_kcenter_mic_seat_name)).getText().toString());
        RecyclerView chat = show.findViewById(R.id.rv_kroom_chat);
        layout(chat);
        // The first chat line is the self-entry tip built with User followed by the logged-in
        // user's ID.
        assertEquals(show.getString(R.string.k_room_my_self_login_tip, "User " + showMaster.getLoginUserID()),
                ((TextView) chat.findViewHolderForAdapterPosition(0).itemView).getText().toString());

        // the songs button opens the room's song pages over the room; back closes them, then the screen
        show.findViewById(R.id.tv_kroom_songs).performClick();
        ViewGroup panel = show.findViewById(R.id.fl_kroom_panel);
        assertTrue(panel.getChildAt(0) instanceof SongAlbumView);
        // Back with the song panel open returns false, removes the panel's view and leaves the
        // screen running.
        assertFalse(show.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(0, panel.getChildCount());
        assertFalse(show.isFinishing());
    }

    /**
     * Measures and lays out a view at exactly 1080 by 1920, so a RecyclerView creates holders for
     * its visible positions.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Polls up to 50 times, each a 100 ms sleep and one TestPages.idle call, then asserts the
     * condition, so a timeout fails here.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            TestPages.idle(1);
        }
        assertTrue(done.getAsBoolean());
    }
}
