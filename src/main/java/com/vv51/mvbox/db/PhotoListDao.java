/*
 * Stores and reads the photos placed into user albums in the photo_list table, where each pair of
 * album name and photo id is unique. insertAll writes a batch atomically. delete removes one photo
 * and deleteByAlbumName removes a whole album's photos; PhotoAlbumDao.delete calls the latter.
 * queryByAlbumName rebuilds PhotoItem objects in id order.
 */
package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.vv51.mvbox.module.PhotoAibum;
import com.vv51.mvbox.module.PhotoItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos put into the user's albums: one row per album and photo id (the gallery's id), with
 * the photo's file, thumbnail and content Uri, in the order they were added.
 */
public class PhotoListDao {

    private static final String TABLE = "photo_list";

    /**
     * queryByAlbumName reads by these positions, so a column moved here must be moved in the reads
     * too.
     */
    private static final String[] COLUMNS = {"photoId", "albumName", "fileName", "filePath", "external",
            "thumbnailId", "thumbnailPath", "uri"};

    private final SQLiteDatabase db;

    public PhotoListDao(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, photoId INTEGER,"
                + " albumName TEXT, fileName TEXT, filePath TEXT, external TEXT, thumbnailId INTEGER,"
                + " thumbnailPath TEXT, uri TEXT, UNIQUE (albumName, photoId))");
    }

    /** Writes the photos in one transaction; a photo already in its album is written again. */
    public boolean insertAll(List<PhotoItem> list) {
        // An empty list commits an empty transaction and gives true.
        db.beginTransaction();
        try {
            for (PhotoItem item : list) {
                ContentValues values = new ContentValues();
                values.put("photoId", item.getPhotoID());
                values.put("albumName", item.getAlbumName());
                values.put("fileName", item.getmFileName());
                values.put("filePath", item.getmFilePath());
                values.put("external", item.getExternal());
                values.put("thumbnailId", item.getThumbnailID());
                values.put("thumbnailPath", item.getThmubnailPath());
                // A null Uri is stored as SQL NULL, which queryByAlbumName turns back into null.
                values.put("uri", item.getUri() == null ? null : item.getUri().toString());
                // REPLACE deletes the old row and inserts a new one with a fresh id, so a re-added
                // photo moves to the end of its album's order. A failed insert returns before
                // setTransactionSuccessful, so endTransaction rolls back every row of this batch.
                if (db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) == -1) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** The number of rows deleted: the photo in its album. */
    public int delete(PhotoItem item) {
        return db.delete(TABLE, "albumName = ? AND photoId = ?",
                new String[]{item.getAlbumName(), String.valueOf(item.getPhotoID())});
    }

    /**
     * Package-private: deletes every photo under that name and gives how many rows went.
     */
    int deleteByAlbumName(String albumName) {
        return db.delete(TABLE, "albumName = ?", new String[]{albumName});
    }

    public List<PhotoItem> queryByAlbum(PhotoAibum album) {
        return queryByAlbumName(album.getName());
    }

    public List<PhotoItem> queryByAlbumName(String albumName) {
        List<PhotoItem> list = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, COLUMNS, "albumName = ?", new String[]{albumName}, null, null, "id")) {
            while (cursor.moveToNext()) {
                // The photo id column seeds the PhotoItem constructor, and the other fields are
                // set one by one.
                PhotoItem item = new PhotoItem(cursor.getInt(0));
                item.setAlbumName(cursor.getString(1));
                item.setmFileName(cursor.getString(2));
                item.setmFilePath(cursor.getString(3));
                item.setExternal(cursor.getString(4));
                item.setThumbnailID(cursor.getLong(5));
                item.setThmubnailPath(cursor.getString(6));
                item.setUri(cursor.isNull(7) ? null : Uri.parse(cursor.getString(7)));
                list.add(item);
            }
        }
        return list;
    }
}
