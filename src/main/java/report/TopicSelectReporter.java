package report;

/** The topic list screen's statistics when a topic is chosen for a work ("topicselect"). */
public class TopicSelectReporter extends TopicReporter {

    public TopicSelectReporter() {
        super("topicselect");
    }
}
