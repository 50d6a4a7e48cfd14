package com.vv51.mvbox.animtext;

import android.graphics.Canvas;

import com.vv51.mvbox.animtext.bean.AnimTextModel;

/** Draws an animated text of a model onto a canvas, for the part of the song between two times. */
public abstract class AnimTextDrawer {

    private final AnimTextModel model;

    protected AnimTextDrawer(AnimTextModel model) {
        this.model = model;
    }

    public AnimTextModel getModel() {
        return model;
    }

    /** Draws the text for the song's time from startTime to endTime (ms) onto the canvas. */
    public abstract void draw(Canvas canvas, long startTime, long endTime);
}
