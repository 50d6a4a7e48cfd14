package com.vv51.mvbox.repository.entities.http;

/** The room red packet settings (getHongBaoConfig); the answer's field name is a guess. */
public class RedPacketConfigRsp extends Rsp {
    private RedPacketConfigListBean result;

    public RedPacketConfigListBean getResult() {
        return result;
    }

    public void setResult(RedPacketConfigListBean result) {
        this.result = result;
    }
}
