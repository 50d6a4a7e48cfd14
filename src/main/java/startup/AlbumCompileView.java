package startup;

/** The home screen's startup session, set up once when HomeActivity is created. */
public class AlbumCompileView {

    /** What the session set up is not in the tree: nothing more is set up. */
    public void init() {
    }
}
