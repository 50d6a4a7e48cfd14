/*
 * Holds one recitation entry: author and title strings, each paired with a list of highlight
 * positions, lyric text with a count, and numeric size, popularity, song and vocal ids. All of it
 * is read and written only through plain getters and setters, with no checks or derived values.
 */
package com.vv51.mvbox.repository.entities.http;

import localization.Localized;

import java.util.List;

/**
 * @Description: 朗读信息
 */
public class ReciteInfo {
    /** 作者名 */
    @Localized
    private String authorName;
    /** 作者名的高亮位置 */
    private List<Integer> authorHighlight;

    private long fileSize;

    private long hotValue;

    @Localized(useIdiom = false)
    private String lyric;
    /**
     * Set independently of lyric; nothing here derives it from the lyric text or checks it against
     * that text.
     */
    private int lyricNum;

    @Localized(useIdiom = false)
    private String name;
    /** 名称的高亮位置 */
    private List<Integer> objNameHighlight;
    private long songID;
    private int vocalID;

    /**
     * Returns the stored list itself, so edits by the caller change this object; null until
     * setAuthorHighlight runs.
     */
    public List<Integer> getAuthorHighlight() {
        return authorHighlight;
    }

    public String getAuthorName() {
        return authorName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getHotValue() {
        return hotValue;
    }

    public String getLyric() {
        return lyric;
    }

    public int getLyricNum() {
        return lyricNum;
    }

    public String getName() {
        return name;
    }

    /**
     * Same sharing as getAuthorHighlight: the caller gets the live list, or null if never set.
     */
    public List<Integer> getObjNameHighlight() {
        return objNameHighlight;
    }

    public long getSongID() {
        return songID;
    }

    public int getVocalID() {
        return vocalID;
    }

    public void setAuthorHighlight(List<Integer> authorHighlight) {
        this.authorHighlight = authorHighlight;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setHotValue(long hotValue) {
        this.hotValue = hotValue;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void setLyricNum(int lyricNum) {
        this.lyricNum = lyricNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObjNameHighlight(List<Integer> objNameHighlight) {
        this.objNameHighlight = objNameHighlight;
    }

    public void setSongID(long songID) {
        this.songID = songID;
    }

    public void setVocalID(int vocalID) {
        this.vocalID = vocalID;
    }
}
