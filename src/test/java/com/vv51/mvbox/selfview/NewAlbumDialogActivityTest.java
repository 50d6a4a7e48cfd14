/*
 * Opens the main screen and the album manager over it, then taps the manager's right-hand header
 * button. It opens the new-album dialog from the intent that tap started, types a name and
 * confirms. The dialog's result is read from its shadow and handed back to the manager with
 * receiveResult, and the manager's grid should then hold one album.
 */
package com.vv51.mvbox.selfview;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.nextStarted;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.my.photoalbum.AlbumManagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The album manager's create button opens the new-album dialog with its title; the name typed comes back to the manager. */
@RunWith(RobolectricTestRunner.class)
public class NewAlbumDialogActivityTest {

    @Test
    public void theNewAlbumDialogAnswersTheNameTyped() throws Exception {
        MainActivity main = openMain();
        AlbumManagerActivity albums = open(AlbumManagerActivity.class, new Intent(main, AlbumManagerActivity.class));
        albums.findViewById(R.id.tv_head_right).performClick();
        // Kept so receiveResult below can tie the answer to the request the manager made.
        Intent intent = nextStarted();
        NewAlbumDialogActivity dialog = open(NewAlbumDialogActivity.class, intent);
        assertEquals(albums.getString(R.string.createAlbum), ((TextView) dialog.findViewById(R.id.tv_nlist)).getText().toString());

        ((EditText) dialog.findViewById(R.id.et_title)).setText("Trips");
        dialog.findViewById(R.id.bt2).performClick();
        // the name is looked up in the database on a worker thread first
        for (int i = 0; i < 50 && !dialog.isFinishing(); i++) {
            // Runs up to 50 rounds of a 100 ms real sleep plus a one-second looper idle. That is
            // about five seconds of wall time before the finish check fails.
            Thread.sleep(100);
            idle(1);
        }
        assertTrue(dialog.isFinishing());
        ShadowActivity shadowDialog = shadowOf(dialog);
        assertEquals(202, shadowDialog.getResultCode());
        assertEquals("Trips", shadowDialog.getResultIntent().getStringExtra("albumtitle"));

        // Delivers the dialog's code 202 and its "albumtitle" extra to the manager as the answer
        // to the intent it started.
        shadowOf(albums).receiveResult(intent, shadowDialog.getResultCode(), shadowDialog.getResultIntent());
        idle(1);
        GridView grid = albums.findViewById(R.id.album_gridview);
        assertEquals(1, grid.getAdapter().getCount());
    }
}
