package editor;

/** A segment of the edit: the clip it shows. */
public class EditSegment {

    /** The clip of a segment; a double size clip is drawn at twice the size. */
    public static class Clip {
        private final boolean doubleSize;

        public Clip(boolean doubleSize) {
            this.doubleSize = doubleSize;
        }

        public boolean isDoubleSize() {
            return doubleSize;
        }
    }

    private final Clip clip;

    public EditSegment(Clip clip) {
        this.clip = clip;
    }

    public Clip getClip() {
        return clip;
    }
}
