/*
 * Single-value bean that can build itself from a JSON string.
 */
package com.vv51.mvbox.repository.entities;

import com.alibaba.fastjson.JSON;

/** How much money the user can still receive today. */
public class TodayEarning {
    private double todayCanReceiveMoney;

    public double getTodayCanReceiveMoney() {
        return todayCanReceiveMoney;
    }

    public void setTodayCanReceiveMoney(double todayCanReceiveMoney) {
        this.todayCanReceiveMoney = todayCanReceiveMoney;
    }

    /**
     * Delegates to fastjson's JSON.parseObject, which fills todayCanReceiveMoney through its
     * setter and throws on malformed JSON.
     */
    public static TodayEarning parseJsonStr(String json) {
        return JSON.parseObject(json, TodayEarning.class);
    }
}
