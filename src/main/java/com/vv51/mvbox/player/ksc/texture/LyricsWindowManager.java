package com.vv51.mvbox.player.ksc.texture;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;

/**
 * The lyric view's drawing window: draws the last status given onto the host's surface. It is
 * locked (draws nothing) until the surface is prepared and laid out, and again once paused or
 * the surface is gone.
 */
public class LyricsWindowManager {

    private final LyricsHost host;
    private final LyricsWindowStatus status = new LyricsWindowStatus();
    private volatile boolean prepared;
    private volatile boolean paused = true;

    public LyricsWindowManager(LyricsHost host) {
        this.host = host;
    }

    public void prepare() {
        prepared = true;
    }

    public void onSurfaceDestroyed() {
        prepared = false;
    }

    public void pause() {
        paused = true;
    }

    /** Unlocks the window and draws what it holds. */
    public void layout() {
        paused = false;
        invalidate();
    }

    public boolean isLocked() {
        return !prepared || paused;
    }

    public void applyStatus(LyricsWindowStatus newStatus) {
        synchronized (status) {
            status.copy(newStatus);
        }
        invalidate();
    }

    /** Redraws the window from the status it holds. */
    public void invalidate() {
        if (isLocked()) {
            return;
        }
        Canvas canvas = host.lockCanvas();
        if (canvas == null) {
            return;
        }
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        LyricsDrawUtil drawUtil = host.getLyricsDrawUtil();
        if (drawUtil != null) {
            synchronized (status) {
                drawUtil.draw(canvas, status);
            }
        }
        host.unlockCanvasAndPost(canvas);
    }
}
