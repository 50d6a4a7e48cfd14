package effects;

/**
 * The short video recorder's effects render core (beauty, filters, makeup, stickers and effect
 * packages over the camera frame). The effects engine is a stand-in in this build: the core keeps
 * the frame size, the effect package and the settings it is given, and renders no frame (render
 * answers 0, so the recorder's renderer drops the frame).
 */
public class BeautyShapeItem {

    private int frameWidth;
    private int frameHeight;
    private boolean created;
    private boolean enabled = true;
    private String effectFolder;
    private String effectFile;
    private boolean useMicrophone;
    private String config;
    private int faceCount;
    private float skinSmooth;

    public void create() {
        created = true;
    }

    public void prepare() {
    }

    public void restart() {
    }

    public void resetParams() {
        skinSmooth = 0f;
        config = null;
    }

    public void prepareResize() {
    }

    public void setFrameSize(int width, int height) {
        frameWidth = width;
        frameHeight = height;
    }

    public void refresh() {
    }

    /**
     * Renders the frame; fills timestamps[0] with the frame's time and costTimes with the stages'
     * times. Answers the rendered texture: none on the stand-in engine.
     */
    public int render(long[] timestamps, long[] costTimes) {
        timestamps[0] = timestamps[1];
        return 0;
    }

    public void setEffectFile(String folder, String filename, boolean useMicrophone) {
        effectFolder = folder;
        effectFile = filename;
        this.useMicrophone = useMicrophone;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void applyConfig(String config, int faceCount) {
        this.config = config;
        this.faceCount = faceCount;
    }

    public void setEffectIndex(int index) {
    }

    public void setEffectResource(int resourceType, String path) {
    }

    public void setEffectValue(int effectIndex, int percentage) {
    }

    public void setSkinSmooth(float degree) {
        skinSmooth = degree;
    }

    public void setFilterValue(int effectIndex, float percentage) {
    }

    public void setFilterStrength(int layerIndex, float strength) {
    }

    public void setStickerImage(String path, int width, int height) {
    }

    public void setStickerParam(int stickerIndex, String stickerType, float value) {
    }

    public void setEffectLayerParam(int layerIndex, String paramName, float value) {
    }

    public void stopStickerSound() {
    }

    public void clearEffects() {
        effectFolder = null;
        effectFile = null;
        config = null;
    }

    /** Lets go of the effect packages (on the GL thread). */
    public void releaseEffects() {
        clearEffects();
    }

    public void release() {
        releaseEffects();
        created = false;
    }
}
