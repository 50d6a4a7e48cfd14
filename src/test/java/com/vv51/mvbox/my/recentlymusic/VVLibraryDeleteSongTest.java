/*
 * Stores a loved song that has a file path, and also puts the same song on the global play list.
 * The test then walks the pages: space head library row, library page favourites row, favourites
 * list. A long press on the first song starts a dialog activity, and its confirm is tapped. The
 * test waits until the play list no longer holds a song with that title. titled is used both for
 * the starting check and as the wait condition.
 */
package com.vv51.mvbox.my.recentlymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.SongList;
import com.vv51.mvbox.my.my.MySpaceView;
import com.vv51.mvbox.my.my.NewMyActivityTest;
import com.vv51.mvbox.selfview.DialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

/** A loved song deleted from the library list (long press, confirm) leaves the play list too. */
@RunWith(RobolectricTestRunner.class)
public class VVLibraryDeleteSongTest {

    @Test
    public void deletingALovedSongTakesItOutOfThePlayList() {
        MySpaceView head = NewMyActivityTest.openMySpace();
        NetSong song = new NetSong();
        song.setKscSongID("4712");
        song.setFileTitle("Morning Song");
        song.setFilePath("/sdcard/vv/morning.mp3");
        song.setNetSongType(5);
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class)
                .addSongForFavorate(song).toBlocking().first();
        // The same NetSong object goes to the play list and to the favourites, so its removal can
        // be followed by its title.
        GlobalSongListManager.getInstance().addSongs(new ArrayList<>(Collections.singletonList(song)));
        // Precondition: exactly one play list entry with this title before anything is deleted.
        assertEquals(1, titled("Morning Song"));

        head.findViewById(R.id.ll_space_library).performClick();
        MyMusicLibraryActivity library = TestPages.open(MyMusicLibraryActivity.class, TestPages.nextStarted());
        library.findViewById(R.id.rl_my_music_loved).performClick();
        // The favourites page is built from the intent the library page started, so it gets the
        // extras that page set.
        VVLibraryActivity loved = TestPages.open(VVLibraryActivity.class, shadowOf(library).getNextStartedActivity());
        NewMyActivityTest.waitFor(() -> !loved.getSongList().isEmpty());
        // The long press is triggered by calling the handler directly for position 0, the only
        // song listed.
        loved.onSongLongClick(0, false);
        // The delete confirmation is its own activity, started by the long press; it is built from
        // the recorded intent before its confirm is tapped.
        DialogActivity dialog = TestPages.open(DialogActivity.class, shadowOf(loved).getNextStartedActivity());
        dialog.findViewById(R.id.rl_confirm).performClick();
        // Polls until no play list entry has the title; the assert below reports the count if that
        // never happens.
        NewMyActivityTest.waitFor(() -> titled("Morning Song") == 0);

        assertEquals(0, titled("Morning Song"));
    }

    /** How many songs of the global play list have the title. */
    private static long titled(String title) {
        // getCurrentSongList may be null, which counts as no matching songs.
        SongList list = GlobalSongListManager.getInstance().getCurrentSongList();
        // Matches titles with equals and counts every match: two entries titled "Morning Song"
        // would give 2.
        return list == null ? 0 : list.getSongs().stream().filter(s -> title.equals(s.getFileTitle())).count();
    }
}
