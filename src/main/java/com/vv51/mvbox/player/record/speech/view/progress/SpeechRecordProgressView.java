/*
 * Shows a horizontally scrollable timeline of sound lines on a TextureView and keeps a millisecond
 * position in step with it. Touches, flings, playback and recording calls are passed to whichever
 * of five state objects the state field holds, and the playback, recording and fling methods swap
 * that field. setPositionInternal grows the sound-line model until the time is covered, then
 * passes the time to the model and the draw thread. computeProgress compares the model's first and
 * last line x with the view's horizontal center to get a 0 to 1 fraction for the time listener.
 * The model is created only in onSurfaceTextureAvailable, so methods that read it depend on the
 * surface having been made available first.
 */
package com.vv51.mvbox.player.record.speech.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.VelocityTracker;
import android.widget.OverScroller;

import java.util.List;

import logging.Logger;
import progressstate.AnonymousRelationshipTable;
import progressstate.BeautyShapeItem;
import progressstate.ContactTable;
import progressstate.DownloadDao;
import progressstate.HandlerCallback;
import progressstate.ReadyState;
import speechprogress.PlayControl;
import speechprogress.ProgressConstants;

public class SpeechRecordProgressView extends TextureView implements PlayControl {
    private final Logger log = Logger.getLogger(SpeechRecordProgressView.class);

    /**
     * -1 means there is no previous touch or scroll x; resetLastX restores it.
     */
    private float lastX = -1;
    private TimeChangeListener timeChangeListener;
    private final Paint paint = new Paint();

    private SoundLineModel soundLineModel;
    /**
     * Half the view width, set when the surface becomes available. Scroll bounds and progress are
     * measured against this x.
     */
    private int centerX;
    private DrawThread drawThread;
    /**
     * Non-null only while a fling runs. stopFling clears it, and computeScroll does nothing while
     * it is null.
     */
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private SurfaceListener surfaceListener = new SurfaceListener();
    /**
     * The last time in milliseconds given to setPositionInternal. seekToCurrent reapplies it, and
     * updatePositionByScroll offsets from it.
     */
    private long position;
    private boolean recording;
    private ReadyState stateReady;
    private AnonymousRelationshipTable statePlaying;
    private BeautyShapeItem statePaused;
    private DownloadDao stateScrolling;
    private HandlerCallback stateInit;
    /**
     * Always one of the five instances above, starting at stateInit. Ticks, touches, moves,
     * releases and recording changes go to it.
     */
    private ContactTable state;

    public SpeechRecordProgressView(Context context) {
        super(context);
        init();
    }

    public SpeechRecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeechRecordProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Does nothing unless a fling was started. Otherwise it ends the fling, lets the current state
     * handle the release with the current lines, and drops the scroller so computeScroll stops
     * advancing.
     */
    public void stopFling() {
        if (scroller != null) {
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            state.onRelease(getSoundLineList());
            scroller = null;
        }
    }

    public boolean isPlaying() {
        return state == statePlaying;
    }

    /**
     * Also finished with an empty list, or once the last line has reached the center, which
     * computeProgress reports as exactly 1.
     */
    public boolean isFinished() {
        List<SoundLine> list = getSoundLineList();
        return list.size() == 0 || computeProgress(list) == 1F;
    }

    /**
     * The callback, if given, runs right away with a null message.
     */
    public void seekTo(long time, Handler.Callback callback) {
        setPositionInternal(time);
        if (callback != null) {
            callback.handleMessage(null);
        }
    }

    public void tickState() {
        state.tick();
    }

    public void seekToCurrent() {
        setPositionInternal(position);
    }

    /**
     * States are created here so that state is non-null before any touch or tick reaches it.
     */
    private void init() {
        initSurface();
        initStates();
        initXfermode();
    }

    private void initXfermode() {
        // CLEAR mode makes drawPaint in clearCanvas wipe the surface to transparent pixels instead
        // of painting a color.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    private void initStates() {
        stateReady = new ReadyState();
        statePlaying = new AnonymousRelationshipTable();
        statePaused = new BeautyShapeItem();
        stateScrolling = new DownloadDao();
        stateInit = new HandlerCallback();

        stateReady.attach(this);
        statePlaying.attach(this);
        statePaused.attach(this);
        stateScrolling.attach(this);
        stateInit.attach(this);

        state = stateInit;
    }

