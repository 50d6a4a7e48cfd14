/*
 * Opens the HOME tab inside the main screen and, for each of six pages, waits for an item from the
 * local server's reply, taps it, and checks which activity the tap started. One reply body carries
 * a field for every page, so each page's request finds its list there. tapRow looks for the text
 * on fragments of the given class anywhere in the fragment tree, climbs to the nearest view with a
 * click listener and clicks it.
 */
package com.vv51.mvbox.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.chatroom.show.ChatShowActivity;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.kroom.show.ShowActivity;
import com.vv51.mvbox.player.discoverplayer.DiscoverPlayerActivity;
import com.vv51.mvbox.svideo.pages.home.RankingDataTable;
import com.vv51.mvbox.vpian.webView.NewVPWebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import attention.BeautyShapeItem;
import chatroom.ContactTable;
import homepage.HomeDataTable;
import kroom.AlbumCompileContract;
import songroom.EventListener;
import u50.RoomNav;

/** The HOME tab (tapped on the main screen): its room pages, the recommended videos, the followed feed and the articles list the server's items, and a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,"
            // the K-room square's hottest rooms
            + "\"rooms\":[{\"roomID\":801,\"roomName\":\"Karaoke night\",\"roomIcon\":\"\",\"onlineNum\":12}],"
            // the chat room square
            + "\"result\":{\"data\":[{\"roomID\":802,\"roomName\":\"Tea talk\",\"cover\":\"\",\"roomOnlineCount\":5}]},"
            // the room square's tabs and the default tab's rooms
            + "\"tabList\":[{\"tabID\":6,\"name\":\"Hot\",\"defaultFlag\":1}],"
            + "\"data\":{\"roomDataList\":[{\"roomID\":\"803\",\"roomName\":\"Ballads room\",\"cover\":\"\",\"roomOnlineCount\":7}]},"
            // the recommended short videos
            + "\"smartVideos\":[{\"smartVideoId\":805,\"title\":\"Dance clip\",\"cover\":\"\",\"playCount\":3}],"
            // the followed users' feed (signed out) and the recommended articles
            + "\"dynamics\":[{\"AVID\":\"9301\",\"name\":\"Followed song\",\"cover\":\"\",\"nickName\":\"Followed singer\"}],"
            + "\"articleList\":[{\"articleId\":806,\"articleIdExt\":\"a806\",\"articleTitle\":\"Spring notes\",\"author\":\"Writer E\"}]}");

    @Test
    public void homePagesListTheServersItemsAndATapOpensOne() throws Exception {
        MainActivity main = TestPages.openMain();
        main.findViewById(R.id.fl_home).performClick();
        // HOME runs as a child activity of the main screen, so it is reached through the main
        // screen's LocalActivityManager rather than as a started activity.
        HomeActivity home = (HomeActivity) main.getLocalActivityManager().getCurrentActivity();

        tapRow(home, AlbumCompileContract.class, "Karaoke night");
        assertEquals(ShowActivity.class.getName(), TestPages.nextStarted().getComponent().getClassName());
        tapRow(home, ContactTable.class, "Tea talk");
        assertEquals(ChatShowActivity.class.getName(), TestPages.nextStarted().getComponent().getClassName());
        tapRow(home, EventListener.class, "Ballads room");
        assertEquals(ShowActivity.class.getName(), TestPages.nextStarted().getComponent().getClassName());
        tapRow(home, RankingDataTable.class, "Dance clip");
        assertEquals(RoomNav.LAST_PAGE, TestPages.nextStarted().getComponent().getClassName());
        tapRow(home, BeautyShapeItem.class, "Followed song");
        assertEquals(DiscoverPlayerActivity.class.getName(), TestPages.nextStarted().getComponent().getClassName());
        tapRow(home, HomeDataTable.class, "Spring notes");
        Intent article = TestPages.nextStarted();
        assertEquals(NewVPWebViewActivity.class.getName(), article.getComponent().getClassName());
        // The extra carries the string articleIdExt, a806, not the numeric articleId 806.
        assertEquals("a806", article.getStringExtra("article_id_ext"));
        assertTrue(server.queries().toString(), server.queries().toString().contains("getChatRoomSquareDataRandomList"));
    }

    /**
     * Package-private so HomeLivePageTest can reuse it. Polls up to 100 rounds of a 50 ms sleep
     * plus 100 ms of looper time, about 5 s of real time, until the text shows on a fragment of
     * the given class.
     */
    static void tapRow(HomeActivity home, Class<? extends Fragment> page, String name) throws Exception {
        TextView row = null;
        for (int i = 0; i < 100 && row == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            row = find(home.getSupportFragmentManager().getFragments(), page, name);
        }
        assertNotNull(name + " not shown on " + page.getSimpleName(), row);
        View item = row;
        // The matched TextView may have no listener itself, so the walk climbs to the first
        // ancestor that has one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        // Runs the click's queued work so the started intent is there for the caller's assert.
        TestPages.idle(1);
    }

    /**
     * Depth-first over the fragment tree. A fragment of the wanted class that has a view is
     * searched through that view only. Any other fragment, or one with no view yet, is searched
     * through its child fragments. The first hit wins, else null.
     */
    private static TextView find(List<Fragment> fragments, Class<? extends Fragment> page, String name) {
        for (Fragment fragment : fragments) {
            TextView row = page.isInstance(fragment) && fragment.getView() != null ? find(fragment.getView(), name)
                    : find(fragment.getChildFragmentManager().getFragments(), page, name);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    /**
     * Pre-order search for a TextView whose text equals the string exactly; hidden views count,
     * and the first match in child order wins.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
