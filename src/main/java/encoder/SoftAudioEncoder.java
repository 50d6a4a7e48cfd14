package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The live engine's software audio encoder, set from its audio settings. */
public class SoftAudioEncoder extends AudioEncoder {

    private final Object config;

    public SoftAudioEncoder(AVConfig config) {
        this.config = config;
    }

    /** The K-room engine's encoder, set from its audio settings. */
    public SoftAudioEncoder(com.vv51.kroomav.vvav.config.AVConfig config) {
        this.config = config;
    }
}
