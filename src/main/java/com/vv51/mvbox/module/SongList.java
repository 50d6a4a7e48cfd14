/*
 * Holds one playlist's state: its songs, position counters, list type, title, cover (as an image
 * URL or a Bitmap), form id, play index, type and flags. Every member is a plain accessor. The
 * nested SongListFlags tests bit flags against an int mask.
 */
package com.vv51.mvbox.module;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class SongList {
    private int currentPos;
    /**
     * Kept apart from the raw list field below. Setting one never changes the other.
     */
    private List<Song> songs;
    private int currentIndex;
    private int currentPosition;
    /**
     * A raw ArrayList, so its elements are untyped and callers must cast what they read.
     */
    private ArrayList list;
    private int listType;
    private String title;
    private String imageUrl;
    /**
     * Holds the Bitmap reference itself. No copy or recycling happens here.
     */
    private Bitmap coverBitmap;
    private String formId;
    private int playIndex;
    private int type;
    private int flags;

    public int getCurrentPos() {
        return currentPos;
    }

    public List<Song> getSongs() {
        return songs;
    }

    public void setSongs(List<Song> songs) {
        this.songs = songs;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList getList() {
        return list;
    }

    public void setList(ArrayList list) {
        this.list = list;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Bitmap getCoverBitmap() {
        return coverBitmap;
    }

    public void setCoverBitmap(Bitmap coverBitmap) {
        this.coverBitmap = coverBitmap;
    }

    public String getFormId() {
        return formId;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A bit mask meant for SongListFlags.hasFlag.
     */
    public int getFlags() {
        return flags;
    }

    public static class SongListFlags {
        /**
         * True only when every bit of flag is set in flags. For flag 0b0110 and flags 0b0111, the
         * AND is 0b0110, which equals flag, so the result is true. For flags 0b0100, the AND is
         * 0b0100, so the result is false. A flag of 0 always gives true.
         */
        public static boolean hasFlag(int flag, int flags) {
            return (flags & flag) == flag;
        }
    }
}
