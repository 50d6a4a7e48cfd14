/*
 * Collects the three values through chained setters and makes a WealthLevelParam from them; a
 * value never set goes in as 0 or null.
 */
package com.vv51.mvbox.dialog.wealthlevel;

/** Builds a WealthLevelParam. */
public class WealthLevelParamBuilder {

    private int type;
    private String moneyLevel;
    private String surpassMsg;

    public WealthLevelParamBuilder setType(int type) {
        this.type = type;
        return this;
    }

    public WealthLevelParamBuilder setMoneyLevel(String moneyLevel) {
        this.moneyLevel = moneyLevel;
        return this;
    }

    public WealthLevelParamBuilder setSurpassMsg(String surpassMsg) {
        this.surpassMsg = surpassMsg;
        return this;
    }

    /**
     * Each call makes a new param, so the builder can be reused.
     */
    public WealthLevelParam createWealthLevelParam() {
        return new WealthLevelParam(type, moneyLevel, surpassMsg);
    }
}
