package com.vv51.mvbox.module;

import com.obleria.base.model.UserInfo;
import com.vv51.mvbox.repository.entities.GiftInfoBean;

/**
 * A package of the past-gift player's queues (PastGiftPresenter): a gift just sent (the gift, its
 * file, the sender and how long it shows; type 1 small, 2 big with its VAP file) or a past gift
 * (its stats; type 2 mini, 3 to 5 big animation).
 */
public class RankingDataTable {
    private int type;
    private BridgeStats stats;
    private int sendMode;
    private boolean send;
    public String filePath;
    public GiftInfoBean giftInfo;
    public UserInfo userInfo;
    public long duration;

    /** A past gift's package: types 3 to 5 play the big animation, the others the mini one. */
    public static RankingDataTable of(BridgeStats stats) {
        RankingDataTable table = new RankingDataTable();
        table.stats = stats;
        table.type = stats.giftType >= 3 && stats.giftType <= 5 ? stats.giftType : 2;
        return table;
    }

    public int getType() {
        return type;
    }

    /** A package of a sent gift plays as its type: 2 (big) is the VAP send. */
    public void setType(int type) {
        this.type = type;
        this.sendMode = type;
        this.send = true;
    }

    public BridgeStats getStats() {
        return stats;
    }

    public boolean hasStats() {
        return stats != null;
    }

    public int getSendMode() {
        return sendMode;
    }

    public boolean isSend() {
        return send;
    }
}
