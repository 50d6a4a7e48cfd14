/*
 * Looks up device songs in the native_songs table by file path, by the a column (for an album) or
 * by the b column (for a singer), the latter two newest first, and passes existence checks and
 * bulk writes to the inherited contains and insertAll.
 */
package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.Song;

import java.util.List;

/** The songs found on the device. */
public class NativeSongsDao extends SongTable {

    public NativeSongsDao(SQLiteDatabase db) {
        super(db, "native_songs");
    }

    public Song queryByFilePath(String filePath) {
        // The row key looked up is "local:" followed by the path.
        return selectOne("rowKey = ?", "local:" + filePath);
    }

    public List<Song> queryByAlbum(String album) {
        return select("a = ?", new String[]{album}, "time DESC");
    }

    public List<Song> queryBySinger(String singer) {
        return select("b = ?", new String[]{singer}, "time DESC");
    }

    public boolean exists(Song song) {
        return contains(song);
    }

    public int updateSongs(List<Song> songs, boolean replace) {
        return insertAll(songs, replace);
    }
}
