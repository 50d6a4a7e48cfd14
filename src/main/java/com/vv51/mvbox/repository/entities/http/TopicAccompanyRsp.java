package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class TopicAccompanyRsp extends Rsp {
    /** The topic's songs, each in the net song's JSON form (Song.setNetSongToJson; the field's name is a guess). */
    private List<JSONObject> songs;

    public List<JSONObject> getSongs() {
        return songs;
    }

    public void setSongs(List<JSONObject> songs) {
        this.songs = songs;
    }
}
