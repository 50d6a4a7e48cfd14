package com.vv51.mvbox.chatroom.topic.list;

import com.vv51.mvbox.repository.entities.TopicTypeBean;
import com.vv51.mvbox.repository.entities.http.CKTopicList;

/**
 * What the topic square's pages tell their screen: a topic list loaded, a topic type or a topic
 * picked, the title to show (topTitle 1: the name is the square's own title).
 */
public interface OnTopicListListener {

    void onTopicListLoaded(CKTopicList ckTopicList, long topicId);

    void onTopicTypeSelected(TopicTypeBean data);

    void onTopicSelected(long id);

    void onTitleChanged(String titleName, int topTitle);
}
