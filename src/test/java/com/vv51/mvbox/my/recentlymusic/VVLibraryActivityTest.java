/*
 * Builds the favourites list activity straight from an intent carrying the tag and a title, after
 * the services are created and one loved song is stored. The test waits until the page's song list
 * fills. It then checks the song and MV counts and the select bar's visibility. Finally the first
 * fragment's list adapter must render the song's title. waitFor is the polling step used for the
 * load.
 */
package com.vv51.mvbox.my.recentlymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.musicbox.MusicBoxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The music library's favourite list, opened as the song form page opens it (tag 1002 and the
 * form's title): the loved song is listed on the songs page, the MV page is empty.
 */
@RunWith(RobolectricTestRunner.class)
public class VVLibraryActivityTest {

    @Test
    public void listsTheLovedSongs() {
        // The services are created synchronously, so the database writer can be fetched from the
        // service factory on the next lines.
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        NetSong song = new NetSong();
        song.setKscSongID("4712");
        song.setFileTitle("Morning Song");
        song.setNetSongType(5);
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class)
                .addSongForFavorate(song).toBlocking().first();

        Intent intent = new Intent().setClassName("com.vv51.mvbox", VVLibraryActivity.class.getName())
                .putExtra("tag", 1002).putExtra("title", "Loved");
        // setup() runs the activity through create, start and resume. The songs arrive after it
        // returns, hence the wait that follows.
        VVLibraryActivity page = Robolectric.buildActivity(VVLibraryActivity.class, intent).setup().get();
        // This only waits for a non-empty list; the exact size is asserted next.
        waitFor(() -> page.getSongList().size() > 0);

        assertEquals(1, page.getSongList().size());
        assertEquals(0, page.getMvList().size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_operate_select).getVisibility());
        // The songs page is taken as the first fragment the manager holds; another fragment order
        // would make this cast fail.
        MusicBoxFragment songs = (MusicBoxFragment) page.getSupportFragmentManager().getFragments().get(0);
        ListView list = songs.getListView();
        assertEquals(1, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter build a fresh row, whose song name view is
        // read.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_song_name);
        assertEquals("Morning Song", title.getText().toString());
    }

    /**
     * Polls done up to 100 times. Each round advances the main looper by 100 ms and sleeps 20 ms
     * of real time, so work on other threads can post its result. On timeout or interrupt it
     * returns without failing, which leaves the failure to the asserts that follow.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
