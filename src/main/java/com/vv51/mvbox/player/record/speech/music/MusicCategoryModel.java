/*
 * Data of one tab: a server category's id and name, or a device-music tab flagged local.
 */
package com.vv51.mvbox.player.record.speech.music;

import com.vv51.mvbox.vvbase.IUnProguard;

/** A tab of the speech music screen: a server category of music, or the device's own music. */
public class MusicCategoryModel implements IUnProguard {

    private long songCategoryId;
    private String songCategoryName;
    private boolean local;

    /**
     * A local tab keeps id 0 and has only a name; local has no setter, so within this code only
     * this factory sets it.
     */
    public static MusicCategoryModel local(String name) {
        MusicCategoryModel model = new MusicCategoryModel();
        model.songCategoryName = name;
        model.local = true;
        return model;
    }

    public long getSongCategoryId() {
        return songCategoryId;
    }

    public String getSongCategoryName() {
        return songCategoryName;
    }

    public boolean isLocal() {
        return local;
    }

    public void setSongCategoryId(long songCategoryId) {
        this.songCategoryId = songCategoryId;
    }

    public void setSongCategoryName(String songCategoryName) {
        this.songCategoryName = songCategoryName;
    }
}
