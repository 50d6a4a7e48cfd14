package com.vv51.vvlive.vvav;

/** Hears of the renderer's frames (set on JniRenderer.setFrameListener). */
public interface FrameListener {
}
