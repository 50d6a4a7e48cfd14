/*
 * Gathers one upload interval's engine and renderer numbers in a mutable object. Setters store the
 * modes, sizes and costs. addFrameStat sums frame and drop counts across calls, collect stamps the
 * time, and toString gives the log line. reset clears the per-interval counters and costs but
 * keeps the audio, capture, video and camera values.
 */
package va;

/**
 * What the K-room engine reports of an upload interval (AVTools.RecordListener.onUploadAvInfo):
 * sample rate, audio and mic mode, capture and video sizes, camera side, the renderer's preview
 * and picture-in-picture costs (JniRenderer.copyStatsTo) and the frame counts.
 */
public class RenderStats {

    private int sampleRate;
    private int audioMode;
    private int micType;
    private int captureWidth;
    private int captureHeight;
    private int frontCamera;
    private int videoWidth;
    private int videoHeight;
    private int previewCostMax;
    private int previewCostMin;
    private int previewCostAvg;
    private int pipCostMax;
    private int pipCostMin;
    private int pipCostAvg;
    /**
     * These are running totals over every addFrameStat call; only reset brings them back to 0.
     */
    private int frames;
    private int dropped;
    private long collectedAt;

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public void setMicType(int micType) {
        this.micType = micType;
    }

    public void setCaptureWidth(int captureWidth) {
        this.captureWidth = captureWidth;
    }

    public void setCaptureHeight(int captureHeight) {
        this.captureHeight = captureHeight;
    }

    public void setFrontCamera(int frontCamera) {
        this.frontCamera = frontCamera;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setPreviewCostMax(int previewCostMax) {
        this.previewCostMax = previewCostMax;
    }

    public void setPreviewCostMin(int previewCostMin) {
        this.previewCostMin = previewCostMin;
    }

    public void setPreviewCostAvg(int previewCostAvg) {
        this.previewCostAvg = previewCostAvg;
    }

    public void setPipCostMax(int pipCostMax) {
        this.pipCostMax = pipCostMax;
    }

    public void setPipCostMin(int pipCostMin) {
        this.pipCostMin = pipCostMin;
    }

    public void setPipCostAvg(int pipCostAvg) {
        this.pipCostAvg = pipCostAvg;
    }

    /** Adds the frames of one stat step (index, frames sent, frames dropped). */
    public void addFrameStat(int index, int frameCount, int dropCount) {
        // Every step adds to the same totals whatever its index. For example, (0, 30, 2) then (1,
        // 28, 1) leave frames 58 and dropped 3.
        frames += frameCount;
        dropped += dropCount;
    }

    /** Marks the end of the interval being reported. */
    public void collect() {
        // The time is in wall-clock milliseconds. reset leaves it alone, so toString shows the
        // last collect time until the next collect.
        collectedAt = System.currentTimeMillis();
    }

    /**
     * Only the two counters and the six cost figures are cleared. Sample rate, modes, sizes,
     * camera side and collectedAt carry over into the next interval.
     */
    public void reset() {
        frames = 0;
        dropped = 0;
        previewCostMax = previewCostMin = previewCostAvg = 0;
        pipCostMax = pipCostMin = pipCostAvg = 0;
    }

    @Override
    public String toString() {
        // Costs print as min/avg/max, so min 4, avg 7 and max 12 give previewCost=4/7/12.
        return "RenderStats{sampleRate=" + sampleRate + ", audioMode=" + audioMode + ", micType=" + micType
                + ", capture=" + captureWidth + "x" + captureHeight + ", video=" + videoWidth + "x" + videoHeight
                + ", frontCamera=" + frontCamera + ", frames=" + frames + ", dropped=" + dropped
                + ", previewCost=" + previewCostMin + "/" + previewCostAvg + "/" + previewCostMax
                + ", pipCost=" + pipCostMin + "/" + pipCostAvg + "/" + pipCostMax + ", at=" + collectedAt + "}";
    }
}
