package render;

/**
 * The face detector of a video renderer: it works on preview frames of the size it is given.
 * The detection itself is the SenseTime engine's, which is a stand-in here: no face is found,
 * so the detector keeps only its frame size.
 */
public class ContactTable {

    private int width;
    private int height;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Forgets what was tracked over the frames so far: nothing is tracked on the stand-in. */
    public void reset() {
    }

    public void release() {
        width = 0;
        height = 0;
    }
}
