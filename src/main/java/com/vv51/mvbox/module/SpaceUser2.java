package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

/** A visitor of a user's space (the visitors request's "spaceUser" rows). */
public class SpaceUser2 {

    private String nickName;
    /** Set on the row the visitors page appends at the configured limit (not a visitor). */
    @JSONField(serialize = false, deserialize = false)
    private DataLimitCfgItem bindDataLimitItem;

    public static SpaceUser2 fromJson(JSONObject json) {
        return json.toJavaObject(SpaceUser2.class);
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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
