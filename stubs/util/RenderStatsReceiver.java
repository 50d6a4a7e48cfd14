/*
 * Holds the figures of a push, each set through its own setter, and gathers the frame counts of
 * each period as text such as "5:30/2 " in a buffer that only reset clears; toString joins them
 * all into one line, with filter and pip times given as min/avg/max.
 */
package util;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
/** The figures of a push that the engine reports (AVEventListener.onUpload). */
public class RenderStatsReceiver {

    private int maxFilterTime;
    private int minFilterTime;
    private int avgFilterTime;
    private int maxPipTime;
    private int minPipTime;
    private int avgPipTime;
    private int videoWidth;
    private int videoHeight;
    private int previewWidth;
    private int previewHeight;
    private int sampleRate;
    private int encodeMode;
    private int micType;
    private int frontCamera;
    private final StringBuilder frameStats = new StringBuilder();

    public void setMaxFilterTime(int value) {
        maxFilterTime = value;
    }

    public void setMinFilterTime(int value) {
        minFilterTime = value;
    }

    public void setAvgFilterTime(int value) {
        avgFilterTime = value;
    }

    public void setMaxPipTime(int value) {
        maxPipTime = value;
    }

    public void setMinPipTime(int value) {
        minPipTime = value;
    }

    public void setAvgPipTime(int value) {
        avgPipTime = value;
    }

    public void setVideoWidth(int value) {
        videoWidth = value;
    }

    public void setVideoHeight(int value) {
        videoHeight = value;
    }

    public void setPreviewWidth(int value) {
        previewWidth = value;
    }

    public void setPreviewHeight(int value) {
        previewHeight = value;
    }

    public void setSampleRate(int value) {
        sampleRate = value;
    }

    public void setEncodeMode(int value) {
        encodeMode = value;
    }

    public void setMicType(int value) {
        micType = value;
    }

    public void setFrontCamera(int value) {
        frontCamera = value;
    }

    /** Adds the frames of one reporting period. */
    public void addFrameStats(int period, int frames, int droppedFrames) {
        frameStats.append(period).append(':').append(frames).append('/').append(droppedFrames).append(' ');
    }

    /** Nothing is gathered outside the setters. */
    public void refresh() {
    }

    public void reset() {
        frameStats.setLength(0);
    }

    @Override
    public String toString() {
        return "video=" + videoWidth + "x" + videoHeight + " preview=" + previewWidth + "x" + previewHeight
                + " sampleRate=" + sampleRate + " encodeMode=" + encodeMode + " micType=" + micType
                + " front=" + frontCamera + " filter=" + minFilterTime + "/" + avgFilterTime + "/" + maxFilterTime
                + " pip=" + minPipTime + "/" + avgPipTime + "/" + maxPipTime + " frames=" + frameStats;
    }
}
