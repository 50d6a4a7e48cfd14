/*
 * Topic header details: a name, a description, a background image url and an int id.
 */
package com.vv51.mvbox.repository.entities;

public class TopicDetailBean {
    private String name;
    private String topicDesc;
    private String bgImageUrl;
    /**
     * An int, whereas TopicBean, TopicRank and TopicSmartVideoBean hold topicId as a long; ids
     * above Integer.MAX_VALUE cannot fit here.
     */
    private int topicId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopicDesc() {
        return topicDesc;
    }

    public void setTopicDesc(String topicDesc) {
        this.topicDesc = topicDesc;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
