/*
 * Plain data holder for one high-rank gift display entry: amounts, sender and receiver names,
 * rank, room, message, image and animation, with a display type that defaults to OTHERS and a
 * counter of showings left.
 */
package com.vv51.mvbox.kroom.show.presenter.HighRankGift;

public class ShowHighRankGiftInfo {

    public long amount;
    public long userId;
    public String name;
    public String senderName;
    public String receiverName;
    public int rank;
    public AnimType animType;//动画类型
    public HighRankGiftInfoType type = HighRankGiftInfoType.OTHERS;//信息类型
    public int priority;
    public long roomId;
    public String message;
    public int remainingShows = 0;
    public String imageUrl;
    public int repeatCount = 0;
    public boolean highlighted = false;

    /**
     * True only while remainingShows is positive, so a fresh entry with the default 0 reports none
     * left.
     */
    public boolean hasRemainingShows() {
        return remainingShows > 0;
    }

    public static enum AnimType {
        HIT_BOSS
    }

    public static enum HighRankGiftInfoType {
        OTHERS,
        RICH_MESSAGE,
        RICH_MESSAGE_1,
        RICH_MESSAGE_2,
        HIDE_ENGINE_TEXT,
        COMMON_PACK_PROP
    }

}
