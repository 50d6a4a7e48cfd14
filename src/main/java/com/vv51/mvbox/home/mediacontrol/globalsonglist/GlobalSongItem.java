package com.vv51.mvbox.home.mediacontrol.globalsonglist;

import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.Spaceav;

/**
 * One row of the global play lists: a song, whether it is selected in multi-select, and whether
 * it is the song the global list manager is playing. An item without a song is the placeholder
 * row (item type 20).
 */
public class GlobalSongItem {

    public static final int ITEM_TYPE_SONG = 0;
    public static final int ITEM_TYPE_PLACEHOLDER = 20;

    /** Status of an item that can be played; 0 means it can't. */
    public static final int STATUS_PLAYABLE = 1;

    private final Song song;
    private final GlobalSongListManager manager;
    private boolean selected;
    private int status = STATUS_PLAYABLE;
    private Spaceav work;

    public GlobalSongItem(Song song) {
        this(song, GlobalSongListManager.getInstance());
    }

    public GlobalSongItem(Song song, GlobalSongListManager manager) {
        this.song = song;
        this.manager = manager;
    }

    public Song getSong() {
        return song;
    }

    /** The work the item's song was made from (a feed card's), if any. */
    public Spaceav getWork() {
        return work;
    }

    public void setWork(Spaceav work) {
        this.work = work;
    }

    public Song getSongInfo() {
        return song;
    }

    public int getItemType() {
        return song == null ? ITEM_TYPE_PLACEHOLDER : ITEM_TYPE_SONG;
    }

    public int getStatus() {
        return status;
    }

    public int getPlayableState() {
        return status;
    }

    public boolean isRestricted() {
        return status == 0;
    }

    /** The item whose comments stand for this one; none but the item itself. */
    public GlobalSongItem getCommentSource() {
        return null;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * notify tells whether the change comes from the user; the adapters notify themselves.
     */
    public void setSelectState(boolean selected, boolean notify) {
        this.selected = selected;
    }

    /** True while the manager is playing this item's song. */
    public boolean isPlaying() {
        if (song == null || manager == null || !manager.isPlaying()) {
            return false;
        }
        Song current = manager.getCurrentSong().getSong();
        return current != null && current.isSame(song);
    }
}
