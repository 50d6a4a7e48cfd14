package topicpresenter;

import com.vv51.mvbox.chatroom.topic.list.OnTopicListListener;

/** The chat room topic square's presenter, as its screen calls it. */
public interface TopicSquarePresenter {

    /** Shows the first page: a topic's detail, a type's topic list, or the topic types. */
    void start();

    void setOnTopicListListener(OnTopicListListener listener);

    void setTopicTypeId(long topicTypeId);

    void setTitleName(String titleName);

    void showTopicDetail(long topicId);

    void setJumpType(int jumpType);

    /** Back from the page shown: to the page before it, or the screen closes. */
    void goBack();
}
