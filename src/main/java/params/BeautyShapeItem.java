package params;

/** A filter as the effects engine applies it: the package's uuid and mode and the strength. */
public class BeautyShapeItem {
    private String uuid;
    private int mode;
    private float intensity;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
