package com.vv51.mvbox.player.ksc.texture;

/** Told where the user let the lyrics rest after dragging them. */
public interface OnScrollStatusListener {

    /** The lyric views pass where the drag ended: the line's song time (ms) or its number. */
    void onScrolled(int position);
}
