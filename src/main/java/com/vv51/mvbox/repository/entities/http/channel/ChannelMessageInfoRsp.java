/*
 * Wraps one ChannelMessageInfo under the response's "result" key, on top of the shared Rsp fields.
 * result stays null when the key is missing.
 */
package com.vv51.mvbox.repository.entities.http.channel;

import com.alibaba.fastjson.annotation.JSONField;
import com.vv51.mvbox.repository.entities.http.Rsp;

public class ChannelMessageInfoRsp extends Rsp {
    @JSONField(name = "result")
    private ChannelMessageInfo result;

    public ChannelMessageInfo getResult() {
        return result;
    }

    public void setResult(ChannelMessageInfo result) {
        this.result = result;
    }
}
