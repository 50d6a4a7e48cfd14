package com.vv51.mvbox.media.record;

/**
 * A recorder's status (UBRecorder.getRecordStatus): whether it records a reading rather than a
 * song.
 */
public class HomeDataTable {

    private final boolean readSong;

    public HomeDataTable(boolean readSong) {
        this.readSong = readSong;
    }

    public boolean isReadSong() {
        return readSong;
    }
}
