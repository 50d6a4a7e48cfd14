package topiclist;

/** Loads the topic list screen's first-level classifies (its tabs). */
public interface TopicListPresenter {

    void requestFirstClassifyList();

    void onDestroy();
}
