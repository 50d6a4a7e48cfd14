/*
 * Extends Rsp with topicList, a list of TopicPageInfo. The getter hands back the stored list
 * itself, and that list is null unless set.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.TopicPageInfo;
import java.util.List;

public class GetTopicPageListRsp extends Rsp {
    private List<TopicPageInfo> topicList;

    public List<TopicPageInfo> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicPageInfo> topicList) {
        this.topicList = topicList;
    }
}
