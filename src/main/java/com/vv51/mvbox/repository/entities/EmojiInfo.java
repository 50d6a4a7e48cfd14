/*
 * Describes one emoji or expression entry: image and motion URLs, timestamps, operator, sort
 * order, state and a list of ExpressionResultInfo details. configType decides between the two
 * kinds tested by isNormalType and isPropsType. Everything else is plain storage with getters and
 * setters.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

public class EmojiInfo {
    private int emotID;
    private String name;
    private String emotUrl;
    private String motionUrl;
    private long createTime;
    private long updateTime;
    private long operatorId;
    private int sortNum;
    private int stateData;
    /**
     * Held as given. It is null until set, and the getter does not replace null with an empty
     * list.
     */
    private List<ExpressionResultInfo> resultDetails;
    private long time;

    public short getConfigType() {
        return configType;
    }

    public void setConfigType(short configType) {
        this.configType = configType;
    }

    public short getUseType() {
        return useType;
    }

    public void setUseType(short useType) {
        this.useType = useType;
    }

    /**
     * 1 is the normal kind and 2 the props kind. The default 0, or any other value, makes both
     * checks false.
     */
    private short configType;

    /**
     * Only stored and returned; no logic here reads it.
     */
    private short useType;

    public int getEmotID() {
        return emotID;
    }

    public void setEmotID(int emotID) {
        this.emotID = emotID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmotUrl() {
        return emotUrl;
    }

    public void setEmotUrl(String emotUrl) {
        this.emotUrl = emotUrl;
    }

    public String getMotionUrl() {
        return motionUrl;
    }

    public void setMotionUrl(String motionUrl) {
        this.motionUrl = motionUrl;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(long operatorId) {
        this.operatorId = operatorId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public int getStateData() {
        return stateData;
    }

    public void setStateData(int stateData) {
        this.stateData = stateData;
    }

    public List<ExpressionResultInfo> getResultDetails() {
        return resultDetails;
    }

    public void setResultDetails(List<ExpressionResultInfo> resultDetails) {
        this.resultDetails = resultDetails;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * True only when configType is exactly 1.
     */
    public boolean isNormalType(){
        return configType==1;
    }

    /**
     * True only when configType is exactly 2, so at most one of the two checks holds at a time.
     */
    public boolean isPropsType(){
        return configType==2;
    }

}
