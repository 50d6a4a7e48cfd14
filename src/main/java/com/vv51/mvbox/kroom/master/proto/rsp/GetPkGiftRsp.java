/*
 * Response with three arrays: duration options and the gift lists for anchor and guest.
 */
package com.vv51.mvbox.kroom.master.proto.rsp;

import com.vv51.mvbox.vvlive.master.proto.rsp.VVProtoRsp;

public class GetPkGiftRsp extends VVProtoRsp {
    public PkGiftDuration[] duration;
    public PKGiftInfo[] anchorGift;
    public PKGiftInfo[] guestGift;

    /**
     * Both nested classes are inner, not static, so constructing one in code needs an enclosing
     * GetPkGiftRsp instance.
     */
    public class PkGiftDuration {
        public int id;//时间档位id
        public int pkTimeDuration;//时间档位秒数
        public String description;//时间档位描述
    }

    public class PKGiftInfo {
        public int giftID;//礼物ID
        public String smallImage;//小贺图片
        public long diamondPrice;
    }
}
