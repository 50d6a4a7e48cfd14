package com.vv51.mvbox.animtext;

import com.vv51.mvbox.animtext.bean.AnimTextMeasureInfo;
import com.vv51.mvbox.animtext.bean.AnimTextModel;

/** One animated text being drawn: its model and the measured size of its drawing. */
public class AnimTextContext {
    private final AnimTextModel animTextModel;
    private final AnimTextMeasureInfo measureInfo;

    public AnimTextContext(AnimTextModel animTextModel, AnimTextMeasureInfo measureInfo) {
        this.animTextModel = animTextModel;
        this.measureInfo = measureInfo;
    }

    public AnimTextModel getAnimTextModel() {
        return animTextModel;
    }

    public AnimTextMeasureInfo getMeasureInfo() {
        return measureInfo;
    }
}
