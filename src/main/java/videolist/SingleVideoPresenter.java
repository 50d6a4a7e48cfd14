package videolist;

/** Loads one short video by its id for the short video page. */
public interface SingleVideoPresenter {
    void loadVideo(long videoId);
}
