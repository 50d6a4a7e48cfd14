package encoder;

import com.vv51.vvlive.vvav.config.AVConfig;

/** The live engine's MediaCodec (hardware) audio encoder, set from its audio settings. */
public class HardAudioEncoder extends AudioEncoder {

    private final Object config;

    public HardAudioEncoder(AVConfig config) {
        this.config = config;
    }

    /** The K-room engine's encoder, set from its audio settings. */
    public HardAudioEncoder(com.vv51.kroomav.vvav.config.AVConfig config) {
        this.config = config;
    }
}
