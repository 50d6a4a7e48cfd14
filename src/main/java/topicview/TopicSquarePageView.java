package topicview;

/** The chat room topic square's screen (TopicSquarePageActivity) as its presenter drives it. */
public interface TopicSquarePageView {

    void setSlideEnabled(boolean isSlide);

    void setBackButtonVisible(boolean visible);

    void setTitle(String title);

    void finishActivity();
}
