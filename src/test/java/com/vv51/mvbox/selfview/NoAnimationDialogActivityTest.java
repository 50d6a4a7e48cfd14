/*
 * Starts the app's services and opens the song edit page over a plain FragmentActivity. The page
 * gets one local song and a DeleteCallback that records local deletes. The test picks the song's
 * row and opens the confirm dialog twice through openDialog: the first time it cancels, the second
 * time it confirms with the check box set and polls until the dialog finishes. The entries in
 * deleted are the only evidence of what the page asked to delete.
 */
package com.vv51.mvbox.selfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.module.LocalSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.my.nativemusic.SongEditActivity;
import com.vv51.mvbox.repository.entities.http.Rsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The local songs' edit page asks through the no-animation dialog before a delete: the dialog
 * shows the page's confirm view; cancel closes it and deletes nothing; confirm with "delete the
 * file" checked deletes the picked song with its file and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class NoAnimationDialogActivityTest {

    /**
     * Filled only by deleteLocally, one entry per call: the song title, plus " with file" when the
     * file is to go too.
     */
    private final List<String> deleted = new ArrayList<>();

    /**
     * Each delete tap must start NoAnimationDialogActivity. The class in the intent is checked
     * before the dialog is built.
     */
    private NoAnimationDialogActivity openDialog(SongEditActivity edit) {
        edit.findViewById(R.id.bt_mine_edit_delete).performClick();
        Intent intent = shadowOf(edit).getNextStartedActivity();
        assertEquals(NoAnimationDialogActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NoAnimationDialogActivity.class, intent).setup().get();
    }

    @Test
    public void cancelKeepsTheSongAndConfirmDeletesIt() throws Exception {
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        LocalSong song = new LocalSong();
        song.setFileTitle("Night Song");
        song.setFilePath("/sdcard/Music/night.mp3");
        song.setFileName("night.mp3");
        List<Song> songs = new ArrayList<>();
        songs.add(song);
        FragmentActivity songsPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SongEditActivity.startEdit(songsPage, songs, 1004, true, new SongEditActivity.DeleteCallback() {
            @Override
            public Observable<Rsp> deleteOnServer(List<?> list, boolean deleteLocalFile) {
                // An empty stream emits nothing, so no server response reaches the page.
                return Observable.empty();
            }

            @Override
            public Observable<Boolean> deleteLocally(List<?> list, boolean deleteLocalFile) {
                deleted.add(((Song) list.get(0)).getFileTitle() + (deleteLocalFile ? " with file" : ""));
                return Observable.just(true);
            }

            @Override
            public void removeSongs(List<Song> list) {
            }
        });
        Intent editIntent = shadowOf(songsPage).getNextStartedActivity();
        SongEditActivity edit = Robolectric.buildActivity(SongEditActivity.class, editIntent).setup().get();
        ListView rows = edit.findViewById(R.id.lv_songs_edit_recently);
        // Builds the row for position 0 straight from the adapter and clicks it to pick the song,
        // without laying out the list.
        rows.getAdapter().getView(0, null, rows).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        NoAnimationDialogActivity dialog = openDialog(edit);
        assertEquals(edit.getString(R.string.i18n_Clear_selected_Song),
                ((TextView) dialog.findViewById(R.id.tv_confirm_song)).getText().toString());
        dialog.findViewById(R.id.rl_cancel).performClick();
        assertTrue(dialog.isFinishing());
        assertTrue(deleted.isEmpty());

        // the page swallows a second tap on delete within half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        dialog = openDialog(edit);
        ((CheckBox) dialog.findViewById(R.id.ck_check)).setChecked(true);
        dialog.findViewById(R.id.rl_confirm).performClick();
        // Polls up to 50 times, sleeping 50 ms and then running the main looper. That allows about
        // 2.5 seconds of wall time for the delete to finish the dialog.
        for (int i = 0; i < 50 && !dialog.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A single entry "Night Song with file" means deleteLocally ran once, for the picked song,
        // with deleteLocalFile true.
        assertEquals(List.of("Night Song with file"), deleted);
        assertTrue(dialog.isFinishing());
    }
}
