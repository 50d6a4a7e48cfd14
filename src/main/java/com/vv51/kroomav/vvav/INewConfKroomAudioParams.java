package com.vv51.kroomav.vvav;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The room audio settings of the new config, served through ARouter. */
public interface INewConfKroomAudioParams extends IProvider {

    /** Whether the device's low-latency output is used (its own output sample rate). */
    boolean isUseLowLatency();

    /** Whether the engine's own ear return is used instead of the device's. */
    boolean isForceNativeFeedback();

    /** The record level the input is normalised to, in dB (-40 to -10). */
    float getRecordRms();
}
