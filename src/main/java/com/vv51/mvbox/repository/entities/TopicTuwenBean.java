/*
 * Topic feed item for an image-and-text post, holding text, images, counters, location and
 * highlight data as plain fields. It overrides three base accessors so that shared topic code
 * reads this post's fields: the formatted create time comes from publishTimeStr, the user id from
 * userId and the user photo from photo. The location is treated as clickable only when
 * canLocationClick finds the click flag set and both lat and lon nonzero.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSONArray;
import com.vv51.mvbox.repository.entities.http.TuwenImageBean;

import java.util.List;

public class TopicTuwenBean extends BaseTopicBean {
    private String address;
    /**
     * The browse count is kept as a String while the other counters are int, so it cannot be
     * summed or compared numerically without parsing.
     */
    private String browseNum;
    private int commentNum;
    private String cursor;
    private String gradeUrl;
    /**
     * The image list is stored by reference and may be null; the setter keeps the caller's list,
     * so later changes to that list show here.
     */
    private List<TuwenImageBean> imageInfo;
    private int isPraised;
    /**
     * lat and lon drive canLocationClick; mapLat and mapLon are a separate pair that the check
     * never reads.
     */
    private double lat;
    private int level;
    private String location;
    private int locationClick;
    private double lon;
    /**
     * Follow click flag, exposed through isFollowClicked and setFollowClicked rather than get/set
     * names.
     */
    private boolean mFollowClicked;
    private double mapLat;
    private double mapLon;
    /**
     * Highlight data is held as raw fastjson arrays, with no parsing into typed objects.
     */
    private JSONArray objTitleHighlight;
    private JSONArray objTopicHighlight;
    private String photo;
    private int praiseNum;
    private int privateUpload;
    /**
     * Publish time string, also returned unchanged by getCreateTimeByFormat.
     */
    private String publishTimeStr;
    private int removeType;
    private int shareNum;
    private int state;
    private String textInfo;
    private int tuwenId;
    private String userId;

    public String getAddress() {
        return this.address;
    }

    public String getBrowseNum() {
        return this.browseNum;
    }

    public int getCommentNum() {
        return this.commentNum;
    }

    /**
     * Returns publishTimeStr as given instead of formatting a time, so the result is null when
     * that field was never set.
     */
    @Override
    public String getCreateTimeByFormat() {
        return this.publishTimeStr;
    }

    public String getCursor() {
        return this.cursor;
    }

    public String getGradeUrl() {
        return this.gradeUrl;
    }

    public List<TuwenImageBean> getImageInfo() {
        return this.imageInfo;
    }

    public int getIsPraised() {
        return this.isPraised;
    }

    public double getLat() {
        return this.lat;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLocation() {
        return this.location;
    }

    public int getLocationClick() {
        return this.locationClick;
    }

    public double getLon() {
        return this.lon;
    }

    public double getMapLat() {
        return this.mapLat;
    }

    public double getMapLon() {
        return this.mapLon;
    }

    public JSONArray getObjTitleHighlight() {
        return this.objTitleHighlight;
    }

    public JSONArray getObjTopicHighlight() {
        return this.objTopicHighlight;
    }

    public String getPhoto() {
        return this.photo;
    }

    public int getPraiseNum() {
        return this.praiseNum;
    }

    public int getPrivateUpload() {
        return this.privateUpload;
    }

    public String getPublishTimeStr() {
        return this.publishTimeStr;
    }

    public int getRemoveType() {
        return this.removeType;
    }

    public int getShareNum() {
        return this.shareNum;
    }

    public int getState() {
        return this.state;
    }

    public String getTextInfo() {
        return this.textInfo;
    }

    public int getTuwenId() {
        return this.tuwenId;
    }

    /**
     * getUserID and getUserId both return userId. This one overrides the base accessor so that
     * generic topic code sees the same value as the bean accessor.
     */
    @Override
    public String getUserID() {
        return this.userId;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * The user photo seen by shared topic code is this post's photo field.
     */
    @Override
    public String getUserPhoto() {
        return this.photo;
    }

    public boolean isFollowClicked() {
        return this.mFollowClicked;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrowseNum(String browseNum) {
        this.browseNum = browseNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setFollowClicked(boolean mFollowClicked) {
        this.mFollowClicked = mFollowClicked;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public void setImageInfo(List<TuwenImageBean> imageInfo) {
        this.imageInfo = imageInfo;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public void setObjTitleHighlight(JSONArray objTitleHighlight) {
        this.objTitleHighlight = objTitleHighlight;
    }

    public void setObjTopicHighlight(JSONArray objTopicHighlight) {
        this.objTopicHighlight = objTopicHighlight;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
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

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTextInfo(String textInfo) {
        this.textInfo = textInfo;
    }

    public void setTuwenId(int tuwenId) {
        this.tuwenId = tuwenId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Needs locationClick to be exactly 1 and both lat and lon to be nonzero. Example:
     * locationClick 1, lat 31.2 and lon 0.0 give false, so a point on the equator or the prime
     * meridian counts as having no location. locationClick 2 gives false whatever the coordinates.
     */
    public boolean canLocationClick() {
        return this.locationClick == 1 && this.lon != 0.0 && this.lat != 0.0;
    }
}
