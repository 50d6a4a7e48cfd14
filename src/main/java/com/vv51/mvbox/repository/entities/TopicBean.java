/*
 * Topic entry with a long id and a name, plus display data: a background image url, an int score,
 * a short gift flag and a list of Classify entries.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Classify;

import java.util.List;

public class TopicBean {
    private String bgImageUrl;
    private int score;
    /**
     * Held as a short with short accessors, so callers passing an int literal or an int variable
     * must cast it.
     */
    private short giftOrNot;
    private List<Classify> classifyList;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public short getGiftOrNot() {
        return giftOrNot;
    }

    public void setGiftOrNot(short giftOrNot) {
        this.giftOrNot = giftOrNot;
    }

    public List<Classify> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<Classify> classifyList) {
        this.classifyList = classifyList;
    }

    /**
     * topicId here is a long, while TopicDetailBean keeps its topicId as an int.
     */
    private long topicId;
    private String name;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
