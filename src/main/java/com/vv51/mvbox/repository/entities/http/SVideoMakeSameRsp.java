package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.SmartVideoSong;

/**
 * A page of the videos made with a song (makeSameList): the videos, the cursor of the next page
 * and whether there is one, and the song. The field names are guesses, as the sticker prop's
 * page has them (the server's answer is not in the tree).
 */
public class SVideoMakeSameRsp extends SmartVideoPageRsp {
    private SmartVideoSong song;

    public SmartVideoSong getSong() {
        return song;
    }

    public void setSong(SmartVideoSong song) {
        this.song = song;
    }
}
