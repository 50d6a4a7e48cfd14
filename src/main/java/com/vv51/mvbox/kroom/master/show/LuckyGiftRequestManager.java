package com.vv51.mvbox.kroom.master.show;

import com.vv51.mvbox.kroom.master.show.data.SendLuckyGiftRequestInfo;

import event.EventBus;
import events.CompatGiftEvent;

/**
 * Sends KShowMaster's lucky gifts to the room (each under the batch id and time of its batch) and
 * hands the room's gift answers on to the show bus on the master's handler thread.
 */
public class LuckyGiftRequestManager {

    private final KShowMaster mShowMaster;

    public LuckyGiftRequestManager(KShowMaster showMaster) {
        mShowMaster = showMaster;
    }

    public boolean sendLuckyGift(long requestId, long recverId, long giftId, String giftName, int calputil, int animatId,
                                 int giftPackCount, int timer, SendLuckyGiftRequestInfo requestInfo, String sourceFrom) {
        return mShowMaster.sendGiftReq(requestId, recverId, giftId, giftName, calputil, animatId, giftPackCount, timer,
                false, requestInfo.getTimeStamp(), giftPackCount, sourceFrom, null, requestInfo.getBatchId());
    }

    public void handleGift(CompatGiftEvent event) {
        EventBus.getInstance().post(event);
    }

    /** Nothing is queued here: each lucky gift goes out as it is sent. */
    public void reset() {
    }
}
