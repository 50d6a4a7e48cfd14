/*
 * Holds the free-gift state for one gift.
 */
package com.vv51.mvbox.vvlive.master.proto.rsp;

public class FreeGiftItemInfo {
    // 免费礼物ID
    public int GiftID;
    // 免费礼物倒计时
    public int CountDown;
    // 剩余免费礼物数量
    public int GiftLeft;
    // 已领取次数
    public int Counter;
    // 免费礼物文字描述
    public String GiftTxt;
}
