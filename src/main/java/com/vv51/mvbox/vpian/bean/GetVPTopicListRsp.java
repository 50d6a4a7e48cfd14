package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/**
 * The article topic list answer; one Info per topic.
 */
public class GetVPTopicListRsp extends VVProtoRsp {
    public static class Info {
        public String topicName;
    }
}
