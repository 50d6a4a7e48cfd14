/*
 * Bean describing a song chosen by a user in the mic queue, plus two helpers: one reads an "avId"
 * value from the song's JSON extension text, and one classifies the song as local when it has no
 * id.
 */
package com.vv51.mvbox.kroom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.util.StringUtils;

/**
 * 麦序上展示的选的歌曲
 */
public class MicUserChooseSong {

    private String mSongName;

    private String mSinger;

    private String mSingerName;

    private String mSongExt;

    private long mSongId;

    private String mPath;

    public String getSongName() {
        return mSongName;
    }

    public void setSongName(String songName) {
        mSongName = songName;
    }

    public String getSinger() {
        return mSinger;
    }

    public void setSinger(String singer) {
        mSinger = singer;
    }

    public String getSingerName() {
        return mSingerName;
    }

    public void setSingerName(String singerName) {
        mSingerName = singerName;
    }

    public String getSongExt() {
        return mSongExt;
    }

    public void setSongExt(String songExt) {
        mSongExt = songExt;
    }

    public long getSongId() {
        return mSongId;
    }

    public void setSongId(long songId) {
        mSongId = songId;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    /**
     * Static, so callers can pass any ext string such as getSongExt(); returns null for null or
     * empty input, otherwise the "avId" field of the parsed JSON object, which is null if that key
     * is absent.
     */
    public static String getAvId(String songExt){
        if(StringUtils.isNotEmpty(songExt)){
            JSONObject jsonObject = JSON.parseObject(songExt);
            return jsonObject.getString("avId");
        }
        return null;
    }

    /**
     * Zero is the default long value, so a song whose id was never set counts as local.
     */
    public boolean isLocal(){
        return mSongId == 0;
    }
}
