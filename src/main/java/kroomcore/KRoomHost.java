package kroomcore;

/** A screen that hosts K-room pages: it closes the room's dialog, hides the keyboard and tells its level. */
public interface KRoomHost {
    void dismissKRoomDialog();

    void closeIMM();

    int getLevel();

    /** The lyric page shows again (after the screen started); no screen in the tree acts on it. */
    default void onLyricStart() {
    }
}
