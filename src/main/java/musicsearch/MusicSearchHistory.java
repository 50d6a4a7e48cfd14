package musicsearch;

/** A keyword of the short video's music search history, as the history table keeps it. */
public class MusicSearchHistory {

    /** The keyword searched. */
    private String content;

    public String getContent() {
        return content;
    }
}
