/*
 * Opens the song menu through NewMenuDialogActivity.start for a song that has only an id and a
 * title, then waits until the favourite label is filled. Tapping the favourite entry must close
 * the menu and switch the label to Favorited. The database reader must then report the song as
 * loved.
 */
package com.vv51.mvbox.my.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.vv51.mvbox.BaseFragmentActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.TestPages;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBReader;
import com.vv51.mvbox.module.NetSong;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The song menu, opened as NewMenuDialogActivity.start opens it for a song of a list: the song is
 * not a favourite yet; Favorite puts it into the user's loved songs and closes the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class NewMenuDialogActivityTest {

    @Test
    public void favoriteAddsTheSongToTheLovedSongs() {
        // the services are created as the welcome screen has them created
        VVApplication.getApplicationLike().getServiceWrapper().createServicesSync(null);
        BaseFragmentActivity list = Robolectric.buildActivity(BaseFragmentActivity.class).setup().get();
        NetSong song = new NetSong();
        song.setKscSongID("4711");
        song.setFileTitle("Evening Song");

        NewMenuDialogActivity.start(list, song);
        NewMenuDialogActivity menu = TestPages.open(NewMenuDialogActivity.class, TestPages.nextStarted());
        TextView favorite = menu.findViewById(R.id.tv_collection);
        // The label is read only once it has text, and it must then offer Favorite because the
        // song has not been stored as loved.
        waitFor(() -> favorite.getText().length() > 0);
        assertEquals(menu.getString(R.string.i18n_Favorite), favorite.getText().toString());

        menu.findViewById(R.id.ll_menu_collection).performClick();
        // Waits for the menu to finish itself after the favourite write.
        waitFor(menu::isFinishing);
        assertEquals(menu.getString(R.string.i18n_Favorited), favorite.getText().toString());
        DBReader db = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBReader.class);
        // toBlocking().first() waits on the query, so the check reads what was stored.
        assertTrue(db.queryMyLoved(song).toBlocking().first());
    }

    /**
     * Polls up to 100 times. Each pass moves the main looper clock 100 ms, yields, and sleeps 20
     * ms of real time so background work can post its results. An interrupt ends the wait early
     * without failing.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.yield();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
