package com.vv51.mvbox.gift.bean;

/** A gift that may be a blind box: the box it comes from and the gift it is. */
public interface IBlindBox {

    long getBoxID();

    long getGiftID();

    boolean isCommonGift();
}
