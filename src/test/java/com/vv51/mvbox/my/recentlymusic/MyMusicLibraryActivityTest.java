/*
 * Checks the music library page end to end. One song is written to the favourites through the
 * database writer service, and the page is reached by tapping the library row on the own space
 * head. The main looper is advanced until the loved count reads 1. The favourites row is then
 * tapped, and the started intent is checked for the list activity and its tag extra.
 */
package com.vv51.mvbox.my.recentlymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.my.my.MySpaceView;
import com.vv51.mvbox.my.my.NewMyActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The music library page, opened from the own space's library row: the favourites count comes from the loved songs, and the favourites
 * entry opens the library list on them (tag 1002).
 */
@RunWith(RobolectricTestRunner.class)
public class MyMusicLibraryActivityTest {

    @Test
    public void countsTheLovedSongsAndOpensTheirList() {
        // The space head is opened before the favourite is written, and its library row is the
        // entry point tapped below.
        MySpaceView head = NewMyActivityTest.openMySpace();
        NetSong song = new NetSong();
        song.setKscSongID("4712");
        song.setFileTitle("Morning Song");
        song.setNetSongType(5);
        // toBlocking().first() waits for the write to emit, so the favourite is stored before the
        // library page reads it.
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class)
                .addSongForFavorate(song).toBlocking().first();

        head.findViewById(R.id.ll_space_library).performClick();
        MyMusicLibraryActivity page = TestPages.open(MyMusicLibraryActivity.class, TestPages.nextStarted());
        TextView loved = page.findViewById(R.id.tv_my_music_loved_count);
        // The count fills in later, so the loop idles the main looper in 100 ms steps. It runs at
        // most 100 times (10 s of looper time) and stops as soon as the text is exactly "1".
        for (int i = 0; i < 100 && !"1".contentEquals(loved.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("1", loved.getText().toString());

        page.findViewById(R.id.rl_my_music_loved).performClick();
        // getNextStartedActivity only returns the recorded intent; the list activity is not
        // created here.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(VVLibraryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1002, opened.getIntExtra("tag", -1));
    }
}
