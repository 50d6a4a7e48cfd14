/*
 * Queries the media store's external images once, sorted by modification time descending, and
 * groups the rows into albums keyed by bucket name; the LinkedHashMap keeps each album where its
 * first, and so newest, row put it, so the albums need no sort of their own.
 */
package gallery;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The device's picture albums, each with its pictures, newest first (albums in the order of their newest picture). */
public final class PhotoAlbumLoader {

    private PhotoAlbumLoader() {
    }

    public static List<PhotoAibum> loadAlbums(Context context) {
        Map<String, PhotoAibum> albums = new LinkedHashMap<>();
        // The projection's order fixes the column indices read below: 0 is the id, 1 the file
        // path, 2 the album name.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            // A null cursor gives an empty list, and try-with-resources closes a non-null cursor
            // even when reading throws.
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(2);
                // Pictures with a null bucket name share one album named null, as the map takes a
                // null key.
                PhotoAibum album = albums.get(name);
                if (album == null) {
                    album = new PhotoAibum();
                    album.setName(name);
                    album.setBitList(new ArrayList<>());
                    albums.put(name, album);
                }
                PhotoItem item = new PhotoItem(cursor.getInt(0), cursor.getString(1));
                item.setAlbumName(name);
                album.getBitList().add(item);
            }
        }
        return new ArrayList<>(albums.values());
    }
}
