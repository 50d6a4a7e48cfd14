package events;

/** Fired with EventId.eOrientationChange: the device's orientation snapped to 0, 90 or 270 degrees. */
public class OrientationEvent extends EventArgs {

    private final int orientation;

    public OrientationEvent(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }
}
