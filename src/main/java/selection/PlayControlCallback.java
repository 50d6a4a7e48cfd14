package selection;

/** What a full-screen album preview tells its page: the selection changed, or send it. */
public interface PlayControlCallback {

    void onSelectionChanged();

    int getSelectedCount();

    /** Sends the selected files with the text typed for them. */
    void sendFiles(String text);

    /** The caption typed under the preview changed (previews with a caption field). */
    default void onInputTextChanged(String text) {
    }
}
