/*
 * Describes a K room title background. Text and image getters resolve by language: first the entry
 * for the current language in the matching i18n map, then the entry for the default language, and
 * then the plain field. getFileName builds a file name from a hash of the resolved name, the image
 * and the update time, with the image's extension appended.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.base.util.StringFormatUtil;

import java.io.Serializable;
import java.util.Map;

import tracker.ActivityTracker;

import com.vv51.mvbox.kroom.master.pay.ImageKeys;

/**
 * K房房间标题背景图的数据结构类
 */

public class KRoomConfigTitleBean implements Serializable {

    /**最大宽度格子数*/
    private int widthCount;
    /**覆盖宽度格子数*/
    private int coverWidth;
    /**覆盖高度格子数*/
    private int coverHeight;
    /**覆盖位置*/
    private int coverPose;
    /**背景是否需要覆盖*/
    private int isCover;
    /**标题ID*/
    private long titleID;
    /**标题名称*/
    private String titleName;
    /*标题名称多国语*/
    private Map<String, String> titleNameI18n;
    /**标题描述*/
    private String titleDesc;
    /*标题描述多国语*/
    private Map<String, String> titleDescI18n;
    /**更新时间*/
    private long updateTime;
    /**标题背景图*/
    private String titleImg;
    /*标题背景图多国语*/
    private Map<String, String> titleImgI18n;
    /**排序字段*/
    private int sortOrder;
    /**节日结束时间*/
    private long showEndTime;

    public int getWidthCount() {
        return widthCount;
    }

    public int getCoverWidth() {
        return coverWidth;
    }

    public int getCoverHeight() {
        return coverHeight;
    }

    public int getCoverPose() {
        return coverPose;
    }

    public int getIsCover() {
        return isCover;
    }

    public long getTitleID() {
        return titleID;
    }

    /**
     * Example: with map {"en": "A"}, current language "zh" and default "en", the result is "A". If
     * neither key is present, titleName is returned. A key that is present but maps to null
     * returns null.
     */
    public String getTitleName() {

        if (null != titleNameI18n) {
            String currentLanguage = ActivityTracker.getCurrentLanguage();
            String defaultLanguage = StringFormatUtil.getInstance().getDefaultLanguage();

            if (titleNameI18n.containsKey(currentLanguage)) {
                return titleNameI18n.get(currentLanguage);
            } else if (titleNameI18n.containsKey(defaultLanguage)) {
                return titleNameI18n.get(defaultLanguage);
            }
        }

        return titleName;
    }

    public Map<String, String> getTitleNameI18n() {
        return titleNameI18n;
    }

    /**
     * Uses the same lookup order as getTitleName: current language, then default language, then
     * titleDesc.
     */
    public String getTitleDesc() {

        if (null != titleDescI18n) {
            String currentLanguage = ActivityTracker.getCurrentLanguage();
            String defaultLanguage = StringFormatUtil.getInstance().getDefaultLanguage();

            if (titleDescI18n.containsKey(currentLanguage)) {
                return titleDescI18n.get(currentLanguage);
            } else if (titleDescI18n.containsKey(defaultLanguage)) {
                return titleDescI18n.get(defaultLanguage);
            }
        }

        return titleDesc;
    }

    public Map<String, String> getTitleDescI18n() {
        return titleDescI18n;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * Uses the same lookup order. getExtionName and getFileName use this resolved value, so a
     * different language's image gives a different file name.
     */
    public String getTitleImg() {

        if (null != titleImgI18n) {
            String currentLanguage = ActivityTracker.getCurrentLanguage();
            String defaultLanguage = StringFormatUtil.getInstance().getDefaultLanguage();

            if (titleImgI18n.containsKey(currentLanguage)) {
                return titleImgI18n.get(currentLanguage);
            } else if (titleImgI18n.containsKey(defaultLanguage)) {
                return titleImgI18n.get(defaultLanguage);
            }
        }

        return titleImg;
    }

    public Map<String, String> getTitleImgI18n() {
        return titleImgI18n;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public long getShowEndTime() {
        return showEndTime;
    }

    public void setWidthCount(int widthCount) {
        this.widthCount = widthCount;
    }

    public void setCoverWidth(int coverWidth) {
        this.coverWidth = coverWidth;
    }

    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
    }

    public void setCoverPose(int coverPose) {
        this.coverPose = coverPose;
    }

    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }

    public void setTitleID(long titleID) {
        this.titleID = titleID;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleNameI18n(Map<String, String> titleNameI18n) {
        this.titleNameI18n = titleNameI18n;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public void setTitleDescI18n(Map<String, String> titleDescI18n) {
        this.titleDescI18n = titleDescI18n;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setTitleImg(String titleImg) {
        this.titleImg = titleImg;
    }

    public void setTitleImgI18n(Map<String, String> titleImgI18n) {
        this.titleImgI18n = titleImgI18n;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setShowEndTime(long showEndTime) {
        this.showEndTime = showEndTime;
    }

    /**
     * Returns the text from the last dot onward, including the dot. For example "bg/title.png"
     * gives ".png", and a value with no dot gives an empty string. getTitleImg must not return
     * null here.
     */
    private String getExtionName() {
        if(getTitleImg().lastIndexOf(".")!=-1) {
            String extionName = getTitleImg().substring(getTitleImg().lastIndexOf("."));
            return extionName;
        }else {
            return "";
        }
    }

    /**
     * Name, image and time are joined into one string before hashing. For example name "A", image
     * "x.png" and time 5 give the hash of "Ax.png5" followed by ".png". A changed updateTime
     * therefore yields a new file name.
     */
    public String getFileName() {
        return ImageKeys.hash(getTitleName()+getTitleImg()+getUpdateTime())+getExtionName();
    }

    private static final long serialVersionUID = 1L;
}
