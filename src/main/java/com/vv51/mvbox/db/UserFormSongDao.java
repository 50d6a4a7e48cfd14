package com.vv51.mvbox.db;

import android.database.sqlite.SQLiteDatabase;

import com.vv51.mvbox.module.FavourItem;
import com.vv51.mvbox.module.Song;

import java.util.List;

/**
 * The user's own song forms (play lists): one row per form (kind 2, b = its name) and one per song
 * in a form (kind 1 = MV, 0 = song; a = the form id, b = the form name, as the song carries them).
 */
public class UserFormSongDao extends SongTable {

    private static final int FORM = 2;

    public UserFormSongDao(SQLiteDatabase db) {
        super(db, "user_form_song");
    }

    private static String songKey(Song song) {
        return song.getFormName() + "|" + key(song);
    }

    /** Adds the form of this name; gives false if it was there already. */
    public boolean insertForm(String formName) {
        return put("form:" + formName, FORM, "", formName, null, false);
    }

    /** Puts each song into the form it names; gives whether all were written. */
    public boolean insertAll(List<Song> songs) {
        boolean all = true;
        for (Song song : songs) {
            all &= put(songKey(song), song.isAvSong() ? 1 : 0, song.getFormID(), song.getFormName(), song, true);
        }
        return all;
    }

    public void updateUserFormSong(Song song) {
        put(songKey(song), song.isAvSong() ? 1 : 0, song.getFormID(), song.getFormName(), song, true);
    }

    @Override
    public void refreshSong(Song song) {
        for (String[] row : columns("kind < 2 AND rowKey LIKE ?", new String[]{"%|" + key(song)}, null)) {
            refresh(row[1] + "|" + key(song), song);
        }
    }

    @Override
    public boolean deleteSongs(List<Song> songs) {
        for (Song song : songs) {
            remove("rowKey = ?", songKey(song));
        }
        return true;
    }

    /** Deletes these forms with every song in them. */
    public boolean deleteList(List<FavourItem> forms) {
        for (FavourItem form : forms) {
            remove("b = ?", form.getName());
        }
        return true;
    }

    public boolean containsSong(Song song) {
        return has("rowKey = ?", songKey(song));
    }

    public boolean queryForm(String formName) {
        return has("kind = 2 AND b = ?", formName);
    }

    public List<Song> querySongsByFormId(String formId) {
        return select("kind = 0 AND a = ?", new String[]{formId}, "time DESC");
    }

    public List<Song> queryMvsByFormId(String formId) {
        return select("kind = 1 AND a = ?", new String[]{formId}, "time DESC");
    }

    public List<Song> queryAllByFormId(String formId) {
        return select("kind < 2 AND a = ?", new String[]{formId}, "time DESC");
    }

    public List<Song> queryAllByFormName(String formName) {
        return select("kind < 2 AND b = ?", new String[]{formName}, "time DESC");
    }

    public int queryFormTotal() {
        return count("kind = 2");
    }

    public int queryCountByFormName(String formName) {
        return count("kind < 2 AND b = ?", formName);
    }

    /** The songs kept without a form name. */
    public List<Song> queryAllWithoutTitle() {
        return select("kind < 2 AND (b IS NULL OR b = '')", null, "time DESC");
    }

    public List<Song> queryAllFormSong() {
        return select("kind = 0", null, "time DESC");
    }

    public List<Song> queryAllFormMV() {
        return select("kind = 1", null, "time DESC");
    }

    public List<Song> queryAllOfUserForm() {
        return select("kind < 2", null, "time DESC");
    }

    /** Each form, oldest first, with how many songs it holds. */
    public List<FavourItem> queryUserSongForm() {
        List<FavourItem> forms = new java.util.ArrayList<>();
        for (String[] row : columns("kind = 2", null, "time ASC")) {
            FavourItem item = new FavourItem(row[1]);
            item.setCount(queryCountByFormName(row[1]));
            forms.add(item);
        }
        return forms;
    }
}
