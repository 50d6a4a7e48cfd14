/*
 * Maps Song objects onto the rows of a SerialTable. Each song's row key comes from key, its kind
 * from whether it is an AV song, and its a and b columns from its album and singer. Subclasses
 * name the table, and the queries return rows newest first by the time column.
 */
package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * A table of songs (kind 1 = MV, 0 = song; a = album, b = singer), keyed by the song's identity:
 * the AV id or KSC song id of a net song, the file path of a local one.
 */
abstract class SongTable extends SerialTable<Song> {

    SongTable(SQLiteDatabase db, String table) {
        super(db, table);
    }

    static String key(Song song) {
        if (song.isNet()) {
            // The av, net and local prefixes keep ids from different sources apart; an AV song
            // with id 42 gets the key av:42.
            return song.toNet().isAv() ? "av:" + song.toNet().getAVID() : "net:" + song.toNet().getKscSongID();
        }
        return "local:" + song.getFilePath();
    }

    public boolean insert(Song song) {
        return put(key(song), song.isAvSong() ? 1 : 0, song.getAlbum(), song.getSinger(), song, true);
    }

    public int insertAll(List<Song> songs, boolean replace) {
        int count = 0;
        db.beginTransaction();
        try {
            for (Song song : songs) {
                if (put(key(song), song.isAvSong() ? 1 : 0, song.getAlbum(), song.getSinger(), song, replace)) {
                    count++;
                }
            }
            // The batch is committed even when some puts gave false; count tells how many were
            // written.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    public boolean delete(Song song) {
        return remove("rowKey = ?", key(song)) > 0;
    }

    public boolean deleteSongs(List<Song> songs) {
        for (Song song : songs) {
            remove("rowKey = ?", key(song));
        }
        // Gives true whatever remove returned, even when no row matched.
        return true;
    }

    public boolean contains(Song song) {
        return has("rowKey = ?", key(song));
    }

    public void refreshSong(Song song) {
        refresh(key(song), song);
    }

    public List<Song> queryAll() {
        return select(null, null, "time DESC");
    }

    public List<Song> queryAllSong() {
        return select("kind = 0", null, "time DESC");
    }

    public List<Song> queryAllMV() {
        return select("kind = 1", null, "time DESC");
    }
}
