package com.vv51.mvbox.vvlive.bean;

/** The best-voice entry of a song: its lyric (ksc) song and whether it is a reading. */
public class BestVoiceInfo {
    private String kscSongID;
    private boolean reading;

    public String getKscSongID() { return kscSongID; }
    public void setKscSongID(String kscSongID) { this.kscSongID = kscSongID; }
    public boolean isReading() { return reading; }
    public void setReading(boolean reading) { this.reading = reading; }
}
