package tagpresenter;

/** Loads the work tags and adds or deletes the user's own tags. */
public interface WorksTagPresenter {

    void start();

    void addCustomTag(String content);

    void deleteTag(long tagId);
}
