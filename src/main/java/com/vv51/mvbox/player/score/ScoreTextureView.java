/*
 * Runs a ScoreConverter scoring engine on a TextureView and keeps it in step with the surface and
 * with visibility. Construction reads XML colours and the ball radius, and writes paints and
 * layout values into the static ScoreRenderState. It then creates the engine and installs a
 * SurfaceListener. Surface gain reapplies the config, attaches the engine and records the size;
 * surface loss stops and detaches it. resumePending carries the engine's state-1 status across
 * hide or surface loss. Most public methods forward to the engine, adding recordStartTime to
 * times.
 */
package com.vv51.mvbox.player.score;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.vv51.mvbox.R;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.player.ksc.AbsKscTextureView;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.util.DensityUtil;

import java.lang.ref.WeakReference;

import logging.Logger;

public class ScoreTextureView extends AbsKscTextureView implements ScoreCallback {

    private static final Logger LOG = Logger.create(ScoreTextureView.class);

    /**
     * Created once in initView; every forwarding method assumes it exists.
     */
    private ScoreConverter scoreEngine;

    private int lineColor;
    private int ballColor;
    private int hitColor;
    private float ballRadius;
    private boolean needPreBg;
    /**
     * segmentEnd and segmentStart form the range passed to getGrade; both stay 0 until
     * setSegmentTime is called.
     */
    private int segmentEnd;
    private int segmentStart;
    /**
     * Offset added to every time passed to updateScoreTime and seekScoreTime.
     */
    private int recordStartTime;
    /**
     * Set when the engine was in state 1 at hide or surface loss; cleared once resumeScore runs.
     */
    private boolean resumePending;

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs on every
     * construction path.
     */
    public ScoreTextureView(Context context) {
        this(context, null);
    }

    public ScoreTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScoreTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * ScoreRenderState fields are static, so every instance writes the same slots. Reapplying when
     * the surface becomes available puts this view's ballRadius and needPreBg back.
     */
    private void applyConfig() {
        ScoreRenderState.layoutConfig.topMargin = DensityUtil.dip2px(VVApplication.getApplicationLike(), 4.0f);
        ScoreRenderState.layoutConfig.itemSpacing = DensityUtil.dip2px(VVApplication.getApplicationLike(), 8.0f);
        ScoreRenderState.layoutConfig.lineWidth = DensityUtil.dip2px(VVApplication.getApplicationLike(), 0.5f);
        ScoreRenderState.layoutConfig.lineSpacing = DensityUtil.dip2px(VVApplication.getApplicationLike(), 0.5f);
        ScoreRenderState.layoutConfig.ballRadius = ballRadius;
        ScoreRenderState.layoutConfig.needPreBg = needPreBg;
    }

    private void setupRendering() {
        applyConfig();
        createPaints();
        // updateScale does nothing while screenSize.width is 0; it takes effect again from
        // updateSize.
        updateScale();
    }

    private void createHitPaint() {
        ScoreRenderState.hitPaint = new Paint();
        ScoreRenderState.hitPaint.setAntiAlias(true);
        ScoreRenderState.hitPaint.setStyle(Paint.Style.FILL);
        ScoreRenderState.hitPaint.setColor(hitColor);
    }

    private void createBallPaint() {
        ScoreRenderState.ballPaint = new Paint();
        ScoreRenderState.ballPaint.setAntiAlias(true);
        ScoreRenderState.ballPaint.setStyle(Paint.Style.FILL);
        ScoreRenderState.ballPaint.setColor(ballColor);
    }

    private void createLinePaint() {
        ScoreRenderState.linePaint = new Paint();
        ScoreRenderState.linePaint.setAntiAlias(true);
        ScoreRenderState.linePaint.setStyle(Paint.Style.FILL);
        ScoreRenderState.linePaint.setColor(lineColor);
    }

    private void createPaints() {
        createHitPaint();
        createLinePaint();
        createItemPaint();
        createBallPaint();
        createPreBgPaint();
        createClearPaint();
    }

    private void createScoreEngine() {
        scoreEngine = new ScoreConverter();
        scoreEngine.setDrawProcessFalse();
    }

