/*
 * Reduces catalog gift entries to id, name and type. It does this either by copying a GiftInfoBean
 * list field by field or by building one bean from values the caller gives.
 */
package com.vv51.mvbox.gift.bean;

import com.vv51.mvbox.repository.entities.GiftInfoBean;

import java.util.ArrayList;
import java.util.List;

/** A gift of the catalog reduced to its id, name and type. */
public class GiftSimplifiedBean {

    private long giftId;
    private String giftName;
    private int giftType;

    /**
     * Always returns a new list: a null input gives an empty list. Each entry yields one bean in
     * input order, duplicates included.
     */
    public static List<GiftSimplifiedBean> transformGiftBeanList(List<GiftInfoBean> list) {
        List<GiftSimplifiedBean> beans = new ArrayList<>();
        if (list != null) {
            for (GiftInfoBean info : list) {
                GiftSimplifiedBean bean = new GiftSimplifiedBean();
                bean.giftId = info.getGiftId();
                bean.giftName = info.getGiftName();
                bean.giftType = info.getGiftType();
                beans.add(bean);
            }
        }
        return beans;
    }

    public static GiftSimplifiedBean of(long giftId, String giftName, int giftType) {
        GiftSimplifiedBean bean = new GiftSimplifiedBean();
        bean.giftId = giftId;
        bean.giftName = giftName;
        bean.giftType = giftType;
        return bean;
    }
}
