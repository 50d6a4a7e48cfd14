package com.vv51.mvbox.vveffects.player;

/**
 * The frame the native player fills in {@link VideoPlayer#getVideoFrame(AvFrame)}.
 */
public class AvFrame {
}
