/*
 * Extends GiftCommonInfo with a list of lucky-gift continuation entries and a flag recording where
 * that list came from, which defaults to false.
 */
package com.vv51.mvbox.gift.bean;

import com.vv51.mvbox.repository.entities.http.LuckyGiftContinueInfo;

import java.util.ArrayList;

public class RoomLuckyGiftInfo extends GiftCommonInfo{
    private ArrayList<LuckyGiftContinueInfo> continuArray;

    /**
     * 中奖连击数组是否来自本地，默认为false
     */
    private boolean mIsContinueArrayFromLocal;

    public ArrayList<LuckyGiftContinueInfo> getContinuArray() {
        return continuArray;
    }

    public boolean isContinueArrayFromLocal() {
        return mIsContinueArrayFromLocal;
    }

    public void setContinuArray(ArrayList<LuckyGiftContinueInfo> continuArray) {
        this.continuArray = continuArray;
    }

    /**
     * Stores the argument directly into mIsContinueArrayFromLocal, so isContinueArrayFromLocal
     * returns exactly what was passed here.
     */
    public void setIsContinueArrayFromServer(boolean isContinueArrayFromServer) {
        this.mIsContinueArrayFromLocal = isContinueArrayFromServer;
    }
}
