/*
 * Holds a space user's level data: level, level image, score, vip, singer level and wealth level.
 * It is filled from JSON by parseFormJson or through setters. Value equality and hashing use all
 * six fields, so two instances built from the same JSON compare equal and hash alike.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Objects;

/** A space user's levels: level and its image, score, vip, singer and wealth levels. */
public class SpaceUserLevelInfo implements Serializable {
    private int level;
    private String levelImg;
    private int score;
    private int vip;
    private int level_singer;
    private int level_wealth;

    /** Reads the level fields from the space user JSON, under the same keys SpaceUser reads them. */
    public void parseFormJson(JSONObject jsonObject) {
        // getIntValue yields 0 for a missing key, so absent numbers read as 0, while levelImg
        // stays null.
        level = jsonObject.getIntValue("level");
        levelImg = jsonObject.getString("levelImg");
        score = jsonObject.getIntValue("score");
        vip = jsonObject.getIntValue("vip");
        level_singer = jsonObject.getIntValue("level_singer");
        level_wealth = jsonObject.getIntValue("level_wealth");
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLevelImg() {
        return levelImg;
    }

    public void setLevelImg(String levelImg) {
        this.levelImg = levelImg;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getLevel_singer() {
        return level_singer;
    }

    public void setLevel_singer(int level_singer) {
        this.level_singer = level_singer;
    }

    public void setLevel_wealth(int level_wealth) {
        this.level_wealth = level_wealth;
    }

    /**
     * Two objects are equal when all six fields match. levelImg is compared with Objects.equals,
     * so two null images count as equal. The instanceof test also accepts subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SpaceUserLevelInfo)) {
            return false;
        }
        SpaceUserLevelInfo that = (SpaceUserLevelInfo) o;
        return level == that.level && score == that.score && vip == that.vip
                && level_singer == that.level_singer && level_wealth == that.level_wealth
                && Objects.equals(levelImg, that.levelImg);
    }

    /**
     * Hashes the same six fields that equals compares, so any field added to one must be added to
     * the other.
     */
    @Override
    public int hashCode() {
        return Objects.hash(level, levelImg, score, vip, level_singer, level_wealth);
    }
}
