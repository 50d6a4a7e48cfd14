package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.DownloadInfo;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * A table of downloads or uploads keyed by DownloadInfo.getKey() (a = the song id, b = the file
 * path), with the columns DownloadSongOrderBy sorts by: UseTime, DownTime, Singer, FileTitle,
 * FileSize.
 */
abstract class DownloadInfoTable extends SerialTable<DownloadInfo> {

    DownloadInfoTable(SQLiteDatabase db, String table) {
        super(db, table);
        for (String column : new String[]{"UseTime INTEGER", "DownTime INTEGER", "Singer TEXT", "FileTitle TEXT",
                "FileSize INTEGER", "Copyright INTEGER"}) {
            try {
                db.execSQL("ALTER TABLE " + table + " ADD COLUMN " + column);
            } catch (android.database.SQLException alreadyThere) {
                // the table was made with this column before
            }
        }
    }

    static String path(DownloadInfo info) {
        return info.getFileDir() + "/" + info.getFileName();
    }

    public boolean insert(DownloadInfo info) {
        boolean written = put(info.getKey(), info.getType(), info.getSongId(), path(info), info, true);
        ContentValues values = new ContentValues();
        values.put("DownTime", System.currentTimeMillis());
        values.put("UseTime", System.currentTimeMillis());
        Song song = info.getSong();
        if (song != null) {
            values.put("Singer", song.getSinger());
            values.put("FileTitle", song.getFileTitle());
            values.put("Copyright", song.getCopyright());
        }
        update(values, "rowKey = ?", info.getKey());
        return written;
    }

    public boolean insertAll(List<DownloadInfo> infos) {
        boolean all = true;
        for (DownloadInfo info : infos) {
            all &= insert(info);
        }
        return all;
    }

    /** Writes the info again over its row; gives whether it was there. */
    public boolean update(DownloadInfo info) {
        return refresh(info.getKey(), info);
    }

    public boolean updateAll(List<DownloadInfo> infos) {
        boolean all = true;
        for (DownloadInfo info : infos) {
            all &= update(info);
        }
        return all;
    }

    public boolean delete(DownloadInfo info) {
        return remove("rowKey = ?", info.getKey()) > 0;
    }

    public boolean deleteList(List<DownloadInfo> infos) {
        for (DownloadInfo info : infos) {
            remove("rowKey = ?", info.getKey());
        }
        return true;
    }

    public boolean deleteAll() {
        remove(null);
        return true;
    }

    public boolean contains(DownloadInfo info) {
        return has("rowKey = ?", info.getKey());
    }

    public boolean existsByPath(String fileTitle, String filePath) {
        return has("FileTitle = ? AND b = ?", fileTitle, filePath);
    }

    /** The copyright kept with the song of this id, as text; null when the song is not here. */
    public String queryCopyRight(NetSong song) {
        DownloadInfo info = selectOne("a = ?", String.valueOf(song.getSongId()));
        return info == null || info.getSong() == null ? null : String.valueOf(info.getSong().getCopyright());
    }

    public List<DownloadInfo> queryAll() {
        return select(null, null, "DownTime desc");
    }
}
