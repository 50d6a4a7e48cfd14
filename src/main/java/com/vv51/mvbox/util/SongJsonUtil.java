package com.vv51.mvbox.util;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

/**
 * A song in the JSON form that chat messages and shares carry: the keys Song.setNetSongToJson
 * reads, so that toJson and fillFromJson give back the same song.
 */
public class SongJsonUtil {

    public static void fillFromJson(Song song, JSONObject json) {
        Song.setNetSongToJson(song, json);
    }

    public static Song toSong(JSONObject json) {
        Song song = SongFactory.createSong(true);
        fillFromJson(song, json);
        return song;
    }

    /** The song's JSON; null for a null song. */
    public static JSONObject toJson(Song song) {
        if (song == null) {
            return null;
        }
        NetSong net = song.toNet();
        JSONObject json = new JSONObject();
        json.put("songID", net.getKscSongID());
        json.put("CDNPiclink1", net.getPhotoBig());
        json.put("piclink1", net.getPiclink1());
        json.put("vocalID", net.getVocalID());
        json.put("accompaniment_state", net.getAccompaniment_state());
        json.put("original_state", net.getOriginal_state());
        json.put("copyright", net.getCopyright());
        json.put("artistID", net.getSingerId());
        json.put("KSCLink", net.getKscUrl());
        json.put("accompanyLink", net.getSongUrl());
        json.put("fileMV", net.getMvUrl());
        json.put("fileOL", net.getOLUrl());
        json.put("name", net.getFileTitle());
        json.put("pinYinInitial", net.getPinYinName());
        json.put("producer", net.getProducer());
        json.put("singerName", net.getSinger());
        json.put("songSource", net.getSongSrc());
        json.put("playNum", net.getPlayNum());
        json.put("priority", net.getPriority());
        json.put("isMXHC", net.getIsMXHC());
        json.put("authFlag", net.getAuthFlag());
        json.put("fileSize", net.getFileSize());
        json.put("filePic", net.getPhotoSmall());
        json.put("accompanyLink_Md5", net.getFileMd5());
        json.put("subtitlesColorFlag", net.getSubtitlesColorFlag());
        json.put("subtitlesColor", net.getSubtitlesColor());
        json.put("userAccompany", net.getUserAccompany());
        json.put("accompanyUserID", net.getAccompanyUserID());
        json.put("accompanyNickName", net.getAccompanyNickName());
        json.put("MIDUrl", net.getMIDUrl());
        json.put("isMID", net.getIsMID());
        json.put("isReading", Song.isReadingValue(song));
        json.put("maker", net.getMaker());
        json.put("author", net.getAuthor());
        json.put("midFlag", net.getMidFlag());
        json.put("tagBeginTimeMs", net.getTagBeginTimeMs());
        json.put("tagEndTimeMs", net.getTagEndTimeMs());
        json.put("imgUrl", net.getImgUrl());
        return json;
    }

    /** The JSON of the song whose share parameters (Song.fromBundle) the bundle holds. */
    public static JSONObject toJson(Bundle shareParams) {
        return toJson(Song.fromBundle(shareParams));
    }

    /**
     * The network address of a song's photo: photoBig may hold "url;localPath", of which the part
     * before ';' is the address.
     */
    public static String getPhotoUrl(Context context, String photoBig) {
        if (StringUtils.isEmpty(photoBig)) {
            return photoBig;
        }
        int separator = photoBig.indexOf(';');
        return separator < 0 ? photoBig : photoBig.substring(0, separator);
    }
}
