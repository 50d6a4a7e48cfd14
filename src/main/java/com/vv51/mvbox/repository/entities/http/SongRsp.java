/*
 * Parses a song reply and turns it into a NetSong. Fastjson fills the declared fields directly.
 * Because the class implements ExtraProcessable, fastjson hands every other key to processExtra,
 * which stores it in songJson. toSong then serializes the declared fields to JSON, lays the stored
 * extra keys over them, fills a new NetSong from the merged object and finally sets its KSC url.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.deserializer.ExtraProcessable;
import com.vv51.mvbox.module.NetSong;
import com.vv51.mvbox.module.Song;
import com.vv51.mvbox.module.SongFactory;

public class SongRsp extends Rsp implements ExtraProcessable {
    // The song's other keys (songID, name, singerName, ...) as the server sent them, for toSong.
    private final JSONObject songJson = new JSONObject();
    private boolean available;
    private String KSCLink;
    private String kscLinkMd5;
    private int original_state;
    private int accompaniment_state;
    private int copyright;
    private int reading;

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getKSCLink() {
        return KSCLink;
    }

    public void setKSCLink(String KSCLink) {
        this.KSCLink = KSCLink;
    }

    public String getKscLinkMd5() {
        return kscLinkMd5;
    }

    public void setKscLinkMd5(String kscLinkMd5) {
        this.kscLinkMd5 = kscLinkMd5;
    }

    public int getOriginal_state() {
        return original_state;
    }

    public void setOriginal_state(int original_state) {
        this.original_state = original_state;
    }

    public int getAccompaniment_state() {
        return accompaniment_state;
    }

    public void setAccompaniment_state(int accompaniment_state) {
        this.accompaniment_state = accompaniment_state;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public int isReading() {
        return reading;
    }

    public void setReading(int reading) {
        this.reading = reading;
    }

    @Override
    public void processExtra(String key, Object value) {
        // Runs once per key that matches no declared field; if a key arrives twice, the later
        // value replaces the earlier one.
        songJson.put(key, value);
    }

    public Song toSong() {
        // The cast throws ClassCastException if createSong(true) returns anything other than a
        // NetSong.
        NetSong netSong = (NetSong) SongFactory.createSong(true);
        JSONObject jsonObject = (JSONObject) JSON.toJSON(this);
        // putAll runs after toJSON, so an extra key with the same name as a declared field
        // overrides that field's value.
        jsonObject.putAll(songJson);
        Song.setNetSongToJson(netSong, jsonObject);
        // Runs after setNetSongToJson, so the KSCLink field decides the KSC url whatever the
        // merged JSON gave.
        netSong.setKscUrl(getKSCLink());
        return netSong;
    }
}
