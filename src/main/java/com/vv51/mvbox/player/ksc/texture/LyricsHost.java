package com.vv51.mvbox.player.ksc.texture;

import android.graphics.Canvas;

/**
 * The lyric view as its controller and window see it: what it shows, where the lyric is pinned,
 * and the surface the window draws on (TextureView's lockCanvas/unlockCanvasAndPost).
 */
public interface LyricsHost {

    boolean isWindowLocked();

    /** The line the lyrics show while the user drags them. */
    void onScrollTick(int position);

    /** Draws the window at the status given. */
    void applyWindowStatus(LyricsWindowStatus status);

    int getItemCount();

    LyricsAttribute getLyricsAttribute();

    LyricsDrawUtil getLyricsDrawUtil();

    /** Added to every time the view is given (ms). */
    int getRecordStartTime();

    /** The line the lyrics are pinned to, -1 for none. */
    int getRefreshPosition();

    void setRefreshPosition(int refreshPosition);

    int getLineStartTime(int pos);

    Canvas lockCanvas();

    void unlockCanvasAndPost(Canvas canvas);
}
