package com.vv51.mvbox.vvlive.master.proto.rsp;

/** The advert of the gift pack panel; PackAd is one such advert. */
public class GetPackAdRsp extends VVProtoRsp {

    public static class PackAd {
    }
}
