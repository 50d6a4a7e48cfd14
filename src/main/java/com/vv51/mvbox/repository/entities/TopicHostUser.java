/*
 * Mutable holder for a topic host's profile: user id, nickname, photo, pendant, gender,
 * description, host URL and three level/score pairs for general, singer and wealth ranking. Each
 * field has one plain getter and setter, with no validation or derived values.
 */
package com.vv51.mvbox.repository.entities;

public class TopicHostUser {
    /**
     * Int codes such as authType and vip are stored as given; nothing here checks their range.
     */
    private int authType;
    private String description;
    /**
     * Gender is held as a String, not as a numeric code like authType.
     */
    private String gender;
    /**
     * String fields stay null until set, so callers should handle null before display or parsing.
     */
    private String hostUrl;
    private int level;
    private String nickName;
    private String pendant;
    private String photo1;
    /**
     * Scores are long and levels are int; levels are not computed from scores here, so setting one
     * never updates the other.
     */
    private long score;
    private int singerLevel;
    private long singerScore;
    /**
     * Numeric user id; an unset bean reports 0.
     */
    private long userID;
    private int vip;
    private int wealthLevel;
    private long wealthScore;

    public int getAuthType() {
        return this.authType;
    }

    public String getDescription() {
        return this.description;
    }

    public String getGender() {
        return this.gender;
    }

    public String getHostUrl() {
        return this.hostUrl;
    }

    public int getLevel() {
        return this.level;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPendant() {
        return this.pendant;
    }

    public String getPhoto1() {
        return this.photo1;
    }

    public long getScore() {
        return this.score;
    }

    public int getSingerLevel() {
        return this.singerLevel;
    }

    public long getSingerScore() {
        return this.singerScore;
    }

    public long getUserID() {
        return this.userID;
    }

    public int getVip() {
        return this.vip;
    }

    public int getWealthLevel() {
        return this.wealthLevel;
    }

    public long getWealthScore() {
        return this.wealthScore;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPendant(String pendant) {
        this.pendant = pendant;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setSingerLevel(int singerLevel) {
        this.singerLevel = singerLevel;
    }

    public void setSingerScore(long singerScore) {
        this.singerScore = singerScore;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setWealthScore(long wealthScore) {
        this.wealthScore = wealthScore;
    }
}
