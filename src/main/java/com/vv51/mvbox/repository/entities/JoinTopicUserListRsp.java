/*
 * Response whose body is one TopicList object, not a list, holding a user count and a list of
 * topic users. The count is a separate int that nothing here derives from the list, so the two can
 * differ.
 */
package com.vv51.mvbox.repository.entities;

import java.util.List;

/** A topic's users (its active users, or a page of those who joined) with their count. */
public class JoinTopicUserListRsp extends com.vv51.mvbox.repository.entities.http.Rsp {
    private TopicList topicList;

    public TopicList getTopicList() {
        return topicList;
    }

    public void setTopicList(TopicList topicList) {
        this.topicList = topicList;
    }

    public static class TopicList {
        /**
         * Not computed from topicUsers.size(): a count of 120 can come with a list of 20 users; it
         * is 0 when absent.
         */
        private int topicUserCount;
        private List<TopicUsers> topicUsers;

        public int getTopicUserCount() {
            return topicUserCount;
        }

        public void setTopicUserCount(int topicUserCount) {
            this.topicUserCount = topicUserCount;
        }

        public List<TopicUsers> getTopicUsers() {
            return topicUsers;
        }

        public void setTopicUsers(List<TopicUsers> topicUsers) {
            this.topicUsers = topicUsers;
        }
    }
}
