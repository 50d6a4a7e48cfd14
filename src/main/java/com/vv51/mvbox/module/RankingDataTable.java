package com.vv51.mvbox.module;

public class RankingDataTable {
    private int type;
    private BridgeStats stats;
    private int sendMode;
    private boolean send;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BridgeStats getStats() {
        return stats;
    }

    public int getSendMode() {
        return sendMode;
    }

    public boolean isSend() {
        return send;
    }
}
