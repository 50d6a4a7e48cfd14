package com.vv51.mvbox.player.ksc.surface;

/** Which line is current and which lyric line the top row shows, for the rows' paints. */
class DrawRequest {

    final int curLine;
    final int time;
    /** 2 while a long scroll step draws its target line as the current one, else 0. */
    final int highlight;
    final int startLine;

    DrawRequest(int curLine, int time, int highlight, int startLine) {
        this.curLine = curLine;
        this.time = time;
        this.highlight = highlight;
        this.startLine = startLine;
    }
}
