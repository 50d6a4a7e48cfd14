package za;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** The state of a push that the engine reports to its listener (onPushStatus). */
public class BeautyShapeItem {

    private int encodeMode;
    private int micType;
    private int status;
    private String stackTrace;

    public void setEncodeMode(int encodeMode) {
        this.encodeMode = encodeMode;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }
}
