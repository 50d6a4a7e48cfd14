package kroomcore;

/** A screen that hosts K-room pages: it closes the room's dialog, hides the keyboard and tells its level. */
public interface KRoomHost {
    void dismissKRoomDialog();

    void closeIMM();

    int getLevel();
}
