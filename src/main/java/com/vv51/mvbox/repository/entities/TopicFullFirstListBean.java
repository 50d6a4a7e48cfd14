/*
 * Describes one first-level classify entry in a topic list as a classify id plus a display name.
 * Two static factories create synthetic entries whose ids are the sentinels -1000 and -1001 and
 * whose names come from string resources. The predicates compare the id against those sentinels,
 * so any id equal to a sentinel is treated as that synthetic entry.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.ResourceUtil;

import java.io.Serializable;

public class TopicFullFirstListBean implements Serializable {
    /**
     * Negative int sentinels are compared with the long classifyId by widening, so -1000 matches
     * -1000L.
     */
    public interface Type {
        int MINE = -1000;
        int RECOMMEND = -1001;
    }

    public static TopicFullFirstListBean createMine() {
        TopicFullFirstListBean topicFullFirstListBean = new TopicFullFirstListBean();
        topicFullFirstListBean.setClassifyId(Type.MINE);
        topicFullFirstListBean.setName(ResourceUtil.getString(R.string.my));
        return topicFullFirstListBean;
    }

    public static TopicFullFirstListBean createRecommend() {
        TopicFullFirstListBean topicFullFirstListBean = new TopicFullFirstListBean();
        topicFullFirstListBean.setClassifyId(Type.RECOMMEND);
        topicFullFirstListBean.setName(ResourceUtil.getString(R.string.recommend));
        return topicFullFirstListBean;
    }

    private static final long serialVersionUID = 1L;
    private long classifyId;
    private String name;

    public long getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }

    /**
     * True only for ids -1000 or -1001; an unset bean, whose id is 0, gives false.
     */
    public boolean hasGoneLeftMenu() {
        return classifyId == Type.MINE || classifyId == Type.RECOMMEND;
    }

    public boolean isMineTab() {
        return classifyId == Type.MINE;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "TopicFullFirstListBean{" +
                "classifyId=" + classifyId +
                ", name='" + name + '\'' +
                '}';
    }
}
