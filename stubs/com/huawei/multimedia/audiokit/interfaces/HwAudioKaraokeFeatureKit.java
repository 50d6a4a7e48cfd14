// Stand-in for Huawei Audio Kit's HwAudioKaraokeFeatureKit (com.huawei.multimedia.audiokit;
// Huawei's own repository only, not served). Karaoke feedback isn't supported here: every
// command answers PLATEFORM_NOT_SUPPORT (1806).
package com.huawei.multimedia.audiokit.interfaces;

public class HwAudioKaraokeFeatureKit {
    static final int PLATEFORM_NOT_SUPPORT = 1806;

    public enum ParameName {
        CMD_SET_AUDIO_EFFECT_MODE_BASE, CMD_SET_VOCAL_EQUALIZER_MODE, CMD_SET_VOCAL_VOLUME_BASE
    }

    public int enableKaraokeFeature(boolean enable) {
        return PLATEFORM_NOT_SUPPORT;
    }

    public int setParameter(ParameName parameName, int value) {
        return PLATEFORM_NOT_SUPPORT;
    }

    public boolean isKaraokeFeatureSupport() {
        return false;
    }

    public void destroy() {
    }
}
