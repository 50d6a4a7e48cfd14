package com.vv51.mvbox.vvlive.master.proto.rsp;

import com.vv51.mvbox.gift.bean.GiftInfo;

import java.util.ArrayList;
import java.util.List;

/** A list of gifts as the gift panels read it; the converters fill it from other gift lists. */
public class GetGiftRsp extends VVProtoRsp {
    public List<GiftInfo> gifts = new ArrayList<>();
}
