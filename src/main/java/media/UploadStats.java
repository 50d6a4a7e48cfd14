package media;

/** The K-room engine's audio statistics of an upload interval, collected with RenderStats. */
public class UploadStats {

    private long intervalStart = System.currentTimeMillis();
    private long intervalLength;

    public void collect() {
        intervalLength = System.currentTimeMillis() - intervalStart;
    }

    public void reset() {
        intervalStart = System.currentTimeMillis();
        intervalLength = 0;
    }

    @Override
    public String toString() {
        return "UploadStats{interval=" + intervalLength + "ms}";
    }
}
