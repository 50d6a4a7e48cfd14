/*
 * Holds one recorded K-room song's details as plain fields. The file name, title, visibility and
 * try count can be changed here, while the song, path, room id and room name have getters only.
 */
package com.vv51.mvbox.kroom.pubulish;

import com.vv51.mvbox.module.Song;

/** A song recorded in a K-room, waiting to be saved and published: the file, the room, the tries. */
public class KRoomRecordSong {
    private Song song;
    private String recordPath;
    private String recordFileName;
    private String songTitle;
    private boolean visible;
    private long roomId;
    private String roomName;
    /**
     * Only stored and returned; nothing in this class counts, raises or bounds it.
     */
    private int tryCount;

    public Song getSong() {
        return song;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public void setSongTitle(String songTitle) {
        this.songTitle = songTitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getTryCount() {
        return tryCount;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }
}
