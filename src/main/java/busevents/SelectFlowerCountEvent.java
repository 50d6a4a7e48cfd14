package busevents;

/** The number of flowers chosen in the send-flower dialog, for the work (avid) it was opened on. */
public class SelectFlowerCountEvent {

    private final String avid;
    private final int flowerCount;

    public SelectFlowerCountEvent(String avid, int flowerCount) {
        this.avid = avid;
        this.flowerCount = flowerCount;
    }

    public String getAvid() {
        return avid;
    }

    public int getFlowerCount() {
        return flowerCount;
    }
}
