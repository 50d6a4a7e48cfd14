/*
 * Decorates a Song as a reading by wrapping it. The overrides that ask where the song lives, how
 * it converts, how it fills from a Bundle or string, and its stat types all go to the wrapped
 * song. The reading identity (isReadSong, toReading, getTypeEnum) is answered here. The reading's
 * own fields, such as text id, music path and background pictures, are stored only on this object.
 * Song methods not overridden here run on this object's own inherited state, not on the wrapped
 * song's.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;

import java.util.ArrayList;

/** A reading (recited text): wraps the song and carries the text and its background music. */
public class ReadingSong extends Song {
    /**
     * The wrapped song that every delegating override below calls. It must be non-null before any
     * of those overrides runs.
     */
    private final Song mSong;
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
    private int textType;

    /**
     * Stores the given song as is. The reading fields start at their defaults until their setters
     * are called.
     */
    public ReadingSong(Song song) {
        mSong = song;
    }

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

    public int getTextType() {
        return textType;
    }

    /**
     * Always true, so callers can tell a reading apart from a plain song without checking its
     * class.
     */
    @Override
    public boolean isReadSong() {
        return true;
    }

    /**
     * Returns this same object, so nothing is copied and changes through the result affect this
     * reading.
     */
    @Override
    public ReadingSong toReading() {
        return this;
    }

    /**
     * The statistics record type is the wrapped song's, not a reading-specific value.
     */
    @Override
    public String getStatIORecordType() {
        return mSong.getStatIORecordType();
    }

    @Override
    public String getStatIOZpSourceType() {
        return mSong.getStatIOZpSourceType();
    }

    /**
     * Matches the SONG_READING case of SongFactory.decorate, which is the case that builds this
     * class.
     */
    @Override
    public ESongDecorator getTypeEnum() {
        return ESongDecorator.SONG_READING;
    }

    /**
     * Bundle data fills the wrapped song only. The reading fields, such as musicPath or textId,
     * are not read from the bundle here.
     */
    @Override
    protected void fillFromBundle(Bundle bundle) {
        mSong.fillFromBundle(bundle);
    }

    @Override
    protected String fillString() {
        return mSong.fillString();
    }

    /**
     * Local or net is the wrapped song's answer. A reading over a NetSong reports what that
     * NetSong reports.
     */
    @Override
    public boolean isLocal() {
        return mSong.isLocal();
    }

    @Override
    public boolean isNet() {
        return mSong.isNet();
    }

    /**
     * Returns whatever the wrapped song's toLocal returns, not this reading.
     */
    @Override
    public LocalSong toLocal() {
        return mSong.toLocal();
    }

    @Override
    public NetSong toNet() {
        return mSong.toNet();
    }
}
