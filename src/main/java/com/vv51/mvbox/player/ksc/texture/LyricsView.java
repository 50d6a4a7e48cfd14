package com.vv51.mvbox.player.ksc.texture;

/** A view that shows a lyric through a LyricsDrawUtil (LyricsSurfaceView): its look and the line it is pinned to. */
public interface LyricsView {

    /** A copy of the view's lyric look. */
    LyricsAttribute getLyricsAttribute();

    /** Pins the lyrics to the line at the position (a line index). */
    void setRefreshPosition(int position);
}
