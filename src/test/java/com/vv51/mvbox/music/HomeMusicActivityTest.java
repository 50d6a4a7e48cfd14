/*
 * Opens HomeMusicActivity with the intent MusicBoxLauncher.Starter.open builds from a started
 * RecentPlayActivity. It then checks the outer pager's three titled pages and the Mine pager's
 * five pages. The favourites fragment gets its list over the network, so the test polls it,
 * alternating real sleeps with main-looper time, before it compares the first song's title with
 * the served JSON.
 */
package com.vv51.mvbox.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.conf.LocalJsonServer;
import com.vv51.mvbox.creator.MusicBoxType;
import com.vv51.mvbox.home.mediacontrol.recentplay.RecentPlayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import musicbox.MusicBoxLauncher;
import musictab.MusicTabFragment;

/**
 * The music tab, opened as MusicBoxLauncher opens it: its Music, Room and Mine pages; Mine's
 * favourites page lists the favourite songs a server on this machine gives.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMusicActivityTest {

    /**
     * The body the page's requests get back. The single entry's songSodMusic name is the title the
     * last assertion expects.
     */
    @Rule
    public final LocalJsonServer server = new LocalJsonServer("{\"retCode\":1000,\"hasMore\":0,\"totalCount\":1,"
            + "\"favoriteSongList\":[{\"songType\":2,\"songSodMusic\":{\"songID\":7,\"name\":\"Evening Bell\",\"singerName\":\"Singer Nine\"}}]}");

    @Test
    public void showsItsPagesAndTheFavourites() throws Exception {
        RecentPlayActivity from = Robolectric.buildActivity(RecentPlayActivity.class).setup().get();
        // Robolectric records the intent that open starts instead of launching it, and the next
        // line takes it. The page is then built exactly as the launcher would start it.
        MusicBoxLauncher.Starter.open(from, "test", MusicBoxType.MUSIC_BOX_TYPE_SONG);
        Intent intent = shadowOf(from).getNextStartedActivity();
        HomeMusicActivity page = Robolectric.buildActivity(HomeMusicActivity.class, intent).setup().get();

        ViewPager pages = page.findViewById(R.id.music_view_pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals("Music", pages.getAdapter().getPageTitle(0).toString());
        assertEquals("Mine", pages.getAdapter().getPageTitle(2).toString());

        ViewPager mine = page.findViewById(R.id.music_my_vp);
        assertEquals(5, mine.getAdapter().getCount());
        assertEquals("Favorites", mine.getAdapter().getPageTitle(0).toString());
        // The cast to FragmentPagerAdapter holds only while the Mine pager uses that adapter type.
        // getItem(0) gives the fragment behind the Favorites page.
        MusicTabFragment favourites = (MusicTabFragment) ((androidx.fragment.app.FragmentPagerAdapter) mine.getAdapter()).getItem(0);
        // Runs at most 100 rounds. Each round sleeps 50 ms so request threads can run, then
        // advances the main looper 100 ms so posted results land. That is about 5 s of real time
        // at most.
        for (int i = 0; i < 100 && favourites.getDataList().isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // On failure the message lists every query the server received, which shows which requests
        // the page actually made.
        assertTrue(String.join(",", server.queries()), !favourites.getDataList().isEmpty());
        assertEquals("Evening Bell", favourites.getDataList().get(0).getSongInfo().getFileTitle());
    }
}
