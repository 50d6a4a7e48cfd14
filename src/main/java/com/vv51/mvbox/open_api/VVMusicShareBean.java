/*
 * Serializable data holder for one share action: content fields (type, links, image, titles,
 * object and user ids), short-video and statistics fields, and the chosen target platform. It has
 * only plain getters and setters, with three exceptions. The object id is read back as an empty
 * string when it is null or empty, or parsed to a long. The page link is stored raw but always
 * read through the domain-share rewrite.
 */
package com.vv51.mvbox.open_api;

import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;

public class VVMusicShareBean implements Serializable {

    /**
     * Fixed serial version so instances written with Java serialization read back as the same
     * class version.
     */
    private static final long serialVersionUID = 1L;

    private int type;
    private String url;
    private String imageUrl;
    private String title;
    private String subTitle;
    private String subImageUrl;

    private String objectID;
    private String userID;
    private String olUrl;
    private String activeurl;
    private String origUrl;
    private String copyUrl;

    private String zoneLink;

    /**
     * Starts at a fixed non-empty default rather than null, so getSlogan returns that value until
     * setSlogan replaces it.
     */
    private String slogan = "-1111";

    private String miniPath;

    /**
     * Numeric id kept separately from the string userID; nothing in this class links the two.
     */
    private long zoneUserId;

    /**
     * Chosen sharing platform; it is kept apart from statOpenAPIType below, and each field has its
     * own setter.
     */
    private OpenAPIType openAPIType;

    private long topicId;

    /**
     * Short-video context carried along with the share; these fields are stored and returned
     * without checks.
     */
    private String smallVideoId;
    private long smallVideoPlayTime;
    private long smallVideoTotalTime;
    private String smallVideoTabName;
    private String smallVideoExpId;
    private String smallVideoRequestId;
    private String smallVideoAlogrName;
    private String smallVideoExpUserId;

    /**
     * Statistics fields describing where the share started; they are plain values with no derived
     * logic.
     */
    private String statShareFrom;
    private String statShareFromModule;
    private long groupId;

    private String statIOShareId;
    private String statIOShareTime;
    /**
     * Separate platform value used for statistics, set independently of openAPIType.
     */
    private OpenAPIType statOpenAPIType;

    public String getActiveurl() {
        return activeurl;
    }

    public String getCopyUrl() {
        return copyUrl;
    }

    public long getGroupId() {
        return groupId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Empty or null id gives 0; otherwise the string is parsed as a decimal long, so "123" gives
     * 123L, while a non-numeric id makes Long.parseLong throw NumberFormatException.
     */
    public long getLongObjectID() {
        return !StringUtils.isEmpty(getObjectID()) ? Long.parseLong(getObjectID()) : 0;
    }

    public String getMiniPath() {
        return miniPath;
    }

    /**
     * Never returns null: a null or empty id comes back as "", so callers can check with isEmpty
     * without a null test.
     */
    public String getObjectID() {
        return !StringUtils.isEmpty(objectID) ? objectID : "";
    }

    public String getOlUrl() {
        return olUrl;
    }

    public OpenAPIType getOpenAPIType() {
        return openAPIType;
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getSmallVideoAlogrName() {
        return smallVideoAlogrName;
    }

    public String getSmallVideoExpId() {
        return smallVideoExpId;
    }

    public String getSmallVideoExpUserId() {
        return smallVideoExpUserId;
    }

    public String getSmallVideoId() {
        return smallVideoId;
    }

    public long getSmallVideoPlayTime() {
        return smallVideoPlayTime;
    }

    public String getSmallVideoRequestId() {
        return smallVideoRequestId;
    }

    public String getSmallVideoTabName() {
        return smallVideoTabName;
    }

    public long getSmallVideoTotalTime() {
        return smallVideoTotalTime;
    }

    public String getStatIOShareId() {
        return statIOShareId;
    }

    public String getStatIOShareTime() {
        return statIOShareTime;
    }

    public OpenAPIType getStatOpenAPIType() {
        return statOpenAPIType;
    }

    public String getStatShareFrom() {
        return statShareFrom;
    }

    public String getStatShareFromModule() {
        return statShareFromModule;
    }

    public String getSubImageUrl() {
        return subImageUrl;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public long getTopicId() {
        return topicId;
    }

    public int getType() {
        return type;
    }

    /**
     * Rewrites on every call, so the result follows the current domain-share configuration. The
     * raw value stored by setUrl has no getter of its own.
     */
    public String getUrl() {
        return VVMusicDomainShareUtil.getDomainShare(url);
    }

    public String getUserID() {
        return userID;
    }

    public String getZoneLink() {
        return zoneLink;
    }

    public long getZoneUserId() {
        return zoneUserId;
    }

    public void setActiveurl(String activeurl) {
        this.activeurl = activeurl;
    }

    public void setCopyUrl(String copyUrl) {
        this.copyUrl = copyUrl;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMiniPath(String miniPath) {
        this.miniPath = miniPath;
    }

    /**
     * Any string is accepted here; it is only parsed when getLongObjectID is called.
     */
    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }

    public void setOlUrl(String olUrl) {
        this.olUrl = olUrl;
    }

    public void setOpenAPIType(OpenAPIType openAPIType) {
        this.openAPIType = openAPIType;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSmallVideoAlogrName(String smallVideoAlogrName) {
        this.smallVideoAlogrName = smallVideoAlogrName;
    }

    public void setSmallVideoExpId(String smallVideoExpId) {
        this.smallVideoExpId = smallVideoExpId;
    }

    public void setSmallVideoExpUserId(String smallVideoExpUserId) {
        this.smallVideoExpUserId = smallVideoExpUserId;
    }

    public void setSmallVideoId(String smallVideoId) {
        this.smallVideoId = smallVideoId;
    }

    public void setSmallVideoPlayTime(long smallVideoPlayTime) {
        this.smallVideoPlayTime = smallVideoPlayTime;
    }

    public void setSmallVideoRequestId(String smallVideoRequestId) {
        this.smallVideoRequestId = smallVideoRequestId;
    }

    public void setSmallVideoTabName(String smallVideoTabName) {
        this.smallVideoTabName = smallVideoTabName;
    }

    public void setSmallVideoTotalTime(long smallVideoTotalTime) {
        this.smallVideoTotalTime = smallVideoTotalTime;
    }

    public void setStatIOShareId(String statIOShareId) {
        this.statIOShareId = statIOShareId;
    }

    public void setStatIOShareTime(String statIOShareTime) {
        this.statIOShareTime = statIOShareTime;
    }

    public void setStatOpenAPIType(OpenAPIType statOpenAPIType) {
        this.statOpenAPIType = statOpenAPIType;
    }

    public void setStatShareFrom(String statShareFrom) {
        this.statShareFrom = statShareFrom;
    }

    public void setStatShareFromModule(String statShareFromModule) {
        this.statShareFromModule = statShareFromModule;
    }

    public void setSubImageUrl(String subImageUrl) {
        this.subImageUrl = subImageUrl;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the URL unchanged; the host rewrite happens only when getUrl reads it.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setZoneLink(String zoneLink) {
        this.zoneLink = zoneLink;
    }

    public void setZoneUserId(long zoneUserId) {
        this.zoneUserId = zoneUserId;
    }
}
