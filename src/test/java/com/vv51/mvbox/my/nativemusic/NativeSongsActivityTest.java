/*
 * Checks that the local songs page lists a song written straight into the local song database. The
 * test first creates the services synchronously and stores one song through the DB writer, so the
 * page can read that song when it starts. It then pumps the main looper until the pager has an
 * adapter and the first tab's list has rows, and reads the row text from that list. songRows is
 * the condition that polling loop waits on.
 */
package com.vv51.mvbox.my.nativemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.LocalSong;
import com.vv51.mvbox.module.Song;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * The local songs page: after looking for the device's new music files (none on this host) it
 * shows the songs, singer and album tabs over the local song list.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSongsActivityTest {

    @Test
    public void tabsShowTheLocalSongs() {
        // the services are created as the welcome screen has them created
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        LocalSong song = new LocalSong();
        song.setFileTitle("Evening Song");
        song.setSinger("Singer Seven");
        song.setAlbum("Evenings");
        song.setFilePath("/sdcard/Music/evening.mp3");
        song.setFileName("evening.mp3");
        // toBlocking().first() waits for the write to finish, so the page is not built before the
        // song is stored.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class)
                .addNativeSongsList(Collections.<Song>singletonList(song)).toBlocking().first();

        NativeSongsActivity page = Robolectric.buildActivity(NativeSongsActivity.class).setup().get();
        ViewPager pager = page.findViewById(R.id.vPager);
        // Polls up to 100 times. Each round advances the main looper by 100 ms of virtual time and
        // sleeps 20 ms of real time so background work can post back. The loop ends early once the
        // adapter exists and the first tab's list has a row.
        for (int i = 0; i < 100 && (pager.getAdapter() == null || songRows(pager) == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertEquals(3, pager.getAdapter().getCount());
        // getItem(0) is the songs tab, and its view is cast directly to a ListView. Each row is
        // expected as the title, a dash, then the singer.
        ListView songs = (ListView) ((SongsFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        assertEquals("Evening Song - Singer Seven", songs.getAdapter().getItem(0));
    }

    /**
     * Returns 0 while the first fragment has no view yet, so the loop keeps waiting instead of
     * failing on a null view.
     */
    private static int songRows(ViewPager pager) {
        androidx.fragment.app.Fragment first = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        return first.getView() == null ? 0 : ((ListView) first.getView()).getAdapter().getCount();
    }
}
