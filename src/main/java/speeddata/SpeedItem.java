package speeddata;

/** A playback speed the user can pick: its name, type key and ratio to normal speed. */
public class SpeedItem {

    private String name;
    private String type;
    private float ratio;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
