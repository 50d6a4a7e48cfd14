/*
 * Builds the discover feed, sets the scheduler up with it, then adds one player page for a single
 * song under a presenter holding only that work, and slides the page in. After two seconds of
 * looper time the page's current song must be that song, and the head bar must show its title. The
 * page's panel fragment must contain the title and the singer somewhere in its view tree, which
 * hasText searches.
 */
package com.vv51.mvbox.player.discoverplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.feedpage.FeedDiscoverPageActivity;
import com.vv51.mvbox.feedpage.entry.HomePageResultRsp;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;
import com.vv51.mvbox.module.SongList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import playerpanel.PlayerPanelFragment;
import works.WorksPresenter;

/** A work of the discover feed opens in its player page, which plays it and shows it. */
@RunWith(RobolectricTestRunner.class)
public class FeedDiscoverPlayerFragmentTest {

    @Test
    public void aWorkSlidInPlaysAndShows() {
        // the program's services, as its start-up makes them
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        Song song = SongFactory.create(true);
        song.setId(3003);
        song.setFileTitle("Blue Moon");
        song.setSinger("Billie Holiday");

        FeedDiscoverPageActivity feed = Robolectric.buildActivity(FeedDiscoverPageActivity.class).setup().get();
        // the feed sets the background player up for its player pages (mode 3, the player's own)
        IMusicScheudler scheduler = VVApplication.getApplicationLike().getServiceFactory()
                .getServiceProvider(IMusicScheudler.class);
        scheduler.init(3, feed);
        FeedDiscoverPlayerFragment page = FeedDiscoverPlayerFragment.newInstance(song, 1, -1L);
        // The presenter is set before the page is added, so it is in place when the page's views
        // are made.
        page.setWorksPresenter(new OneWork());
        // commitNow runs the transaction at once, so the page's view exists when onSlidingIn is
        // called next.
        feed.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.onSlidingIn();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(feed.isFinishing());
        // the scheduler plays the page's work and the head bar shows it
        assertTrue(song.isSame(page.getCurrentSongAsync()));
        TextView title = page.getView().findViewById(R.id.tv_player_head_title);
        assertEquals("Blue Moon", title.getText().toString());
        // the work's panel shows its name and singer
        PlayerPanelFragment panel = (PlayerPanelFragment) page.getChildFragmentManager().findFragmentById(R.id.fl_container);
        assertNotNull(panel);
        assertTrue(hasText(panel.getView(), "Blue Moon"));
        assertTrue(hasText(panel.getView(), "Billie Holiday"));
    }

    /**
     * Depth-first search: a TextView matches when contentEquals finds its text equal to the
     * string, styled text included. A group matches when any child does, checked in child order
     * and stopping at the first hit; any other view, or null, gives false.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The feed holding the one work (the feed page's list is not in the tree). */
    private static class OneWork implements WorksPresenter {
        /**
         * Each method is a no-op or a fixed answer: position 0, showing, not scrolling, and a new
         * empty SongList on each getSongSource call.
         */
        @Override public boolean isScrolling() { return false; }
        @Override public void scrollToPosition(int position, boolean smooth) { }
        @Override public void appendData(List<HomePageResultRsp> data) { }
        @Override public void playAt(int position, boolean smooth) { }
        @Override public SongList getSongSource() { return new SongList(); }
        @Override public int getCurrentPosition() { return 0; }
        @Override public void setScrollEnabled(boolean enabled) { }
        @Override public void setRefreshEnabled(boolean enabled) { }
        @Override public void setLoadMoreEnabled(boolean enabled) { }
        @Override public boolean isShowing() { return true; }
    }
}
