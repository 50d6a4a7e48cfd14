package feedback;

/**
 * A phone maker's in-ear monitoring (the singer hears the microphone in the headset), as the
 * recorder drives it: Huawei, Oppo and Vivo each have one.
 */
public interface FeedbackDevice {
    int init();

    boolean isDeviceSupport();

    int open();

    int close();

    boolean isStarted();

    /** @param volume [0,100] */
    int setFeedBackVolume(int volume);

    int setEffect(int effectType, int effect);

    int release();
}
