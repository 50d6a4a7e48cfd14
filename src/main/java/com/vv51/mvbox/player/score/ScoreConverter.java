package com.vv51.mvbox.player.score;

import android.graphics.Canvas;

import com.vv51.mvbox.player.ksc.KscDocument;

/**
 * Turns the total score the server returns for a work into the score shown for it, and is the
 * score engine that ScoreTextureView hosts: it follows the song's time and draws the pitch strip
 * onto the view's surface with the settings of ScoreRenderState.
 * <p>
 * The pitch marks (the score source's zip) and the singer's pitch come from the native scoring
 * library, which is not in the tree: no notes are read, so every score and grade stays 0 and the
 * strip shows only its line, the sung side and the ball at the current time.
 */
public class ScoreConverter {

    public static final int STATE_STOPPED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_PAUSED = 2;

    private final Object lock = new Object();

    private volatile int state = STATE_STOPPED;
    private volatile int time;
    private volatile boolean surfaceAttached;
    private volatile boolean drawReady;
    private volatile boolean drawProcess = true;
    private volatile boolean scoring;
    private ScoreCallback surface;
    private OnScoreListener onScoreListener;
    private String scoreMark;
    private int totalScore;
    private int songTotalScore;
    private int policyScoreForceCount;

    public static int toRealScore(long totalScore) {
        return (int) totalScore;
    }

    /** The engine's state: 0 stopped, 1 running, 2 paused. */
    public int getState() {
        return state;
    }

    /** Draws no sung side behind the ball. */
    public void setDrawProcessFalse() {
        drawProcess = false;
    }

    /** The surface the engine draws on. */
    public void setEditorEnabled(ScoreCallback callback) {
        synchronized (lock) {
            surface = callback;
        }
    }

    public void initDraw() {
        drawReady = true;
    }

    public void attachSurface() {
        surfaceAttached = true;
        draw();
    }

    public void detachSurface() {
        surfaceAttached = false;
    }

    /** Redraws with the surface size and layout now in ScoreRenderState. */
    public void updateLayout() {
        draw();
    }

    public void setScoreSource(String zipPath, String markName) {
        this.scoreMark = markName;
    }

    public String getScoreMark() {
        return scoreMark;
    }

    public void setOnScoreListener(OnScoreListener onScoreListener) {
        this.onScoreListener = onScoreListener;
    }

    /** Runs from the current time. */
    public void restart() {
        state = STATE_RUNNING;
        draw();
    }

    public void resume() {
        state = STATE_RUNNING;
        draw();
    }

    public void pause() {
        if (state == STATE_RUNNING) {
            state = STATE_PAUSED;
        }
    }

    public void stop() {
        state = STATE_STOPPED;
    }

    /** The song's time (ms); draws the strip at it while running. */
    public void updateTime(int time) {
        this.time = time;
        if (state == STATE_RUNNING) {
            draw();
        }
    }

    public void seekTime(int time) {
        this.time = time;
        draw();
    }

    public void startScore() {
        scoring = true;
    }

    /** Ends the scoring run and tells the listener its totals. */
    public void endScore() {
        if (!scoring) {
            return;
        }
        scoring = false;
        OnScoreListener listener = onScoreListener;
        if (listener != null) {
            listener.onScoreEnd(totalScore, songTotalScore);
        }
    }

    public void clearScore() {
        totalScore = 0;
        policyScoreForceCount = 0;
    }

    /** The grade of the part from start to end (ms). */
    public int getGrade(int start, int end) {
        return 0;
    }

    public int getPolicyScoreForceCount() {
        return policyScoreForceCount;
    }

    public int getScoreForce() {
        return 0;
    }

    public long getRawAndScoreBinary() {
        return 0L;
    }

    public int getSongTotalScore() {
        return songTotalScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    /** The notes from offset, count of them: none are read (see the class comment). */
    public KscDocument getScoreItem(int offset, int count) {
        return null;
    }

    /** The score at a time (ms) by a scoring method. */
    public int getScoreAt(int time, int method) {
        return 0;
    }

    /**
     * Clears the surface, shades the sung side left of the ball (unless drawing it is off),
     * draws the middle line and the ball at the current time (visibleCount pixels from the left).
     */
    private void draw() {
        if (!drawReady || !surfaceAttached) {
            return;
        }
        int width = ScoreRenderState.screenSize.width;
        int height = ScoreRenderState.screenSize.height;
        if (width <= 0 || height <= 0) {
            return;
        }
        synchronized (lock) {
            ScoreCallback callback = surface;
            if (callback == null) {
                return;
            }
            Canvas canvas = callback.lockCanvas();
            if (canvas == null) {
                return;
            }
            try {
                ScoreRenderState.LayoutConfig config = ScoreRenderState.layoutConfig;
                float ballX = ScoreRenderState.visibleCount;
                canvas.drawPaint(ScoreRenderState.clearPaint);
                if (drawProcess && config.needPreBg) {
                    canvas.drawRect(0, config.topMargin, ballX, height, ScoreRenderState.preBgPaint);
                }
                float middle = config.topMargin + (height - config.topMargin) / 2f;
                canvas.drawRect(0, middle - config.lineWidth / 2f, width, middle + config.lineWidth / 2f,
                        ScoreRenderState.linePaint);
                canvas.drawCircle(ballX, middle, config.ballRadius, ScoreRenderState.ballPaint);
            } finally {
                callback.unlockCanvasAndPost(canvas);
            }
        }
    }
}
