package com.vv51.mvbox.player.score;

import android.graphics.Canvas;

/**
 * The surface a score engine draws onto: the score view (a TextureView) as the engine sees it.
 */
public interface ScoreCallback {

    /** The surface's canvas, or null while no surface is available. */
    Canvas lockCanvas();

    void unlockCanvasAndPost(Canvas canvas);
}
