/*
 * Holds one report window's renderer statistics as mutable fields filled by setters. Only the
 * maximum fields and minFps have getters, so a caller can compare a new sample with the value held
 * before setting it; the average fields and the frame count can only be set. reset() clears a
 * window's values but keeps the preview size and rate, and toString() formats every field on one
 * line.
 */
package recordkit;

/**
 * The video recorder renderer's statistics of one report window (ten seconds): the preview's size
 * and frame rate, the longest and average time of each pass per frame (ms), the frame count and
 * the highest and lowest frames per second.
 */
public class AnonymousRelationshipTable {
    /**
     * The three preview fields are set on their own and survive reset().
     */
    private int previewWidth;
    private int previewHeight;
    private int previewFrameRate;
    /**
     * Each cost keeps a maximum and an average pair; only the maximum can be read back.
     */
    private int maxCost;
    private int avgCost;
    private int maxSetupCost;
    private int avgSetupCost;
    private int maxFetchCost;
    private int avgFetchCost;
    private int maxFilterCost;
    private int avgFilterCost;
    private int maxChorusCost;
    private int avgChorusCost;
    private int maxEncodeCost;
    private int avgEncodeCost;
    private int maxRenderCost;
    private int avgRenderCost;
    private int maxLatency;
    private int avgLatency;
    /**
     * This has a setter but no getter; it appears only in toString().
     */
    private int frameCount;
    /**
     * This starts at 0, so any positive fps is higher than it.
     */
    private int maxFps;
    /**
     * This starts at Integer.MAX_VALUE, so a first measured fps of 24 is lower. If the window
     * records no frame, toString prints 2147483647.
     */
    private int minFps = Integer.MAX_VALUE;

    /** A new window: everything back to nothing (the preview's values stay). */
    public void reset() {
        // Every per-window value goes back to the same start state as a new object; minFps goes
        // back to MAX_VALUE, not 0.
        maxCost = 0;
        avgCost = 0;
        maxSetupCost = 0;
        avgSetupCost = 0;
        maxFetchCost = 0;
        avgFetchCost = 0;
        maxFilterCost = 0;
        avgFilterCost = 0;
        maxChorusCost = 0;
        avgChorusCost = 0;
        maxEncodeCost = 0;
        avgEncodeCost = 0;
        maxRenderCost = 0;
        avgRenderCost = 0;
        maxLatency = 0;
        avgLatency = 0;
        frameCount = 0;
        maxFps = 0;
        minFps = Integer.MAX_VALUE;
    }

    public void setPreviewWidth(int previewWidth) {
        this.previewWidth = previewWidth;
    }

    public void setPreviewHeight(int previewHeight) {
        this.previewHeight = previewHeight;
    }

    public void setPreviewFrameRate(int previewFrameRate) {
        this.previewFrameRate = previewFrameRate;
    }

    /**
     * Reading the current maximum lets a caller keep the larger of it and a new sample.
     */
    public int getMaxCost() {
        return maxCost;
    }

    public void setMaxCost(int maxCost) {
        this.maxCost = maxCost;
    }

    public void setAvgCost(int avgCost) {
        this.avgCost = avgCost;
    }

    public int getMaxSetupCost() {
        return maxSetupCost;
    }

    public void setMaxSetupCost(int maxSetupCost) {
        this.maxSetupCost = maxSetupCost;
    }

    public void setAvgSetupCost(int avgSetupCost) {
        this.avgSetupCost = avgSetupCost;
    }

    public int getMaxFetchCost() {
        return maxFetchCost;
    }

    public void setMaxFetchCost(int maxFetchCost) {
        this.maxFetchCost = maxFetchCost;
    }

    public void setAvgFetchCost(int avgFetchCost) {
        this.avgFetchCost = avgFetchCost;
    }

    public int getMaxFilterCost() {
        return maxFilterCost;
    }

    public void setMaxFilterCost(int maxFilterCost) {
        this.maxFilterCost = maxFilterCost;
    }

    public void setAvgFilterCost(int avgFilterCost) {
        this.avgFilterCost = avgFilterCost;
    }

    public int getMaxChorusCost() {
        return maxChorusCost;
    }

    public void setMaxChorusCost(int maxChorusCost) {
        this.maxChorusCost = maxChorusCost;
    }

    public void setAvgChorusCost(int avgChorusCost) {
        this.avgChorusCost = avgChorusCost;
    }

    public int getMaxEncodeCost() {
        return maxEncodeCost;
    }

    public void setMaxEncodeCost(int maxEncodeCost) {
        this.maxEncodeCost = maxEncodeCost;
    }

    public void setAvgEncodeCost(int avgEncodeCost) {
        this.avgEncodeCost = avgEncodeCost;
    }

    public int getMaxRenderCost() {
        return maxRenderCost;
    }

    public void setMaxRenderCost(int maxRenderCost) {
        this.maxRenderCost = maxRenderCost;
    }

    public void setAvgRenderCost(int avgRenderCost) {
        this.avgRenderCost = avgRenderCost;
    }

    public int getMaxLatency() {
        return maxLatency;
    }

    public void setMaxLatency(int maxLatency) {
        this.maxLatency = maxLatency;
    }

    public void setAvgLatency(int avgLatency) {
        this.avgLatency = avgLatency;
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getMaxFps() {
        return maxFps;
    }

    public void setMaxFps(int maxFps) {
        this.maxFps = maxFps;
    }

    /**
     * Reading the current minimum lets a caller keep the smaller of it and a new sample.
     */
    public int getMinFps() {
        return minFps;
    }

    public void setMinFps(int minFps) {
        this.minFps = minFps;
    }

    @Override
    public String toString() {
        // For a 720x1280 preview at 30 with a maximum cost of 12 and an average of 8, the line
        // starts "preview=720x1280@30, cost(max/avg)=12/8".
        return "preview=" + previewWidth + "x" + previewHeight + "@" + previewFrameRate
                + ", cost(max/avg)=" + maxCost + "/" + avgCost
                + ", setupCost(max/avg)=" + maxSetupCost + "/" + avgSetupCost
                + ", fetchCost(max/avg)=" + maxFetchCost + "/" + avgFetchCost
                + ", filterCost(max/avg)=" + maxFilterCost + "/" + avgFilterCost
                + ", chorusCost(max/avg)=" + maxChorusCost + "/" + avgChorusCost
                + ", encodeCost(max/avg)=" + maxEncodeCost + "/" + avgEncodeCost
                + ", renderCost(max/avg)=" + maxRenderCost + "/" + avgRenderCost
                + ", latency(max/avg)=" + maxLatency + "/" + avgLatency
                + ", frames=" + frameCount + ", fps(max/min)=" + maxFps + "/" + minFps;
    }
}
