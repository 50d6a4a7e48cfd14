package com.vv51.mvbox.animtext.bean;

import com.alibaba.fastjson.JSONObject;

/** The lyric a cover's animated text shows, kept in the text's JSON under "lyric". */
public class AnimTextLyricInfo {
    private String lyric;

    public String getLyric() {
        return lyric;
    }

    /** The lyric, as the record template's lyric view names it. */
    public String getLyricContent() {
        return lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public void copyFrom(AnimTextLyricInfo other) {
        if (other != null) {
            lyric = other.lyric;
        }
    }

    public void fromJson(JSONObject jsonObj) {
        lyric = jsonObj.getString("lyric");
    }

    public void toJson(JSONObject jsonObj) {
        jsonObj.put("lyric", lyric);
    }
}
