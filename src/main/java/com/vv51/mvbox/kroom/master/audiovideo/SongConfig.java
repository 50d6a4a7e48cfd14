package com.vv51.mvbox.kroom.master.audiovideo;

import com.vv51.mvbox.module.Song;

/**
 * A song the K-room song player is asked to play, with how it is played: where it was chosen
 * (song source), the play type (1: played for the room), the function it was chosen for (-1:
 * none), the inviter's chorus part, the lyric colour and whether it is sung in real-time chorus.
 */
public class SongConfig {

    private Song song;
    private int songSource;
    private int type;
    private int funcType = -1;
    private int inviterChorusPart;
    private String subtitlesColor;
    private boolean realTime;

    public static Builder builder() {
        return new Builder();
    }

    public Song getSong() {
        return song;
    }

    public int getSongSource() {
        return songSource;
    }

    public int getType() {
        return type;
    }

    public int getFuncType() {
        return funcType;
    }

    public int getInviterChorusPart() {
        return inviterChorusPart;
    }

    public String getSubtitlesColor() {
        return subtitlesColor;
    }

    public boolean isRealTime() {
        return realTime;
    }

    public static class Builder {
        private final SongConfig config = new SongConfig();

        public Builder setSong(Song song) {
            config.song = song;
            return this;
        }

        public Builder setSongSource(int songSource) {
            config.songSource = songSource;
            return this;
        }

        public SongConfig build() {
            return config;
        }
    }
}
