/*
 * Serializable holder of a user's level values: level, level_singer, level_wealth, score and vip
 * as ints, plus the levelImg string. Getters and setters pass values through unchanged with no
 * range checks, and the underscore names carry over into the accessor names. Unset ints read as 0
 * and levelImg reads as null.
 */
package com.obleria.base.model;

import java.io.Serializable;

public final class UserLevel implements Serializable {

    private int level;

    private String levelImg;

    private int level_singer;

    private int level_wealth;

    private int score;

    private int vip;

    public final int getLevel() {
        return level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final String getLevelImg() {
        return levelImg;
    }

    public final void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public final int getLevel_singer() {
        return level_singer;
    }

    public final void setLevel_singer(int level_singer) {
        this.level_singer = level_singer;
    }

    public final int getLevel_wealth() {
        return level_wealth;
    }

    public final void setLevel_wealth(int level_wealth) {
        this.level_wealth = level_wealth;
    }

    public final int getScore() {
        return score;
    }

    public final void setScore(int score) {
        this.score = score;
    }

    public final int getVip() {
        return vip;
    }

    public final void setVip(int vip) {
        this.vip = vip;
    }
}
