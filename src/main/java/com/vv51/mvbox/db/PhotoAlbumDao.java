package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.PhotoAibum;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's own photo albums (my/photoalbum), one row per album name in the order they were made;
 * the photos of an album are in PhotoListDao under the album's name.
 */
public class PhotoAlbumDao {

    private static final String TABLE = "photo_album";

    private final SQLiteDatabase db;

    public PhotoAlbumDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT UNIQUE)");
    }

    /** The new album's row id, or -1 when it was not written (an album of that name is there). */
    public long insert(PhotoAibum album) {
        ContentValues values = new ContentValues();
        values.put("name", album.getName());
        return db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Deletes the album and the photos kept under its name. */
    public boolean delete(PhotoAibum album) {
        new PhotoListDao(db).deleteByAlbumName(album.getName());
        return db.delete(TABLE, "name = ?", new String[]{album.getName()}) > 0;
    }

    public List<PhotoAibum> queryAll() {
        return query(null, null);
    }

    /** The album of that name, or null. */
    public PhotoAibum queryByTitle(String title) {
        List<PhotoAibum> albums = query("name = ?", new String[]{title});
        return albums.isEmpty() ? null : albums.get(0);
    }

    private List<PhotoAibum> query(String selection, String[] args) {
        List<PhotoAibum> albums = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, new String[]{"name"}, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                PhotoAibum album = new PhotoAibum();
                album.setName(cursor.getString(0));
                albums.add(album);
            }
        }
        return albums;
    }
}
