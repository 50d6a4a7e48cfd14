/*
 * Stores one song for a singer in the local song database, opens that singer's song page with the
 * singer as an extra, and waits until the list fills. It then follows the Edit tap into the edit
 * page. The edit page is built from the intent the singer page started, so it sees whatever extras
 * the singer page passed. The delete button's alpha shows the selection state: 0.3 with nothing
 * checked, 1 once a row is clicked.
 */
package com.vv51.mvbox.my.nativemusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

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
 * A singer's local songs page, opened as the local songs page's singer tab opens it: it lists the
 * singer's songs; Edit opens the edit page over them, where a checked song makes delete tappable.
 */
@RunWith(RobolectricTestRunner.class)
public class SongsOfSingerActivityTest {

    @Test
    public void listsTheSingersSongsAndEditsThem() {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        LocalSong song = new LocalSong();
        song.setFileTitle("Night Song");
        song.setSinger("Singer Eight");
        song.setAlbum("Nights");
        song.setFilePath("/sdcard/Music/night.mp3");
        song.setFileName("night.mp3");
        VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class)
                .addNativeSongsList(Collections.<Song>singletonList(song)).toBlocking().first();

        // The extra is keyed "singer" and must equal the singer set on the stored song, because
        // the test expects exactly that song to be listed.
        Intent intent = new Intent().setClassName("com.vv51.mvbox", "com.vv51.mvbox.my.nativemusic.SongsOfSingerActivity")
                .putExtra("singer", "Singer Eight");
        SongsOfSingerActivity page = Robolectric.buildActivity(SongsOfSingerActivity.class, intent).setup().get();
        ListView list = page.findViewById(R.id.lv_songslist);
        // Polls up to 100 rounds of 100 ms of looper time plus a 20 ms real sleep, and ends once
        // the list shows a row.
        for (int i = 0; i < 100 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Singer Eight", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        page.findViewById(R.id.iv_edit).performClick();
        // getNextStartedActivity takes the intent off Robolectric's list of started intents, so a
        // second call would not return it again.
        Intent edit = shadowOf(page).getNextStartedActivity();
        assertEquals(SongEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit page is built from the captured intent rather than a new one, so its row count
        // of 1 reflects the songs the singer page handed over.
        SongEditActivity editPage = Robolectric.buildActivity(SongEditActivity.class, edit).setup().get();
        ListView rows = editPage.findViewById(R.id.lv_songs_edit_recently);
        assertEquals(1, rows.getAdapter().getCount());
        TextView delete = editPage.findViewById(R.id.bt_mine_edit_delete);
        assertEquals(0.3f, delete.getAlpha(), 0.01f);
        // Builds row 0 through the adapter with no recycled view and clicks it. The looper is then
        // idled so any posted update to the delete button runs before the alpha is checked.
        rows.getAdapter().getView(0, null, rows).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, delete.getAlpha(), 0.01f);
    }
}
