package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

/** A visit to one of a user's works (the work visitors request's "visitorList" rows). */
public class WorkVisitor {
    private String sortNo;
    private String nickName;
    /** The visited work's title. */
    private String title;
    /** Set on the row the visitors page appends at the configured limit (not a visit). */
    @JSONField(serialize = false, deserialize = false)
    private DataLimitCfgItem bindDataLimitItem;

    public String getSortNo() {
        return sortNo;
    }

    public void setSortNo(String sortNo) {
        this.sortNo = sortNo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(serialize = false, deserialize = false)
    public DataLimitCfgItem getBindDataLimitItem() {
        return bindDataLimitItem;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setBindDataLimitItem(DataLimitCfgItem bindDataLimitItem) {
        this.bindDataLimitItem = bindDataLimitItem;
    }
}
