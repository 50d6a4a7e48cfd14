/*
 * Seeds the local database with one loved song and one song form, then opens the song form page
 * from an intent that only names its class. It waits until the list holds both rows: row 0 must be
 * the loved songs entry with a count of 1, and row 1 the seeded form. Tapping row 1 must start
 * VVLibraryActivity with tag 1004 and the form's name as its title.
 */
package com.vv51.mvbox.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.my.recentlymusic.VVLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The song form page, opened as the music library page opens it: the loved songs first, then the
 * user's forms with their counts; a tapped form opens the library list on it (tag 1004).
 */
@RunWith(RobolectricTestRunner.class)
public class SongFormActivityTest {

    @Test
    public void listsTheFormsAndOpensOne() {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        // The writer comes from the services created on the line above, so these two steps must
        // stay in this order.
        DBWriter writer = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class);
        NetSong song = new NetSong();
        song.setKscSongID("4712");
        song.setFileTitle("Morning Song");
        song.setNetSongType(5);
        // toBlocking().first() waits for each write to finish, so both rows exist before the page
        // reads the database.
        writer.addSongForFavorate(song).toBlocking().first();
        writer.addSongForm("我的歌单1").toBlocking().first();

        Intent intent = new Intent().setClassName("com.vv51.mvbox", SongFormActivity.class.getName());
        SongFormActivity page = Robolectric.buildActivity(SongFormActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_list_newlist);
        // Only the main looper is idled here, with no real sleep. The loop stops after 100 passes
        // or once two rows are in.
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertEquals(2, list.getAdapter().getCount());
        TextView loved = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_song_name);
        assertEquals(page.getString(R.string.my_music_library_livemusic), loved.getText().toString());
        TextView lovedCount = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_song_singer);
        // The expected count string is built with 1, the single favourite written above.
        assertEquals(page.getString(R.string.song_form_count, 1), lovedCount.getText().toString());
        TextView form = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_song_name);
        assertEquals("我的歌单1", form.getText().toString());

        // performItemClick calls the list's item click listener with position 1 and id 1 and no
        // row view.
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(VVLibraryActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1004, opened.getIntExtra("tag", -1));
        assertEquals("我的歌单1", opened.getStringExtra("title"));
    }
}
