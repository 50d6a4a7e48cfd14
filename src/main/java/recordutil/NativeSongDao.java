package recordutil;

import com.vv51.mvbox.util.DeviceSupport;

/** What the device's recorder supports. */
public final class NativeSongDao {

    private NativeSongDao() {
    }

    /** MV recording needs a camera. */
    public static boolean isMvSupported() {
        return DeviceSupport.isSupported();
    }
}
