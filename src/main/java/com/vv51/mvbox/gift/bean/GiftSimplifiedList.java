package com.vv51.mvbox.gift.bean;

import java.util.List;

/** The simplified gifts of one gift list, with the list's type. */
public class GiftSimplifiedList {

    private int type;
    private List<GiftSimplifiedBean> list;

    public void setType(int type) {
        this.type = type;
    }

    public void setList(List<GiftSimplifiedBean> list) {
        this.list = list;
    }
}
