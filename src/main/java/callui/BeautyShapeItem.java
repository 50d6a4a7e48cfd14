package callui;

/** The receiver's page of a video call while it rings (call mode 2). */
public class BeautyShapeItem extends CallFragment {
}
