package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The user titles of the config; Config is one title: its id and its badge image. */
public class GetConfigUserTitleRsp extends VVProtoRsp {

    public static class Config {
        public int ID;
        public String imgUrl;
    }
}
