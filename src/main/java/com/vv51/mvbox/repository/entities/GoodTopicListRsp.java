/*
 * Response whose body is a list of topics, each with an id and a name; status fields come from the
 * Rsp base class.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

public class GoodTopicListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    private List<TopicList> topicList;

    public List<TopicList> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicList> topicList) {
        this.topicList = topicList;
    }

    /**
     * Despite its plural name, one instance is one topic entry of the list.
     */
    public static class TopicList {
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
}
