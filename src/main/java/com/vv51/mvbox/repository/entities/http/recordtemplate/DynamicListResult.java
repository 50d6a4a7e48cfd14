/*
 * Serializable holder for one dynamic resource entry of a recording template. It carries identity
 * and download fields (id, name, URL, MD5 and cover) plus integer values for default flag,
 * version, operation state, operator and position. It has only getters and setters and, unlike
 * BackgroundListResult, no id-presence check.
 */
package com.vv51.mvbox.repository.entities.http.recordtemplate;

import java.io.Serializable;

/**
 * 录制作品数据返回
 */
public class DynamicListResult implements Serializable {
    /**
     * Fixed version id for Java serialization. Changing it breaks reading instances that were
     * serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    private String cover;
    private long dynamicId;
    private String dynamicMd5;
    private String dynamicName;
    private String dynamicUrl;
    /**
     * 是否默认
     */
    private int isDefault;
    /**
     * 动态资源版本号
     */
    private int versionNum;
    private int opState;//操作状态
    private int operatorId;//操作者ID
    private int position;// 位置

    /**
     * 动态封面
     */
    public String getCover() {
        return cover;
    }

    /**
     * 动态id
     */
    public long getDynamicId() {
        return dynamicId;
    }

    /**
     * 动态md5
     */
    public String getDynamicMd5() {
        return dynamicMd5;
    }

    /**
     * 动态名称
     */
    public String getDynamicName() {
        return dynamicName;
    }

    public String getDynamicUrl() {
        return dynamicUrl;
    }

    /**
     * @return 是否默认
     */
    public int getIsDefault() {
        return isDefault;
    }

    /**
     * 操作状态
     */
    public int getOpState() {
        return opState;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public int getPosition() {
        return position;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDynamicId(long dynamicId) {
        this.dynamicId = dynamicId;
    }

    public void setDynamicMd5(String dynamicMd5) {
        this.dynamicMd5 = dynamicMd5;
    }

    public void setDynamicName(String dynamicName) {
        this.dynamicName = dynamicName;
    }

    public void setDynamicUrl(String dynamicUrl) {
        this.dynamicUrl = dynamicUrl;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setOpState(int opState) {
        this.opState = opState;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

}
