/*
 * Carries a list of channel messages. fastjson binds the "result" JSON array to a list of
 * ChannelMessageBean, on top of the shared Rsp fields. The list is null, not empty, when the key
 * is absent, so callers should check it before iterating.
 */
package com.vv51.mvbox.repository.entities.http.channel;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.repository.entities.http.ChannelMessageBean;
import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class ChannelMessagePullRsp extends Rsp {

    @JSONField(name = "result")
    private List<ChannelMessageBean> result;

    public List<ChannelMessageBean> getResult() {
        return result;
    }

    public void setResult(List<ChannelMessageBean> result) {
        this.result = result;
    }
}
