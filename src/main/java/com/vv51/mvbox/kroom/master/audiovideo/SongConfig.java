package com.vv51.mvbox.kroom.master.audiovideo;

import com.vv51.mvbox.module.Song;

/**
 * A song the K-room song player is asked to play, with how it is played: where it was chosen
 * (song source), the play type (1: played for the room), the function it was chosen for (-1:
 * none), the inviter's chorus part, the lyric colour and whether it is sung in real-time chorus; for
 * the chat room's song player also the play list it came from (its sub type: 2 the uploaded songs,
 * else the downloaded ones) and its place in that list.
 */
public class SongConfig {

    private Song song;
    private int songSource;
    private int type;
    private int funcType = -1;
    private int inviterChorusPart;
    private String subtitlesColor;
    private boolean realTime;
    private int subType;
    private int position;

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

    /** The kind of play list the song was played from (the list's sub type). */
    public int getListType() {
        return subType;
    }

    /** The song's place in its play list. */
    public int getPosition() {
        return position;
    }

    public String getSongName() {
        return song != null ? song.getFileTitle() : null;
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

        public Builder setSubType(int subType) {
            config.subType = subType;
            return this;
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public SongConfig build() {
            return config;
        }
    }
}
