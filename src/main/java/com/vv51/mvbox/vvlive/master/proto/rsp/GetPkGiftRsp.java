/*
 * Holds PK gift options: duration choices plus the anchor and guest gift arrays.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class GetPkGiftRsp extends VVProtoRsp {
    public PkGiftDuration[] duration;
    public PKGiftInfo[] anchorGift;
    public PKGiftInfo[] guestGift;

    /**
     * These inner classes are not static, so each instance needs an enclosing GetPkGiftRsp.
     */
    public class PkGiftDuration{
        public int id;
        public int pkTimeDuration;
        public String description;
    }
    public class PKGiftInfo{
        public String smallImage;
        public int giftID;
        public long diamondPrice;
    }
}
