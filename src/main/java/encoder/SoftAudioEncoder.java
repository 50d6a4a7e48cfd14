package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The live engine's software audio encoder, set from its audio settings. */
public class SoftAudioEncoder extends AudioEncoder {

    private final AVConfig config;

    public SoftAudioEncoder(AVConfig config) {
        this.config = config;
    }
}
