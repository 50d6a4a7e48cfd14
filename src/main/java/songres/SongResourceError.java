package songres;

/** Loading a song's resources failed: the code tells why ({@link SongResourceManager}'s codes). */
public class SongResourceError {
    private final int code;

    public SongResourceError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
