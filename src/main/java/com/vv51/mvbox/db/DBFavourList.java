package com.vv51.mvbox.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The song lists the user keeps as favourites: one row per list (kind 2, a = its form id, b = its
 * title, the row object its image address) and one per song of a list (kind 1 = MV, 0 = song,
 * a = the list's form id, b = the song's key, the row object the song).
 */
public class DBFavourList extends SerialTable<Serializable> {

    public DBFavourList(SQLiteDatabase db) {
        super(db, "favour_list");
    }

    private boolean putSong(String formId, Song song) {
        return put(formId + "|" + SongTable.key(song), song.isAvSong() ? 1 : 0, formId, SongTable.key(song), song, true);
    }

    public boolean insert(SongList list) {
        boolean all = put("form:" + list.getFormId(), 2, list.getFormId(), list.getTitle(), list.getImageUrl(), true);
        if (list.getSongs() != null) {
            for (Song song : list.getSongs()) {
                all &= putSong(list.getFormId(), song);
            }
        }
        return all;
    }

    public void updateFavouriteSong(Song song) {
        putSong(song.getFormID(), song);
    }

    public void refreshSong(Song song) {
        List<String[]> rows = columns("kind < 2 AND b = ?", new String[]{SongTable.key(song)}, null);
        for (String[] row : rows) {
            refresh(row[0] + "|" + row[1], song);
        }
    }

    public List<FavourItem> queryAll() {
        List<FavourItem> items = new ArrayList<>();
        for (String[] row : columns("kind = 2", null, "time ASC")) {
            FavourItem item = new FavourItem(row[1]);
            item.setFormId(row[0]);
            item.setCount(count("kind < 2 AND a = ?", row[0]));
            items.add(item);
        }
        return items;
    }

    public SongList queryByFormId(String formId) {
        List<String[]> form = columns("kind = 2 AND a = ?", new String[]{formId}, null);
        if (form.isEmpty()) {
            return null;
        }
        SongList list = new SongList();
        list.setFormId(formId);
        list.setTitle(form.get(0)[1]);
        list.setImageUrl((String) selectOne("kind = 2 AND a = ?", formId));
        List<Song> songs = new ArrayList<>();
        for (Serializable row : select("kind < 2 AND a = ?", new String[]{formId}, "time ASC")) {
            songs.add((Song) row);
        }
        list.setSongs(songs);
        return list;
    }

    public boolean existsByFormName(String formName) {
        return has("kind = 2 AND b = ?", formName);
    }

    /** Takes the net song of this id out of every favourite list. */
    public boolean deleteBySongId(String songId) {
        return remove("kind < 2 AND b = ?", "net:" + songId) > 0;
    }

    /** Deletes these lists with their songs. */
    public boolean deleteList(List<FavourItem> items) {
        for (FavourItem item : items) {
            remove("a = ?", item.getFormId());
        }
        return true;
    }

    /** Gives the list of this title (and its songs) the form id the server gave it. */
    public boolean updateExternalFormIdByFormName(String formName, String externalFormId) {
        List<String[]> form = columns("kind = 2 AND b = ?", new String[]{formName}, null);
        if (form.isEmpty()) {
            return false;
        }
        SongList list = queryByFormId(form.get(0)[0]);
        remove("a = ?", form.get(0)[0]);
        list.setFormId(externalFormId);
        return insert(list);
    }
}
