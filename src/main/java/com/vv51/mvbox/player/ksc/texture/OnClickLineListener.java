package com.vv51.mvbox.player.ksc.texture;

/** Told which lyric line the user tapped. */
public interface OnClickLineListener {

    void onClickLine(int position);
}
