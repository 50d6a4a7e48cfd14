/*
 * Generic response body that extends Rsp with many optional payload slots of one type T, plus
 * paging values and several lists with a fixed element type. Each getter returns the stored
 * reference and each setter replaces it, with no copying or checks; hasMore() is the one method
 * that derives a value. Which slot a response fills is not decided here, so a caller reads the
 * slot it expects, and slots that were never set are null.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * A single type argument serves every T slot, so one instance can hold data, result, dataList and
 * the other slots together only if they all share that type.
 */
public class BaseData<T> extends Rsp {
    private T data;
    private T result;
    private T adInfo;
    private T categoryList;
    /**
     * isEnd and hasMore are kept as raw ints; only hasMore gets a boolean reading, through
     * hasMore().
     */
    private int isEnd;
    private int hasMore;
    private T readList;
    private T statusCode;
    private T myReadList;
    private T workCollections;
    private T dataList;
    private T textList;
    private String nextPageToken;//页码token
    private T topicList;
    private T classifyList;
    private T avList;
    private T users;
    private T textMaterialList;
    private T queryLiveAuthInfo;
    private T smartVideoResultList;
    /**
     * A plain int, so it reads 0 both when the count was zero and when it was never set.
     */
    private int count;

    /**
     * Typed as TopicColumn regardless of T.
     */
    private TopicColumn parentColumn;

    /**
     * This list and the three below it have LuckyBagOriginConfig elements whatever T is, and each
     * is null until set.
     */
    private List<LuckyBagOriginConfig> goldConfig;

    private List<LuckyBagOriginConfig> winPrizeConfig;

    private List<LuckyBagOriginConfig> fansLevelConfig;

    private List<LuckyBagOriginConfig> durationConfig;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public T getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(T adInfo) {
        this.adInfo = adInfo;
    }

    public T getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(T categoryList) {
        this.categoryList = categoryList;
    }

    public int getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(int isEnd) {
        this.isEnd = isEnd;
    }

    /**
     * Returns the raw flag; a caller testing it directly should agree with hasMore(), which treats
     * only 1 as true.
     */
    public int getHasMore() {
        return hasMore;
    }

    /**
     * Tests for exactly 1, so 0, 2 or -1 all read as false; since the int field defaults to 0, a
     * response that never set hasMore reports false.
     */
    public boolean hasMore() {
        return hasMore == 1;
    }

    public void setHasMore(int hasMore) {
        this.hasMore = hasMore;
    }

    public T getReadList() {
        return readList;
    }

    public void setReadList(T readList) {
        this.readList = readList;
    }

    public T getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(T statusCode) {
        this.statusCode = statusCode;
    }

    public T getMyReadList() {
        return myReadList;
    }

    public void setMyReadList(T myReadList) {
        this.myReadList = myReadList;
    }

    public T getWorkCollections() {
        return workCollections;
    }

    public void setWorkCollections(T workCollections) {
        this.workCollections = workCollections;
    }

    public T getDataList() {
        return dataList;
    }

    public void setDataList(T dataList) {
        this.dataList = dataList;
    }

    public T getTextList() {
        return textList;
    }

    public void setTextList(T textList) {
        this.textList = textList;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public T getTopicList() {
        return topicList;
    }

    public void setTopicList(T topicList) {
        this.topicList = topicList;
    }

    public T getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(T classifyList) {
        this.classifyList = classifyList;
    }

    public T getAvList() {
        return avList;
    }

    public void setAvList(T avList) {
        this.avList = avList;
    }

    public T getUsers() {
        return users;
    }

    public void setUsers(T users) {
        this.users = users;
    }

    public T getTextMaterialList() {
        return textMaterialList;
    }

    public void setTextMaterialList(T textMaterialList) {
        this.textMaterialList = textMaterialList;
    }

    public T getQueryLiveAuthInfo() {
        return queryLiveAuthInfo;
    }

    public void setQueryLiveAuthInfo(T queryLiveAuthInfo) {
        this.queryLiveAuthInfo = queryLiveAuthInfo;
    }

    public T getSmartVideoResultList() {
        return smartVideoResultList;
    }

    public void setSmartVideoResultList(T smartVideoResultList) {
        this.smartVideoResultList = smartVideoResultList;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public TopicColumn getParentColumn() {
        return parentColumn;
    }

    public void setParentColumn(TopicColumn parentColumn) {
        this.parentColumn = parentColumn;
    }

    public List<LuckyBagOriginConfig> getWinPrizeConfig() {
        return winPrizeConfig;
    }

    public void setWinPrizeConfig(List<LuckyBagOriginConfig> winPrizeConfig) {
        this.winPrizeConfig = winPrizeConfig;
    }

    public List<LuckyBagOriginConfig> getFansLevelConfig() {
        return fansLevelConfig;
    }

    public void setFansLevelConfig(List<LuckyBagOriginConfig> fansLevelConfig) {
        this.fansLevelConfig = fansLevelConfig;
    }

    public List<LuckyBagOriginConfig> getDurationConfig() {
        return durationConfig;
    }

    public void setDurationConfig(List<LuckyBagOriginConfig> durationConfig) {
        this.durationConfig = durationConfig;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object.
     */
    public List<LuckyBagOriginConfig> getGoldConfig() {
        return goldConfig;
    }

    public void setGoldConfig(List<LuckyBagOriginConfig> goldConfig) {
        this.goldConfig = goldConfig;
    }
}
