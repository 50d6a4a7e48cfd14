package com.vv51.mvbox.module;

public class SongFactory {

    public static Song create(boolean isNet) {
        return isNet ? new NetSong() : new LocalSong();
    }

    public static Song createSong(boolean isNet) {
        return create(isNet);
    }

    /** Wraps song in the decorator the type names; NONE gives the song itself. */
    public static Song decorate(ESongDecorator type, Song song) {
        switch (type) {
            case SONG_ACTIVITY:
                return new ActivitySong(song);
            case SONG_READING:
                return new ReadingSong(song);
            default:
                return song;
        }
    }
}
