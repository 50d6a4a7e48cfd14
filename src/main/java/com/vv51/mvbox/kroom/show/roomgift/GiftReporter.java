package com.vv51.mvbox.kroom.show.roomgift;

import logging.Logger;

/**
 * Reports the gifts sent in rooms to the stat log: where the send came from, the gift's id, name
 * and type (its property ordinal) and how many were sent.
 */
public final class GiftReporter {

    private static final Logger log = Logger.create(GiftReporter.class);
    private static final GiftReporter INSTANCE = new GiftReporter();

    private GiftReporter() {
    }

    public static GiftReporter getInstance() {
        return INSTANCE;
    }

    public void reportSendGift(String source, long giftId, String giftName, int giftType, int count) {
        log.info("stat sendGift source=" + source + " giftId=" + giftId + " giftName=" + giftName
                + " giftType=" + giftType + " count=" + count);
    }

    /** A send named by its title first (a red packet's title, sent from source). */
    public void report(String title, long giftId, String source, int giftType, int count) {
        reportSendGift(source, giftId, title, giftType, count);
    }

    /** The source a live room gift page's sends are reported under: its page type's name (GIFT, GUARD_GIFT, ...). */
    public static String getPageSource(String pageName) {
        return "live_" + pageName.toLowerCase(java.util.Locale.ROOT);
    }

    /** The source a send is reported under: the gift type the sender used. */
    public String toSource(int giftType) {
        return String.valueOf(giftType);
    }

    /** Who receives the gift about to be sent. */
    public void recordReceiver(String source, long receiverId, int receiverType) {
        log.info("stat giftReceiver source=" + source + " receiverId=" + receiverId + " receiverType=" + receiverType);
    }

    /** The gift about to be sent and from where (the room or work id). */
    public void recordGift(String source, long giftId, String fromId, int giftKind, int count) {
        log.info("stat gift source=" + source + " giftId=" + giftId + " fromId=" + fromId + " giftKind=" + giftKind
                + " count=" + count);
    }

    /** A gift or pack picked in the list: from where, its id and name, its position and type. */
    public void reportGiftSelect(String source, long giftId, String giftName, int position, int giftType) {
        log.info("stat giftSelect source=" + source + " giftId=" + giftId + " giftName=" + giftName
                + " position=" + position + " giftType=" + giftType);
    }

    /** A knapsack item used: from where, the user's pack id and name, its type and the panel's source. */
    public void reportPackUse(String source, long userPackId, String packName, int packType, String reportSource) {
        log.info("stat packUse source=" + source + " userPackId=" + userPackId + " packName=" + packName
                + " packType=" + packType + " reportSource=" + reportSource);
    }
}
