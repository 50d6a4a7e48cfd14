package notifyipc;

/** One notification setting for the notification service: which one (0 sound, 1 vibration) and its value. */
public class SettingPayload {

    private final int key;
    private final boolean value;

    private SettingPayload(int key, boolean value) {
        this.key = key;
        this.value = value;
    }

    public static SettingPayload create(int key, boolean value) {
        return new SettingPayload(key, value);
    }

    public int getKey() {
        return key;
    }

    public boolean getValue() {
        return value;
    }
}
