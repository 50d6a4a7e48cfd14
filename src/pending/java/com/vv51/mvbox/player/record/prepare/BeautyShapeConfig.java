package com.vv51.mvbox.player.record.prepare;

import com.vv51.kroomav.vvav.AVTools;

/** The face-shaping setting of one kind of recording (RankingDataTable.get): its renderer mode, put on the engine by apply. */
public class BeautyShapeConfig {

    private final int type;
    private int mode;

    BeautyShapeConfig(int type) {
        this.type = type;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void apply() {
        AVTools.getInstance().setRendererMode(mode);
    }
}
