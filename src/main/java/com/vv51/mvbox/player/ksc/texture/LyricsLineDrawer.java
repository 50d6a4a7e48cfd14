package com.vv51.mvbox.player.ksc.texture;

import android.graphics.Canvas;
import android.graphics.Point;

/**
 * One line of a lyric window to draw (LyricsSurfaceView's draw thread): the canvas, the centre
 * of the line's slot (point.y), the window's status, and which line it is: the window's first
 * line plus the slot's index. The line at the status's position is the main (sung) line.
 */
public class LyricsLineDrawer {

    public final Canvas canvas;
    public final Point point;
    public final LyricsWindowStatus status;
    private final int beginLineno;
    private final int index;
    private final int refreshPosition;

    public LyricsLineDrawer(Canvas canvas, Point point, LyricsWindowStatus status, int beginLineno, int index, int refreshPosition) {
        this.canvas = canvas;
        this.point = point;
        this.status = status;
        this.beginLineno = beginLineno;
        this.index = index;
        this.refreshPosition = refreshPosition;
    }

    /** The line's index in the lyric. */
    public int getLineNo() {
        return beginLineno + index;
    }

    public boolean isMain() {
        return getLineNo() == status.position;
    }

    /** Whether the lyrics are pinned to this line (the line the user dragged to). */
    public boolean isRefreshLine() {
        return getLineNo() == refreshPosition;
    }
}
