/*
 * Holds the outcome of one gift send. It is filled by chained setters, each of which stores one
 * value and returns the same object, so a sender can build the whole result in one expression. The
 * only getter in the class is isFlowCardAnim, so the other values are write-only from here.
 */
package com.vv51.mvbox.gift.bean;

import com.vv51.mvbox.home.gift.IGiftManager;

/** The outcome of one gift or flower send, handed to IGiftManager.OnGiftOperateListener.onSendSuccess. */
public class GiftSendRspBean {

    /**
     * Every field keeps its Java default (0, false or null) until its setter runs, so a reader
     * cannot tell an unset id from an id of zero.
     */
    private long giftId;
    private long userPackID;
    private long count;
    private boolean succeed;
    private boolean prop;
    private boolean yuebiNoEnough;
    /**
     * Null until setResult runs. succeed is a separate flag, and no setter keeps the two in
     * agreement.
     */
    private IGiftManager.SendGiftState result;
    private String errorMsg;
    private long giftLogID;
    private boolean flowCardAnim;

    public GiftSendRspBean setGiftId(long giftId) {
        this.giftId = giftId;
        return this;
    }

    public GiftSendRspBean setUserPackID(long userPackID) {
        this.userPackID = userPackID;
        return this;
    }

    public GiftSendRspBean setCount(long count) {
        this.count = count;
        return this;
    }

    public GiftSendRspBean setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public GiftSendRspBean setProp(boolean prop) {
        this.prop = prop;
        return this;
    }

    public GiftSendRspBean setYuebiNoEnough(boolean yuebiNoEnough) {
        this.yuebiNoEnough = yuebiNoEnough;
        return this;
    }

    public GiftSendRspBean setResult(IGiftManager.SendGiftState result) {
        this.result = result;
        return this;
    }

    public GiftSendRspBean setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public GiftSendRspBean setGiftLogID(long giftLogID) {
        this.giftLogID = giftLogID;
        return this;
    }

    /** The send was a flow card, played with its own animation. */
    public GiftSendRspBean setFlowCardAnim(boolean flowCardAnim) {
        this.flowCardAnim = flowCardAnim;
        return this;
    }

    public boolean isFlowCardAnim() {
        return flowCardAnim;
    }
}
