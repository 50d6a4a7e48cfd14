package ab;

import com.vv51.messageav.vvav.config.AVConfig;

/* Stand-in for the Java side of the vvav call engine (its native library is not in the tree). */
public class SoftAudioEncoder extends AudioEncoder {

    public SoftAudioEncoder(AVConfig config) {
    }
}
