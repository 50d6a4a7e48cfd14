package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.vvlive.bean.MuchMicMediaConfigBean;

import java.util.List;

/** The stream settings of a many-mic live per layout, in two sets (v2 for HD-capable devices). */
public class LiveMuchMicPushInfo {
    private List<MuchMicMediaConfigBean> v1;
    private List<MuchMicMediaConfigBean> v2;

    public List<MuchMicMediaConfigBean> getV1() { return v1; }
    public void setV1(List<MuchMicMediaConfigBean> v1) { this.v1 = v1; }
    public List<MuchMicMediaConfigBean> getV2() { return v2; }
    public void setV2(List<MuchMicMediaConfigBean> v2) { this.v2 = v2; }
}
