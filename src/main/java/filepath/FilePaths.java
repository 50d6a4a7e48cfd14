package filepath;

/** Paths of the keying pictures. */
public final class FilePaths {

    /** The default picture is the original view (no keying background): it has no file. */
    public static final String DEFAULT_DRAW_PIC_PATH = "";

    private FilePaths() {
    }
}
