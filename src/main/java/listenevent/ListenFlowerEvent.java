package listenevent;

/** Flowers were sent to a just-listen work: the page plays its flower animation. */
public class ListenFlowerEvent {

    private final String avid;
    private final int sendCount;

    public ListenFlowerEvent(String avid, int sendCount) {
        this.avid = avid;
        this.sendCount = sendCount;
    }

    public String getAvid() {
        return avid;
    }

    public int getSendCount() {
        return sendCount;
    }
}
