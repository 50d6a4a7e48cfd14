package jq;

import com.vv51.mvbox.gift.bean.RoomLuckyGiftInfo;

/** The lucky gift the room's light is on was sent to a lit user: the gift and how many. */
public class LuckyGiftLightUpEvent {
    private final RoomLuckyGiftInfo giftInfo;
    private final int count;

    public LuckyGiftLightUpEvent(RoomLuckyGiftInfo giftInfo, int count) {
        this.giftInfo = giftInfo;
        this.count = count;
    }
}
