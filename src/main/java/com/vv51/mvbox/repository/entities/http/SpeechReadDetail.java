/*
 * Holds one reading entry's fields for a list or share screen, with integer flags turned into
 * booleans by isCollection, isValid and isCategoryTitle. fromJsonForShare builds an instance from
 * a JSON string, reading only readId, readName and photoUrl and leaving every other field at its
 * Java default. oppositeState flips a 0/1 flag such as isCollection; setters apply the new value,
 * and nothing here keeps collectionNum in step with it.
 */
package com.vv51.mvbox.repository.entities.http;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import logging.Logger;

public class SpeechReadDetail {
    private static final Logger LOGGER = Logger.create(SpeechReadDetail.class);

    /**
     * Matches the value isCollection holds when not collected; isCollection() treats only 1 as
     * collected.
     */
    public static final int UN_COLLECT = 0;

    /**
     * 该cat id 为自定义的
     */
    public static final int READ_ID_CATEGORY = -1000;

    /**
     * The result is never null: each key is copied only when present, and any exception while
     * parsing or reading is logged and the partly filled instance is returned, so a bad string
     * gives readId 0 and a null name and URL.
     */
    @NonNull
    public static SpeechReadDetail fromJsonForShare(String json) {
        SpeechReadDetail detail = new SpeechReadDetail();
        try {
            JSONObject object = JSON.parseObject(json);
            if (object.containsKey("readId")) {
                detail.setReadId(object.getLongValue("readId"));
            }
            if (object.containsKey("readName")) {
                detail.setReadName(object.getString("readName"));
            }
            if (object.containsKey("photoUrl")) {
                detail.setPhotoUrl(object.getString("photoUrl"));
            }
        } catch (Exception e) {
            LOGGER.logException(e, "fromJsonForShare parse error");
        }
        return detail;
    }

    private long readId;
    /**
     * 分类id
     */
    private long readCategoryId;
    /**
     *  classifyName 标签名称
     */
    private String classifyName;
    /**
     * 状态 1：正常播出  0：禁止播出
     */
    private int state;


    private String readName;
    private String textDesc;
    private String photoUrl;

    private int textNum;

    /**
     * 是否已收藏该朗读 0：未收藏 1：已收藏
     */
    private int isCollection;

    private int collectionNum;


    /**
     * Toggles a 0/1 state value.
     */
    public static int oppositeState(int state) {
        // Maps 0 to 1 and 1 to 0; any other value also lands in 0..1, for example 2 gives 1, 5
        // gives 0 and -1 gives 0.
        return (state + 1) % 2;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getReadCategoryId() {
        return readCategoryId;
    }

    public long getReadId() {
        return readId;
    }

    public String getReadName() {
        return readName;
    }

    public int getState() {
        return state;
    }

    public String getTextDesc() {
        return textDesc;
    }

    public int getTextNum() {
        return textNum;
    }

    public boolean isCategoryTitle() {
        // True only when readId equals READ_ID_CATEGORY, that is -1000.
        return readId == READ_ID_CATEGORY;
    }

    public boolean isCollection() {
        return isCollection == 1;
    }

    public boolean isValid() {
        // Only state 1 counts as valid; 0 and any other value give false.
        return state == 1;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setReadCategoryId(long readCategoryId) {
        this.readCategoryId = readCategoryId;
    }

    public void setReadId(long readId) {
        this.readId = readId;
    }

    public void setReadName(String readName) {
        this.readName = readName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTextDesc(String textDesc) {
        this.textDesc = textDesc;
    }

    public void setTextNum(int textNum) {
        this.textNum = textNum;
    }
}
