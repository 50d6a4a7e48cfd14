/*
 * Holds one category: a long id, its name and description, two photo URLs and an int photoType,
 * each with a plain getter and setter and no checks.
 */
package com.vv51.mvbox.repository.entities.http;

public class SpeechCategory {
    /**
     * bigPhotoUrl and smallPhotoUrl are stored separately, and photoType is not used to choose
     * between them anywhere here.
     */
    private String bigPhotoUrl;
    private int photoType;
    private String smallPhotoUrl;
    private String textCategoryDesc;
    /**
     * The id is a long, while the other numeric field, photoType, is an int, so the id can hold
     * values above 2147483647.
     */
    private long textCategoryId;
    private String textCategoryName;

    public String getBigPhotoUrl() {
        return this.bigPhotoUrl;
    }

    public int getPhotoType() {
        return this.photoType;
    }

    public String getSmallPhotoUrl() {
        return this.smallPhotoUrl;
    }

    public String getTextCategoryDesc() {
        return this.textCategoryDesc;
    }

    public long getTextCategoryId() {
        return this.textCategoryId;
    }

    public String getTextCategoryName() {
        return this.textCategoryName;
    }

    public void setBigPhotoUrl(String bigPhotoUrl) {
        this.bigPhotoUrl = bigPhotoUrl;
    }

    public void setPhotoType(int photoType) {
        this.photoType = photoType;
    }

    public void setSmallPhotoUrl(String smallPhotoUrl) {
        this.smallPhotoUrl = smallPhotoUrl;
    }

    public void setTextCategoryDesc(String textCategoryDesc) {
        this.textCategoryDesc = textCategoryDesc;
    }

    public void setTextCategoryId(long textCategoryId) {
        this.textCategoryId = textCategoryId;
    }

    public void setTextCategoryName(String textCategoryName) {
        this.textCategoryName = textCategoryName;
    }
}
