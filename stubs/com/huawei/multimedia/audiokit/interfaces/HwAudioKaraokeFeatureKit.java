// Stand-in for Huawei Audio Kit's HwAudioKaraokeFeatureKit (com.huawei.multimedia.audiokit;
// Huawei's own repository only, not served). The program calls it by R8 names:
// m(boolean) = enableKaraokeFeature, r(ParameName, int) = setParameter,
// o() = isKaraokeFeatureSupport, l() = destroy. Karaoke feedback isn't supported here: every
// command answers PLATEFORM_NOT_SUPPORT (1806).
package com.huawei.multimedia.audiokit.interfaces;

public class HwAudioKaraokeFeatureKit {
    static final int PLATEFORM_NOT_SUPPORT = 1806;

    public enum ParameName {
        CMD_SET_AUDIO_EFFECT_MODE_BASE, CMD_SET_VOCAL_EQUALIZER_MODE, CMD_SET_VOCAL_VOLUME_BASE
    }

    public int m(boolean enable) {
        return PLATEFORM_NOT_SUPPORT;
    }

    public int r(ParameName parameName, int value) {
        return PLATEFORM_NOT_SUPPORT;
    }

    public boolean o() {
        return false;
    }

    public void l() {
    }
}
