/*
 * Holds one picture-and-text post as received over HTTP: its text and highlight data, images,
 * location, topic and moderation state, on top of the fields inherited from BaseTuwenBean. Most
 * members only store and return values. A few boolean helpers turn numeric codes into yes/no
 * answers. getImageInfo and getTextInfo return a non-null default in place of a missing value, so
 * callers can use them without null checks.
 */
package com.vv51.mvbox.repository.entities.http;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TuwenBean extends BaseTuwenBean implements Serializable {
    /**
     * Fixed version id: changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private long tuwenId;
    private String textInfo;
    /**
     * Kept as a raw fastjson JSONArray rather than typed objects, so callers must read its
     * elements themselves.
     */
    private JSONArray highLightTextInfo;
    private String highLightColor;
    private String browseNum;
    /**
     * Read by isTuwenValid (1) and isTuwenNotPass (2); any other value makes both return false.
     */
    private short state;
    private List<TuwenImageBean> imageInfo;
    private String pendant;
    private double lon;
    private double lat;
    private double mapLat;
    private double mapLon;
    private String address;
    private long topicId;
    private String topicName;
    private String publishTimeStr;
    private int level;
    private int privateUpload;
    /**
     * Read by isTuwenDelByOfficial (1) and isTuwenDelBySelf (0). Because an unset int is 0, a
     * fresh bean reports deleted-by-self until this is set.
     */
    private int removeType;
    private int locationClick;

    /**
     * All three conditions must hold, and the coordinates are compared exactly against zero. For
     * example, locationClick=1, lon=116.4, lat=0 gives false, and so does locationClick=2 with
     * both coordinates set.
     */
    public boolean canLocationClick() {
        return locationClick == 1 && lon != 0 && lat != 0;
    }

    public String getAddress() {
        return address;
    }

    public String getBrowseNum() {
        return browseNum;
    }

    public String getHighLightColor() {
        return highLightColor;
    }

    public JSONArray getHighLightTextInfo() {
        return highLightTextInfo;
    }

    public List<TuwenImageBean> getImageInfo() {
        // When nothing is stored, a new empty list is created on each call. Items added to that
        // list are not kept; setImageInfo must be used to attach images.
        return imageInfo == null ? new ArrayList<TuwenImageBean>() : imageInfo;
    }

    public double getLat() {
        return lat;
    }

    public int getLevel() {
        return level;
    }

    public int getLocationClick() {
        return locationClick;
    }

    public double getLon() {
        return lon;
    }

    public double getMapLat() {
        return mapLat;
    }

    public double getMapLon() {
        return mapLon;
    }

    public String getPendant() {
        return pendant;
    }

    public int getPrivateUpload() {
        return privateUpload;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public int getRemoveType() {
        return removeType;
    }

    public short getState() {
        return state;
    }

    public String getTextInfo() {
        // A null text is returned as "", so length and display calls need no null check.
        return textInfo == null ? "" : textInfo;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public long getTuwenId() {
        return tuwenId;
    }

    /**
     * getIsPraised is inherited from BaseTuwenBean; only the value 1 counts as praised.
     */
    public boolean isPraised() {
        return getIsPraised() == 1;
    }

    public boolean isPrivate() {
        // Only the value 1 means private; 0 or any other value reads as public.
        return privateUpload == 1;
    }

    public boolean isTuwenDelByOfficial() {
        return removeType == 1;
    }

    public boolean isTuwenDelBySelf() {
        return removeType == 0;
    }

    public boolean isTuwenNotPass() {
        return state == 2;
    }

    public boolean isTuwenValid() {
        return state == 1;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setHighLightColor(String highLightColor) {
        this.highLightColor = highLightColor;
    }

    public void setHighLightTextInfo(JSONArray highLightTextInfo) {
        this.highLightTextInfo = highLightTextInfo;
    }

    public void setImageInfo(List<TuwenImageBean> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocationClick(int locationClick) {
        this.locationClick = locationClick;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMapLat(double mapLat) {
        this.mapLat = mapLat;
    }

    public void setMapLon(double mapLon) {
        this.mapLon = mapLon;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setPrivateUpload(int privateUpload) {
        this.privateUpload = privateUpload;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public void setRemoveType(int removeType) {
        this.removeType = removeType;
    }

    public void setState(short state) {
        this.state = state;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTuwenId(long tuwenId) {
        this.tuwenId = tuwenId;
    }
}
