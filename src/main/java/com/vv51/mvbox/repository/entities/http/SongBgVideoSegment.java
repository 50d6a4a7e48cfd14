package com.vv51.mvbox.repository.entities.http;

/** One of a song's background videos, as the song's {@code songBgVideoUrl} list carries it. */
public class SongBgVideoSegment {

    private String bgVideoUrl;

    public String getBgVideoUrl() {
        return bgVideoUrl;
    }

    public void setBgVideoUrl(String bgVideoUrl) {
        this.bgVideoUrl = bgVideoUrl;
    }
}