    private void setupListeners() {
        setSurfaceTextureListener(new SurfaceListener(this));
        // Non-opaque, so whatever lies behind the view shows through where nothing is drawn.
        setOpaque(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    private boolean isEngineRunning() {
        // resumePending is set only when this is true, that is, when the engine exists and
        // getState() returns 1.
        return scoreEngine != null && scoreEngine.getState() == 1;
    }

    private void updateSize(int width, int height) {
        // Zero sizes are ignored. Example: width 1000 gives timeScale 5000/1000 = 5; visibleCount
        // is then recomputed, the engine updates its layout, and restart() is called.
        if (width > 0 && height > 0) {
            ScoreRenderState.screenSize.height = height;
            ScoreRenderState.screenSize.width = width;
            ScoreRenderState.timeScale = 5000f / width;
            updateScale();
            scoreEngine.updateLayout();
            scoreEngine.restart();
        }
    }

    private void beginScoring() {
        // A pending resume runs before the surface is attached.
        resumeIfPending();
        scoreEngine.attachSurface();
    }

    private void suspendScore() {
        // The running check comes first, so resumePending reflects the state from before
        // stopScoring.
        if (isEngineRunning()) {
            resumePending = true;
        }
        stopScoring();
        scoreEngine.detachSurface();
        notifyTextureDestroy();
    }

    private void pauseIfRunning() {
        if (isEngineRunning()) {
            pauseScore();
            resumePending = true;
        }
    }

    private void resumeIfPending() {
        if (resumePending) {
            resumeScore();
            resumePending = false;
        }
    }

    private void updateScale() {
        if (ScoreRenderState.screenSize.width > 0) {
            // Example: width 1000 and visibleRatio 0.3 give visibleCount 300; fractions are
            // truncated.
            ScoreRenderState.visibleCount = (int) (ScoreRenderState.screenSize.width * ScoreRenderState.layoutConfig.visibleRatio);
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read first, because setupRendering copies the colours and ballRadius into
        // the shared paints and config.
        readAttributes(context, attrs);
        setupRendering();
        createScoreEngine();
        setupListeners();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray scoreSurfaceStyleable = context.obtainStyledAttributes(attrs, R.styleable.ScoreSurfaceView);
        // Defaults apply when the XML omits an attribute; ballRadius falls back to a dimension
        // resource and needPreBg to true.
        hitColor = scoreSurfaceStyleable.getColor(R.styleable.ScoreSurfaceView_itemHitColor, 0xFFFF4E46);
        lineColor = scoreSurfaceStyleable.getColor(R.styleable.ScoreSurfaceView_itemLineColor, 0xFFABABAB);
        ballColor = scoreSurfaceStyleable.getColor(R.styleable.ScoreSurfaceView_ballColor, 0xFFFFFFFF);
        ballRadius = scoreSurfaceStyleable.getDimension(R.styleable.ScoreSurfaceView_ballRadius, getResources().getDimension(R.dimen.height_space_top_divi_b_def));
        needPreBg = scoreSurfaceStyleable.getBoolean(R.styleable.ScoreSurfaceView_needDrawPreBg, true);
        scoreSurfaceStyleable.recycle();
    }



    /**
     * itemPaint uses ballColor, so items and the ball share one colour.
     */
    private void createItemPaint() {
        ScoreRenderState.itemPaint = new Paint();
        ScoreRenderState.itemPaint.setAntiAlias(true);
        ScoreRenderState.itemPaint.setStyle(Paint.Style.FILL);
        ScoreRenderState.itemPaint.setColor(ballColor);
    }

    private void createPreBgPaint() {
        ScoreRenderState.preBgPaint = new Paint();
        ScoreRenderState.preBgPaint.setAntiAlias(true);
        ScoreRenderState.preBgPaint.setStyle(Paint.Style.FILL);
        ScoreRenderState.preBgPaint.setColor(0x30FFFFFF);
    }

    private void createClearPaint() {
        ScoreRenderState.clearPaint = new Paint();
        // CLEAR mode turns whatever this paint is drawn over into transparent pixels.
        ScoreRenderState.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void pauseScore() {
        scoreEngine.pause();
    }

    public void updateScoreTime(int time) {
        // Example: recordStartTime 30000 and time 1500 send 31500 to the engine.
        time += recordStartTime;
        scoreEngine.updateTime(time);
    }

    public void restartScore() {
        scoreEngine.restart();
    }

    public void seekScoreTime(int time) {
        time += recordStartTime;
        // Uses the same offset as updateScoreTime, so seeks and updates share one time base.
        scoreEngine.seekTime(time);
    }

    public void resumeScore() {
        scoreEngine.resume();
    }

    public void setScoreSource(String zipPath, String markName) {
        // The engine is resumed right after loading, so a new source needs no separate resumeScore
        // call.
        scoreEngine.setScoreSource(zipPath, markName);
        resumeScore();
    }

    public void stopScoring() {
        scoreEngine.stop();
    }

    public int getGrade() {
        // Uses the range from setSegmentTime, which is 0 and 0 if it was never called.
        return scoreEngine.getGrade(segmentStart, segmentEnd);
    }

    public int getPolicyScoreForceCount() {
        return scoreEngine.getPolicyScoreForceCount();
    }

    public long getRawAndScoreBinary() {
        return scoreEngine.getRawAndScoreBinary();
    }

    public void getScoreForce() {
        scoreEngine.getPolicyScoreForceCount();
        scoreEngine.getScoreForce();
    }

    public String getScoreMark() {
        return scoreEngine.getScoreMark();
    }

    public int getSongTotalScore() {
        return scoreEngine.getSongTotalScore();
    }

    public int getTotalScore() {
        return scoreEngine.getTotalScore();
    }

    @Override
    protected void onDetachedFromWindow() {
        LOG.info("onDetachedFromWindow");
        // The engine is stopped before the base class handles the detach.
        stopScoring();
        super.onDetachedFromWindow();
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
        // When hidden, the engine pauses and is marked pending only if it is in state 1; when
        // shown, it resumes only if something was marked pending.
        if (isVisible) {
            resumeIfPending();
        } else {
            pauseIfRunning();
        }
    }

    public void startScore() {
        scoreEngine.startScore();
    }

    public void endScore() {
        scoreEngine.endScore();
    }

    public void clearScore() {
        scoreEngine.clearScore();
    }

    public void setDrawProcessFalse() {
        scoreEngine.setDrawProcessFalse();
    }

    public void setOnScoreListener(OnScoreListener onScoreListener) {
        scoreEngine.setOnScoreListener(onScoreListener);
    }

    public void setRecordStartTime(int recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public void setSegmentTime(int start, int end) {
        this.segmentStart = start;
        this.segmentEnd = end;
    }

    public KscDocument getScoreItem(int offset, int count) {
        return scoreEngine.getScoreItem(offset, count);
    }

    public int getScoreAt(int time, int method) {
        return scoreEngine.getScoreAt(time, method);
    }

    private static class SurfaceListener implements TextureView.SurfaceTextureListener {

        /**
         * The listener refers to its view only weakly; each callback checks isViewAlive first and
         * does nothing once the view is gone.
         */
        private WeakReference<ScoreTextureView> viewRef;

        SurfaceListener(ScoreTextureView view) {
            this.viewRef = new WeakReference<>(view);
        }

        private boolean isViewAlive() {
            return viewRef != null && viewRef.get() != null;
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LOG.info("SurfaceHolder.Callback onSurfaceTextureAvailable");
            // Order: config back into shared state, drawing set up, this view registered as the
            // engine's ScoreCallback, pending resume plus surface attach, then the size, which
            // calls restart(), and finally the base class hook.
            if (isViewAlive()) {
                viewRef.get().applyConfig();
                viewRef.get().scoreEngine.initDraw();
                viewRef.get().scoreEngine.setEditorEnabled(viewRef.get());
                viewRef.get().beginScoring();
                viewRef.get().updateSize(width, height);
                viewRef.get().onSurfaceAvailable();
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            // Size changes are logged and applied to screenSize.
            LOG.infoFormat("SurfaceHolder.Callback onSurfaceTextureSizeChanged width=%d,height=%d", width, height);
            if (isViewAlive()) {
                viewRef.get().updateSize(width, height);
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            LOG.info("SurfaceHolder.Callback onSurfaceTextureDestroyed");
            if (isViewAlive()) {
                viewRef.get().suspendScore();
            }
            // Returning true tells TextureView it may release the SurfaceTexture after this call.
            return true;
        }

        /**
         * Frame updates need no action here.
         */
        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }
    }
}
