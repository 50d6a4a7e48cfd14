package topicsearch;

/** A keyword of the topic search history, as the history table keeps it. */
public class TopicSearchEntity {
}
