package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MusicHotSingerRsp extends Rsp {
    /** The hot singers, each in SingerInfo's JSON form (the field's name is a guess). */
    private List<JSONObject> artists;

    public List<JSONObject> getArtists() {
        return artists;
    }

    public void setArtists(List<JSONObject> artists) {
        this.artists = artists;
    }
}
