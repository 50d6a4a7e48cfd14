package com.vv51.mvbox.module;

import java.util.ArrayList;

public class ReadingSong {
    private long songId;
    private int speechSongType;
    private String musicPath;
    private String songUrl;
    private String AVID;
    private String speechSongName;
    private String textId;
    private ArrayList<SpeechPicInfo> bgPics;
    private String kscSongID;
    private int speechRecordType;

    public long getSongId() {
        return songId;
    }

    public int getSpeechSongType() {
        return speechSongType;
    }

    public void setSpeechSongType(int speechSongType) {
        this.speechSongType = speechSongType;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getAVID() {
        return AVID;
    }

    public void setAVID(String AVID) {
        this.AVID = AVID;
    }

    public String getSpeechSongName() {
        return speechSongName;
    }

    public void setSpeechSongName(String speechSongName) {
        this.speechSongName = speechSongName;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public void setBgPics(ArrayList<SpeechPicInfo> bgPics) {
        this.bgPics = bgPics;
    }

    public void setKscSongID(String kscSongID) {
        this.kscSongID = kscSongID;
    }

    public int getSpeechRecordType() {
        return speechRecordType;
    }
}
