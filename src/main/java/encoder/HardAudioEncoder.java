package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The live engine's MediaCodec (hardware) audio encoder, set from its audio settings. */
public class HardAudioEncoder extends AudioEncoder {

    private final AVConfig config;

    public HardAudioEncoder(AVConfig config) {
        this.config = config;
    }
}
