package params;

/** An animated sticker as the effects engine applies it: its package's uuid. */
public class AvIdProvider {
    private String uuid;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
