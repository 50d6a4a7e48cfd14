package com.vv51.mvbox.productionalbum;

/** The tabs of the song album's add page: the user's works, the clicked (downloaded) songs, favorites, recently played. */
public enum SongPageType {
    MY_WORK(0),
    ALREADY_DOWN(1),
    COLLECT_MUSIC(2),
    RECENT_PLAY(3);

    private final int type;

    SongPageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
