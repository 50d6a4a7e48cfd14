package mvp;

/** What the face-to-face code screen asks of its presenter. */
public interface AlbumCompileContract {

    /** Checks the entered code for joining the face-to-face group. */
    void joinGroup(String code, long groupId);
}
