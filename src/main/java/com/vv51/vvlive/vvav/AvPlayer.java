package com.vv51.vvlive.vvav;

/** The live engine's accompaniment player: its play state (0 and 1: not playing). */
public class AvPlayer {
    private int state;

    public int getState() {
        return state;
    }
}
