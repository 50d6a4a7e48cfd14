package t80;

/** The social tab's pages; DEFAULT is the one it opens on. */
public final class TabConstants {

    public static final int DEFAULT = 0;

    private TabConstants() {
    }
}
