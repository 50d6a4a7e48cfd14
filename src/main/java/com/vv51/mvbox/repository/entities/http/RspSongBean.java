package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvbase.IUnProguard;

import localization.Localized;

/**
 * One song of a global ranking list (musicList): its name and singer, shown in the rank's rows (the
 * JSON names are guesses, as the music box's song rows name them).
 */
public class RspSongBean implements IUnProguard {

    @Localized
    private String name;
    @Localized
    private String singerName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }
}
