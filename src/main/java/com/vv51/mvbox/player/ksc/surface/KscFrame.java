package com.vv51.mvbox.player.ksc.surface;

import com.vv51.mvbox.player.ksc.KscLine;

/**
 * One frame of a {@link KSCSurfaceView}'s draw thread: from the line drawn last and the song
 * time, which line is current now and how to get there. State 0 redraws in place (also after a
 * seek, which jumps), 1 scrolls one line, 3 scrolls over several.
 */
class KscFrame {

    private final KscLine lastLine;
    private final Renderer renderer;
    private final boolean seeking;
    private int target;
    private int time;
    private int state;
    private boolean skipped;

    KscFrame(KscLine lastLine, Renderer renderer, boolean seeking) {
        this.lastLine = lastLine;
        this.renderer = renderer;
        this.seeking = seeking;
    }

    KscFrame compute() {
        if (lastLine == null || renderer.isEmpty()) {
            skipped = true;
            return this;
        }
        time = renderer.getTime();
        target = renderer.resolvePosition(time);
        int distance = Math.abs(target - renderer.currentLine);
        if (distance == 0 || seeking) {
            state = 0;
        } else {
            state = distance == 1 ? 1 : 3;
        }
        return this;
    }

    boolean isSkipped() {
        return skipped;
    }

    /** Hands the frame to the view's draw data: the current line, the time, the rows, the state. */
    void prepare() {
        KSCSurfaceView view = renderer.getView();
        DrawDataHolder holder = view.getDrawDataHolder();
        holder.curLine = target;
        holder.percent = time;
        holder.lineCount = view.getCustomAttribute().getLineCount();
        holder.drawState = state;
        renderer.currentLine = target;
    }

    int getState() {
        return state;
    }

    /** What a frame drawn in place shows: the current line and how much of it is sung (percent). */
    int[] getDrawData() {
        KscLine line = renderer.getLine(target);
        int sung = line == null ? 0 : (int) (line.getShownProgress(time) * 100);
        return new int[] {target, sung};
    }
}
