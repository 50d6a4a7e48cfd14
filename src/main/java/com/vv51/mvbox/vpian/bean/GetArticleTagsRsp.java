package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/** The server's answer to the article tags; no caller reads more than the common head. */
public class GetArticleTagsRsp extends VVProtoRsp {
}
