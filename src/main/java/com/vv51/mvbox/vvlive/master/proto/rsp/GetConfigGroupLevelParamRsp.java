/*
 * Builds the list of group-count choices for one gift from the configured entries. It keeps only
 * the entries whose giftID equals the requested ID. It falls back to a single
 * SelectGroupGiftCountItem.defaultItem() when nothing is configured or nothing matches, so the
 * returned list is never empty.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

import java.util.ArrayList;
import java.util.List;

import gift.SelectGroupGiftCountItem;

public class GetConfigGroupLevelParamRsp extends VVProtoRsp {

    public List<GetConfigGroupLevelParamBean> list;

    /**
     * Keeps the entries in their configured order. For example, with entries for gifts 5, 7 and 7,
     * a request for 7 gives two items and a request for 9 gives one default item. The long color
     * is cast to int, which keeps only its low 32 bits. imgUrlPc and colorPc are not used here.
     */
    public List<SelectGroupGiftCountItem> getSelectGroupGiftCountItemList(long giftID) {
        List<SelectGroupGiftCountItem> list = new ArrayList<>();
        if (this.list == null || this.list.size() == 0) {
            list.add(SelectGroupGiftCountItem.defaultItem());
            return list;
        }
        for (GetConfigGroupLevelParamBean bean : this.list) {
            if (bean.isWithinLimits(giftID)) {
                list.add(new SelectGroupGiftCountItem(bean.context, bean.groupCount, bean.imgUrl, (int) bean.color, bean.effectID));
            }
        }
        if (list.size() == 0) {
            list.add(SelectGroupGiftCountItem.defaultItem());
        }
        return list;
    }

    public static class GetConfigGroupLevelParamBean {
        public int giftID;
        public String context;
        public int groupCount;
        public String imgUrl;
        public long color;
        public String effectID;
        public String imgUrlPc;
        public long colorPc;

        public boolean isWithinLimits(long giftId) {
            // 礼物与传入的礼物ID相同就在范围内
            return giftID == giftId;
        }
    }
}
