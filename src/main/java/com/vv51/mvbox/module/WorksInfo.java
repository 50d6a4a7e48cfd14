package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.SongJsonUtil;

public class WorksInfo {
    /** the work's JSON as the server sent it */
    private JSONObject json;

    public void initFromJSONOjbect(JSONObject json) {
        this.json = json;
    }

    /** A work of a discover list ("spaceAvs"): its JSON as the server sent it. */
    public void initFromDiscover(JSONObject json) {
        initFromJSONOjbect(json);
    }

    /** The work as a net song, filled from its JSON. */
    public Song createSong() {
        Song song = SongFactory.createSong(true);
        if (json != null) {
            SongJsonUtil.fillFromJson(song, json);
        }
        return song;
    }
}
