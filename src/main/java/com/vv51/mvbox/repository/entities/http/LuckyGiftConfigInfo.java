/*
 * Holds the lucky gift settings: a display flag, the longest continuous-send interval, a list of
 * speed settings, a merged-send interval and a wallet display flag. showRoomLuckyGiftTab and
 * isWalletDisplay each compare their flag with SHOW_TAB, so only the value 1 turns a feature on.
 * toString prints just the display flag, the interval and the speed list.
 */
package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/**
 * @description 聊天室礼物配置信息
 */
public class LuckyGiftConfigInfo {
    private short displayFlag;  //1:显示 0:不展示
    private int continueInteval; //最大连续间隔
    private List<LuckyGiftSpeedConfigInfo> continueSpeedConf;  //连刷配置
    private long continueMergeSendInterval;//连刷合并发射时间间隔
    private int walletDisplayFlag; //钱包显示 1:显示
    /**
     * Shared by both display checks; 1 means show and any other value means hide.
     */
    private final static int SHOW_TAB = 1;

    public int getContinueInteval() {
        return continueInteval;
    }

    public long getContinueMergeSendInterval() {
        return continueMergeSendInterval;
    }

    public List<LuckyGiftSpeedConfigInfo> getContinueSpeedConf() {
        return continueSpeedConf;
    }

    public short getDisplayFlag() {
        return displayFlag;
    }

    public int getWalletDisplayFlag() {
        return walletDisplayFlag;
    }

    /**
     * walletDisplayFlag 1 gives true; 0 or any other value gives false.
     */
    public boolean isWalletDisplay() {
        return SHOW_TAB == walletDisplayFlag;
    }

    public void setContinueInteval(int continueInteval) {
        this.continueInteval = continueInteval;
    }

    public void setContinueMergeSendInterval(long continueMergeSendInterval) {
        this.continueMergeSendInterval = continueMergeSendInterval;
    }

    public void setContinueSpeedConf(List<LuckyGiftSpeedConfigInfo> continueSpeedConf) {
        this.continueSpeedConf = continueSpeedConf;
    }

    public void setDisplayFlag(short displayFlag) {
        this.displayFlag = displayFlag;
    }

    public void setWalletDisplayFlag(int walletDisplayFlag) {
        this.walletDisplayFlag = walletDisplayFlag;
    }

    /**
     * The short displayFlag is widened to int for the comparison; 1 gives true and anything else
     * false.
     */
    public boolean showRoomLuckyGiftTab() {
        return SHOW_TAB == displayFlag;
    }

    /**
     * Leaves out continueMergeSendInterval and walletDisplayFlag, so logs built from it do not
     * show those two settings.
     */
    @Override
    public String toString() {
        return "LuckyGiftConfigInfo{" +
                "displayFlag=" + displayFlag +
                ", continueInteval=" + continueInteval +
                ", continueSpeedConf=" + continueSpeedConf +
                '}';
    }
}
