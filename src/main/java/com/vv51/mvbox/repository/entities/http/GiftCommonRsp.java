package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.gift.bean.GiftCommonInfo;

import java.util.List;

public class GiftCommonRsp extends Rsp {
    private int result;
    // The list's JSON name is not in the tree: "giftList" is a guess.
    private List<GiftCommonInfo> giftList;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public List<GiftCommonInfo> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<GiftCommonInfo> giftList) {
        this.giftList = giftList;
    }
}
