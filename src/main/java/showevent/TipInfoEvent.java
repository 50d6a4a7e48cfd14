package showevent;

/** A tip of the live room (client notify type 5), already translated. */
public class TipInfoEvent {
    private final String tipInfo;

    public TipInfoEvent(String tipInfo) {
        this.tipInfo = tipInfo;
    }

    public String getTipInfo() {
        return tipInfo;
    }
}
