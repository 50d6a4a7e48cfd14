/*
 * Runs a background loop that repaints a SpeechRecordProgressView from a SoundLineModel. Callers
 * set the view and the model, call setRunning(true) before start, and then change playing,
 * recording or position. setPlaying, setRecording and setPosition each mark the frame dirty. The
 * loop redraws on every pass while playing, and otherwise once after each change, sleeping between
 * passes. setRunning(false) or an interrupt ends the loop.
 */
package com.vv51.mvbox.player.record.speech.view.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import java.util.List;

import speechprogress.ProgressConstants;

/**
 * Draws the speech record timeline onto its view's surface about 60 times a second while it
 * runs: the lines left of the playhead (played) in the played colour, the others in the line
 * colour, and the playhead at the middle. While not playing it draws only when something changed.
 * The colours are guesses: no resources of the view are in the tree.
 */
public class DrawThread extends Thread {

    /**
     * The loop sleeps 16 ms per pass and the drawing time adds to it, so the real rate is a little
     * under 60 frames a second.
     */
    private static final long FRAME_MS = 16;
    private static final int PLAYED_COLOR = 0xFFFF4E46;
    private static final int LINE_COLOR = 0x80FFFFFF;
    private static final int RECORDING_COLOR = 0xFFFFFFFF;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SpeechRecordProgressView view;
    private SoundLineModel soundLineModel;
    /**
     * These flags are written from the caller's thread and read by the loop, hence volatile.
     */
    private volatile boolean running;
    private volatile boolean playing;
    private volatile boolean recording;
    /**
     * Starts true so the first pass draws, provided the view and model are already set. If either
     * is missing, that pass is spent and nothing redraws until a setter marks the frame dirty
     * again.
     */
    private volatile boolean dirty = true;

    public DrawThread() {
        super("SpeechRecordProgressDraw");
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(ProgressConstants.LINE_WIDTH);
        headPaint.setColor(PLAYED_COLOR);
        headPaint.setStrokeWidth(ProgressConstants.LINE_WIDTH / 2);
    }

    public void setView(SpeechRecordProgressView view) {
        this.view = view;
    }

    public void setSoundLineModel(SoundLineModel soundLineModel) {
        this.soundLineModel = soundLineModel;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        dirty = true;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
        dirty = true;
    }

    /**
     * The time itself is not kept here; the lines are placed from the model's position, and this
     * call only asks for a redraw.
     */
    public void setPosition(long time) {
        dirty = true;
    }

    @Override
    public void run() {
        // running must be true before start, or the loop exits at once.
        while (running) {
            if (playing || dirty) {
                // dirty is cleared before drawing, so a change made during the frame sets it again
                // and gets its own pass.
                dirty = false;
                drawFrame();
            }
            try {
                Thread.sleep(FRAME_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
    }

    private void drawFrame() {
        // The fields are read once into locals, so a setter on another thread can't swap them
        // mid-frame.
        SpeechRecordProgressView target = view;
        SoundLineModel model = soundLineModel;
        if (target == null || model == null) {
            return;
        }
        Canvas canvas = target.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // CLEAR mode wipes the previous frame to transparent rather than painting over it.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            float centerX = model.getWidth() / 2F;
            float centerY = model.getHeight() / 2F;
            List<SoundLine> list = model.getSoundLineList();
            // Locks the same list that SoundLineModel locks when adding or clearing lines, so the
            // list can't change while it is being iterated.
            synchronized (list) {
                for (SoundLine line : list) {
                    float x = model.getLineX(line.getTime());
                    // Lines more than one spacing past either edge are skipped.
                    if (x < -ProgressConstants.LINE_SPACING || x > model.getWidth() + ProgressConstants.LINE_SPACING) {
                        continue;
                    }
                    // A line's height is its level's share of the view height, centred vertically.
                    // For example, a height of 100 and a level of 0.5 give half = 25, a line from
                    // y 25 to 75.
                    float half = model.getHeight() * line.getLevel() / 2F;
                    // Lines at or left of the middle are drawn as played. The rest take the
                    // recording colour while recording, and the line colour otherwise.
                    linePaint.setColor(x <= centerX ? PLAYED_COLOR : (recording ? RECORDING_COLOR : LINE_COLOR));
                    canvas.drawLine(x, centerY - half, x, centerY + half, linePaint);
                }
            }
            canvas.drawLine(centerX, 0, centerX, model.getHeight(), headPaint);
        } finally {
            // Posting in finally releases the canvas even if drawing throws.
            target.unlockCanvasAndPost(canvas);
        }
    }
}
