package com.vv51.mvbox.vpian.bean;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

/** The server's answer to an article's config; no caller reads more than the common head. */
public class GetVpArticleConfigRsp extends VVProtoRsp {
}
