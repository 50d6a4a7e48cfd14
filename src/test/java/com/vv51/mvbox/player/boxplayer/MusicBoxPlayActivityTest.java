/*
 * Writes two albums through the database writer, only one of them with a photo, then opens the
 * music box. It polls until the box's album list has exactly one entry, and expects the grid and
 * the list to hold only the album with the photo, together with its single photo.
 */
package com.vv51.mvbox.player.boxplayer;

import static com.vv51.mvbox.TestPages.idle;
import static com.vv51.mvbox.TestPages.open;
import static com.vv51.mvbox.TestPages.openMain;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.vv51.mvbox.MainActivity;
import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.db.DBWriter;
import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The music box's albums: the user's albums from the database, each checked for photos; an empty one is left out. */
@RunWith(RobolectricTestRunner.class)
public class MusicBoxPlayActivityTest {

    @Test
    public void showsTheAlbumsWithPhotosOnly() throws Exception {
        MainActivity main = openMain();
        DBWriter writer = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(DBWriter.class);
        // toBlocking().first() waits for each write to emit, so all data is stored before the page
        // opens.
        writer.addPhotoAlbum(album("Trips")).toBlocking().first();
        writer.addPhotoAlbum(album("Empty")).toBlocking().first();
        // The photo is tied to its album only by the album name, which must match the one written
        // above.
        PhotoItem photo = new PhotoItem(1, "/sdcard/trip.jpg");
        photo.setAlbumName("Trips");
        writer.addPhotoList(Collections.singletonList(photo)).toBlocking().first();

        MusicBoxPlayActivity box = open(MusicBoxPlayActivity.class, new Intent(main, MusicBoxPlayActivity.class));
        // Up to 50 rounds of a 100 ms sleep and one idle step; the loop ends as soon as
        // photoAlbums has one entry.
        for (int i = 0; i < 50 && box.photoAlbums.size() != 1; i++) {
            Thread.sleep(100);
            idle(1);
        }
        GridView grid = box.findViewById(R.id.album_gridview);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Trips", box.photoAlbums.get(0).getName());
        assertEquals(1, box.photoAlbums.get(0).getBitList().size());
    }

    private static PhotoAibum album(String name) {
        PhotoAibum album = new PhotoAibum();
        album.setName(name);
        return album;
    }
}
