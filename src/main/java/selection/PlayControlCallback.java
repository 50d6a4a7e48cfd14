package selection;

/** What a full-screen album preview tells its page: the selection changed, or send it. */
public interface PlayControlCallback {

    void onSelectionChanged();

    int getSelectedCount();

    /** Sends the selected files with the text typed for them. */
    void sendFiles(String text);
}
