/*
 * Checks the online friends page's rows, their click and an empty next page. The test feeds the
 * page a first page parsed by Gson from one friend's JSON, reads and clicks the row, checks that
 * the K-room screen is to start for room 88, then feeds an empty next page and expects no
 * no-friends view.
 */
package com.vv51.mvbox.karaokeroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.kroom.master.show.KShowMaster;
import com.vv51.mvbox.kroom.show.ShowActivity;
import com.vv51.mvbox.repository.entities.OnlineFriend;
import com.vv51.mvbox.selfview.pulltorefresh.PullToRefreshForListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The online friends page lists the rooms friends are in; a click on one enters that room. */
@RunWith(RobolectricTestRunner.class)
public class OnlineFriendActivityTest {

    @Test
    public void clickOnFriendEntersTheirRoom() {
        Application app = RuntimeEnvironment.getApplication();
        OnlineFriendActivity page = Robolectric.buildActivity(OnlineFriendActivity.class).setup().get();
        // Two seconds of main-looper time let the page's start-up work run before the list is fed
        // by hand.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the first page as the server's online-friend answer gives it to the screen
        List<OnlineFriend> friends = new Gson().fromJson(
                "[{\"nickName\":\"Ann\",\"roomID\":88,\"roomName\":\"Ann's room\",\"roomOnlineCount\":3}]",
                new TypeToken<List<OnlineFriend>>() { }.getType());
        // The first argument is true with the first page here and false with the next page below.
        page.showOnlineFriends(true, friends);
        ListView list = ((PullToRefreshForListView) page.findViewById(R.id.pullToRefreshview)).getRefreshableView();
        // The row for the first friend sits right after the list's header views; a new row is
        // built since no view is passed to reuse.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_friend_name)).getText().toString());
        assertEquals("Ann's room", ((TextView) row.findViewById(R.id.tv_room_name)).getText().toString());
        row.performClick();

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShowActivity.class.getName(), next.getComponent().getClassName());
        KShowMaster showMaster = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(KShowMaster.class);
        assertEquals(88L, showMaster.getmAboutToEnterRoomId());

        // an empty next page leaves the friends listed, without the no-friends view over them
        page.showOnlineFriends(false, new ArrayList<>());
        ArrayList<View> noFriends = new ArrayList<>();
        // Searches the whole window for any view whose text holds the no-online-friend string;
        // none may be found.
        page.getWindow().getDecorView().findViewsWithText(noFriends, page.getString(R.string.no_online_friend), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, noFriends.size());
    }
}
