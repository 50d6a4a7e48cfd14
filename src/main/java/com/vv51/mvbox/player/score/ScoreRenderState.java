package com.vv51.mvbox.player.score;

import android.graphics.Paint;

/**
 * The score view's drawing settings, shared by every score view (ScoreTextureView sets them when
 * its surface is ready): the paints, the layout, the surface size and the time scale.
 */
public final class ScoreRenderState {

    public static Paint ballPaint = new Paint();
    public static Paint clearPaint = new Paint();
    public static Paint hitPaint = new Paint();
    public static Paint itemPaint = new Paint();
    public static Paint linePaint = new Paint();
    public static Paint preBgPaint = new Paint();

    public static final LayoutConfig layoutConfig = new LayoutConfig();
    public static final ScreenSize screenSize = new ScreenSize();

    /** Milliseconds per pixel: the surface's width shows 5 seconds. */
    public static float timeScale;
    /** How many pixels of the width show notes (width times layoutConfig.visibleRatio). */
    public static int visibleCount;

    private ScoreRenderState() {
    }

    public static final class LayoutConfig {
        public int topMargin;
        public int itemSpacing;
        public int lineWidth;
        public int lineSpacing;
        public float ballRadius;
        public boolean needPreBg;
        public float visibleRatio = 0.5f;
    }

    public static final class ScreenSize {
        public int width;
        public int height;
    }
}
