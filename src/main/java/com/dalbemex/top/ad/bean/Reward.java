/*
 * Carries one reward amount as a double, which is 0.0 until set.
 */
package com.dalbemex.top.ad.bean;

public class Reward {
    private double rewardValue;

    public double getRewardValue() {
        return rewardValue;
    }

    public void setRewardValue(double rewardValue) {
        this.rewardValue = rewardValue;
    }
}