    private void initSurface() {
        setSurfaceTextureListener(surfaceListener);
        // A non-opaque texture lets whatever is behind the view show through once clearCanvas has
        // wiped it.
        setOpaque(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * Example: time 1000 with 3 lines keeps adding lines until there are 5, because 5 × 200 = 1000
     * is no longer less than 1000. The loop ends only once addSoundLine has grown this list
     * enough. Holding the list's monitor keeps out other code that synchronizes on the same list.
     */
    public void setPositionInternal(long time) {
        position = time;
        List<SoundLine> list = getSoundLineList();
        synchronized (list) {
            // each sound line covers 200 ms; add lines until the position is covered
            while (time > list.size() * 200) {
                soundLineModel.addSoundLine();
            }
        }
        soundLineModel.setPosition(time);
        if (drawThread != null) {
            drawThread.setPosition(time);
        }
    }

    public void onRecordingChanged(boolean recording) {
        state.onRecordingChanged(recording);
    }

    @Override
    public void notifyProgress(List<SoundLine> lineList, boolean isMoving) {
        // Progress comes from the model's first and last line x, not from lineList. isMoving is
        // passed straight on to the listener.
        float progress = computeProgress(lineList);
        timeChangeListener.onTimeChanged(progress, isMoving);
    }

    @Override
    public void setLastX(float x) {
        lastX = x;
    }

    @Override
    public void resetLastX() {
        lastX = -1;
    }

    /**
     * During drawing, a running fling is fed to the state as if it were a drag. curX is read
     * before computeScrollOffset advances the scroller, so each step uses the x reached at the
     * previous frame. A step found out of bounds is still applied once, and then the fling stops.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller != null) {
            int curX = scroller.getCurrX();
            if (scroller.computeScrollOffset()) {
                boolean outOfBounds = isOutOfBounds(curX, lastX, centerX);
                state.onMove(curX, getSoundLineList(), lastX, centerX);
                lastX = curX;
                postInvalidate();
                if (outOfBounds) {
                    stopFling();
                }
            } else {
                stopFling();
            }
        }
    }

    @Override
    public void stopDrawThread() {
        if (drawThread != null) {
            drawThread.setRunning(false);
            // Sets the running flag to false and interrupts the thread. Clearing the reference
            // makes startDrawThread create a new thread next time.
            drawThread.interrupt();
            drawThread = null;
        }
    }

    private boolean isOutOfBounds(int curX, float lastX, int centerX) {
        float scrollX = curX - lastX;
        if ((scrollX > 0 && centerX - getFirstLineX() < scrollX) || (scrollX < 0 && centerX - soundLineModel.getLastLineX() > scrollX)) {
            return true;
        }
        return false;
    }

    @Override
    public void seekToStartIfEnded(Handler.Callback callback) {
        // The last line at or left of center means the end has been reached, so progress is
        // reported as 0 and the position is set to 0 before the callback runs.
        if (soundLineModel.getLastLineX() <= centerX) {
            timeChangeListener.onTimeChanged(0, true);
            seekAndNotify(callback);
        } else {
            callback.handleMessage(null);
        }
    }

    @Override
    public void onRecordStopped() {
        soundLineModel.finishRecording();
        resetState();
    }

    /**
     * Out-of-bounds moves clamp to the model's min or max time, using the same tests as
     * isOutOfBounds. Otherwise pixels become time at 200 ms per LINE_SPACING pixels. Dragging
     * right (positive scrollX) moves time back, so a drag of one LINE_SPACING to the right
     * subtracts 200 ms. The cast to int truncates toward zero.
     */
    @Override
    public void updatePositionByScroll(float curX, List<SoundLine> list, float lastX, float centerX) {
        float scrollX = curX - lastX;
        if (scrollX > 0 && centerX - getFirstLineX() < scrollX) {
            setPositionInternal(soundLineModel.getMinTime());
            return;
        }

        if (scrollX < 0 && centerX - soundLineModel.getLastLineX() > scrollX) {
            setPositionInternal(soundLineModel.getMaxTime());
            return;
        }

        float scrollTime = scrollX * 200F / ProgressConstants.LINE_SPACING;
        int time = (int) (position - scrollTime);
        setPositionInternal(time);
    }

    @Override
    public void startPlayback() {
        // The listener call is posted to the main looper, so it runs on the UI thread whichever
        // thread called startPlayback.
        new Handler(Looper.getMainLooper()).post(this::notifyAuditionStarted);
        setAlpha(1);
        startDrawThread(true);
        state = statePlaying;
    }

    private void notifyAuditionStarted() {
        auditionListener.onStarted();
    }

    @Override
    public void onRecordFinished() {
        // Acts only in stateInit, so a second call after the switch to stateScrolling is ignored.
        // One line is added before the view is shown and drawing starts.
        if (state != stateInit) {
            return;
        }
        soundLineModel.addSoundLine();
        showAndStartDraw();
        state = stateScrolling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In stateScrolling, touches skip the custom handling and go straight to the default View
        // behaviour.
        if (state == stateScrolling) {
            return super.onTouchEvent(event);
        }
        // With no lines the gesture is not consumed, so no later events of it arrive here.
        if (soundLineModel.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // A copy of the event goes to the velocity tracker, and the original is still passed to
        // super at the end.
        MotionEvent copiedEvent = MotionEvent.obtain(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopFling();
                state.onDown(event.getX());
                addVelocityMovement(copiedEvent);
                return true;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                // Ignores moves that would push the timeline further past an end: the first line
                // already at or right of center with the finger moving right, or the last line at
                // or left of center with the finger moving left.
                if ((getFirstLineX() >= centerX && curX > lastX) ||
                        (soundLineModel.getLastLineX() <= centerX && curX < lastX)) {
                    break;
                }
                state.onMove(curX, getSoundLineList(), lastX, centerX);
                lastX = curX;
                addVelocityMovement(copiedEvent);
                return true;
            case MotionEvent.ACTION_UP:
                switchStateIfPastCenter();
                // With no fling started, the state handles the release now. If a fling starts,
                // stopFling calls onRelease when the fling ends.
                if(!startFling(copiedEvent, (int)event.getX(), lastX, centerX)) {
                    state.onRelease(getSoundLineList());
                }
                recycleVelocityTracker();
                break;
        }
        copiedEvent.recycle();
        return super.onTouchEvent(event);
    }

    public void stopPlayback() {
        auditionListener.onStopped();
        setDrawThreadPlayState(false);
        state = stateReady;
    }

    @Override
    public void pausePlayback() {
        auditionListener.onPaused();
        setDrawThreadPlayState(false);
        state = statePaused;
    }

    /**
     * Clears the draw thread's playing flag like stopPlayback, but reports onResumed to the
     * listener instead of onStopped.
     */
    @Override
    public void returnToReady() {
        auditionListener.onResumed();
        setDrawThreadPlayState(false);
        state = stateReady;
    }

    /**
     * Alpha 0 hides the view while the surface is cleared on a background thread. pausePlayback
     * notifies the listener and sets statePaused, and stateInit then overwrites it so that
     * onRecordFinished will accept the next finish.
     */
    public void startRecording() {
        soundLineModel.clear();
        setAlpha(0);
        startDrawThreadAsync();
        pausePlayback();
        state = stateInit;
    }

    private void setDrawThreadPlayState(boolean isPlaying) {
        if (drawThread != null) {
            drawThread.setPlaying(isPlaying);
        }
    }

    /**
     * Example: first line at 100, last at 500, center 300 gives (300 - 100) / (500 - 100) = 0.5.
     * The two end cases also prevent a division by zero when the first and last x are equal: then
     * either the last is at or left of center, or the first is right of it.
     */
    private float computeProgress(List<SoundLine> lineList) {
        float firstX = soundLineModel.getFirstLineX();
        float lastX = soundLineModel.getLastLineX();

        float progress;
        if (lastX <= centerX) {
            progress = 1;
        } else if (firstX >= centerX) {
            progress = 0F;
        } else {
            progress = (centerX - firstX) / (lastX - firstX);
        }

        return progress;
    }

    private float getFirstLineX() {
        return soundLineModel.getFirstLineX();
    }

    private List<SoundLine> getSoundLineList() {
        return soundLineModel.getSoundLineList();
    }

    /**
     * Runs clearCanvas on a new background thread, so the caller does not wait for the canvas
     * lock.
     */
    private void startDrawThreadAsync() {
        new Thread(this::clearCanvas).start();
    }

    private void showAndStartDraw() {
        setAlpha(1);
        startDrawThread(false);
    }

    private void clearCanvas() {
        // lockCanvas returns null when no surface is available, and then nothing is drawn.
        Canvas canvas = lockCanvas();
        if (canvas != null) {
            canvas.drawPaint(paint);
            unlockCanvasAndPost(canvas);
        }
    }

    private void addVelocityMovement(MotionEvent copiedEvent) {
        velocityTracker.addMovement(copiedEvent);
        copiedEvent.recycle();
    }

    private void seekAndNotify(Handler.Callback callback) {
        setPositionInternal(0);
        if (callback != null) {
            callback.handleMessage(null);
        }
    }

    private void recycleVelocityTracker() {
        velocityTracker.recycle();
        velocityTracker = null;
    }

    /**
     * Returns false without a fling when the release step itself is already out of bounds.
     * Velocity is in pixels per second, capped at 5000 either way. The fling bounds are unlimited,
     * so stopping at the ends relies on computeScroll's bounds check. Returns true only when the
     * velocity is nonzero and a fling was started.
     */
    private boolean startFling(MotionEvent copiedEvent, int currentX, float lastX, int boundX) {
        if (isOutOfBounds(currentX, lastX, boundX)) {
            return false;
        }
        float velocityX;
        velocityTracker.addMovement(copiedEvent);
        velocityTracker.computeCurrentVelocity(1000, 5000);
        velocityX = velocityTracker.getXVelocity();
        boolean flinging = velocityX != 0;
        if (flinging) {
            scroller = new OverScroller(getContext());
            scroller.fling(currentX, 0, (int) velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        }
        return flinging;
    }

    private void resetState() {
        showAndStartDraw();
        state = stateScrolling;
    }

    private void switchStateIfPastCenter() {
        // If lines remain right of center, the end has not been reached, so a paused view goes
        // back to stateReady on release.
        if (soundLineModel.getLastLineX() > centerX) {
            if (state == statePaused) {
                state = stateReady;
            }
        }
    }

    /**
     * playAnimation is not read here. The thread is created once with the current model and
     * recording flag; later calls only set it playing again after any fling is stopped.
     */
    private void startDrawThread(boolean playAnimation) {
        stopFling();
        if (drawThread == null) {
            drawThread = new DrawThread();
            drawThread.setView(this);
            drawThread.setSoundLineModel(soundLineModel);
            drawThread.setRecording(recording);
            drawThread.setRunning(true);
            drawThread.start();
            log.info("start draw thread");
        }
        drawThread.setPlaying(true);
    }

    private AuditionStateListener auditionListener;

    public void setAuditionStateChangeListener(AuditionStateListener auditionListener) {
        this.auditionListener = auditionListener;
    }

    public void setIsRecording(boolean isRecording) {
        // Stored so that a draw thread created later also gets the flag.
        this.recording = isRecording;
        if (drawThread != null) {
            drawThread.setRecording(recording);
        }
    }

    public void setTimeChangeListener(TimeChangeListener timeChangeListener) {
        this.timeChangeListener = timeChangeListener;
    }

    public interface TimeChangeListener {
        /**
         * time is the 0 to 1 progress fraction from computeProgress, not milliseconds.
         */
        void onTimeChanged(float time, boolean isMixing);
    }

    public interface AuditionStateListener {
        void onStarted();

        void onStopped();

        void onPaused();

        void onResumed();

        void onFinished();
    }

    class SurfaceListener implements TextureView.SurfaceTextureListener {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (soundLineModel == null) {
                soundLineModel = new SoundLineModel(width, height);
            }
            setAlpha(1);
            if (soundLineModel.isEmpty()) {
                startDrawThreadAsync();
            } else {
                seekToCurrent();
            }
            centerX = getWidth() / 2;
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets TextureView release the SurfaceTexture itself.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
