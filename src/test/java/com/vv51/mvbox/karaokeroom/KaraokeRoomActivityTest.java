package com.vv51.mvbox.karaokeroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.ShowActivity;
import com.vv51.mvbox.repository.entities.KaraokeRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** The room square lists rooms; a click on one enters it: the K-room screen opens for that room. */
@RunWith(RobolectricTestRunner.class)
public class KaraokeRoomActivityTest {

    @Test
    public void clickOnRoomEntersIt() {
        Application app = RuntimeEnvironment.getApplication();
        KaraokeRoomActivity square = Robolectric.buildActivity(KaraokeRoomActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the rooms as the server's hottest-room answer gives them to the screen
        List<KaraokeRoom> rooms = new Gson().fromJson(
                "[{\"roomID\":123,\"roomName\":\"Room A\",\"onlineNum\":5}]",
                new TypeToken<List<KaraokeRoom>>() { }.getType());
        square.showRooms(rooms);
        ListView list = ((com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView)
                square.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // the list's header (banner and tabs) comes first
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(KShowMaster.class);
        assertEquals(123L, showMaster.getmAboutToEnterRoomId());

        ActivityController<ShowActivity> room = Robolectric.buildActivity(ShowActivity.class, next);
        shadowOf(room.get()).setIsTaskRoot(false);
        ShowActivity show = room.setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(show.isFinishing());
        assertNotNull(show.findViewById(R.id.fl_activity_container));
    }
}
