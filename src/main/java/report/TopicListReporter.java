package report;

/** The topic list screen's statistics when it lists topics to open ("topiclist"). */
public class TopicListReporter extends TopicReporter {

    public TopicListReporter() {
        super("topiclist");
    }
}
