/*
 * Shows karaoke lyrics on a transparent, hardware-layer TextureView and acts as the LyricsHost for
 * a LyricsController and a LyricsWindowManager. The controller handles time, scrolling, touch and
 * surface events, and the window manager handles the drawing window. A load method builds a
 * KscDocument from the clip, chorus and parse-rule settings stored beforehand. Binding then takes
 * the document's draw util, and every time-to-line lookup and style setter goes through it. seekTo
 * adds the record offset, maps the time to a line through the draw util, may pin that line to
 * refreshPosition, and passes time and line to the controller. Seeks made while the window is
 * locked are kept and replayed when the surface becomes available.
 */
package com.vv51.mvbox.player.ksc.texture;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import com.vv51.mvbox.home.mediacontrol.globalsonglist.ItemClickListener;
import com.vv51.mvbox.player.ksc.AbsKscTextureView;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KscDocument;
import com.vv51.mvbox.player.ksc.KscLine;

import lyricsdraw.AnonymousRelationshipTable;
import logging.Logger;

/**
 * 歌词显制视图元素
 */
public class LyricsTextureView extends AbsKscTextureView implements LyricsHost
{
    /** 日志工具实例 **/
    private static final Logger LOG= Logger.create(LyricsTextureView.class);

    /**
     * Created in initialize with this view as its host; time updates, scrolling, touch handling
     * and surface lifecycle are forwarded to it.
     */
    private LyricsController controller;
    /**
     * Created in initialize; its lock state decides whether seekTo runs at once or is deferred
     * through pendingTime.
     */
    private LyricsWindowManager windowManager;
    /**
     * Null until setDrawUtil runs; while null, seekTo does nothing and the style setters are
     * ignored, and getItemCount and getLineStartTime need it to be set.
     */
    private LyricsDrawUtil drawUtil;
    private LyricsAttribute lyricsAttribute;
    /**
     * The current lyrics document, replaced on each load or by bindKscSource.
     */
    private KSC ksc;

    /**
     * Added to every time passed to seekTo before the line lookup; getRecordStartTime exposes it
     * to the host side.
     */
    private int recordStartTime;
    /**
     * Only read when a document is built, so a change applies from the next load.
     */
    private int chorusEndTime;

    /**
     * When true, canScrollVertically reports the view as scrollable whatever its content.
     */
    private boolean needScrollVertically;
    /**
     * Line index that seekTo sticks to instead of the line found by time; -1 means no pin. seekTo
     * clears it once the time reaches the end of that line or the line has no positive duration,
     * and clearState also clears it.
     */
    private int refreshPosition = -1;

    /** 无触摸响应 **/
    private boolean noTouch = false;

    /** 封面路径 **/
    private String primaryPath;
    /**
     * Passed to the draw util together with primaryPath in bindDrawUtil, only when at least one of
     * the two is non-empty.
     */
    private String secondaryPath;

    /** 截取时间 **/
    private int clipStartTime;
    /**
     * Together with clipStartTime, handed to the document when it is built; setting them later has
     * no effect until the next load.
     */
    private int clipEndTime;

    /**
     * Notified on the UI thread for each scroll tick from the controller; null means ticks are not
     * delivered.
     */
    private ScrollListener scrollListener;
    /**
     * Raw time, without recordStartTime, from a seekTo made while the window was locked; it is
     * replayed on surface availability only when above 1, then set back to 0.
     */
    private int pendingTime;
    /**
     * Rule string passed to the KscDocument constructor and set again on the document after it has
     * loaded.
     */
    private String parseRule;

    /**
     * Takes effect from the next seekTo; the current line is not moved by this call.
     */
    public void setRecordStartTime(int recordStartTime) {
        this.recordStartTime = recordStartTime;
    }

    public interface LyricsAction {
        void onAction();
    }

    /**
     * 触摸屏幕事件通知接口
     */
    public interface SurfaceTouchListener {
        void onSurfaceTouch(final MotionEvent event);
    }

    /**
     * 歌词滚动的通知接口
     */
    public interface ScrollListener {
        /**
         * 通知滚动
         *
         * @param position 当前歌词滚动
         */
        void onScroll(int position);
    }

    private int resolveLineTime(int time, int itemPos) {
        int updateTime = time;
        if (!controller.useRawTime()) {
            if (itemPos > 0) {
                updateTime = drawUtil.getLineEndTime(itemPos - 1);
            } else {
                updateTime = drawUtil.getLineStartTime(0);
            }
        }
        return updateTime;
    }

    /** 触摸事件监听器 **/
    private SurfaceTouchListener surfaceTouchListener;

    /**
     * Each constructor ends in initialize, so the attribute, controller and window manager exist
     * before any public call.
     */
    public LyricsTextureView(Context context) {
        super(context);
        initialize(null);
    }

    public LyricsTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(attrs);
    }

    public LyricsTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(attrs);
    }

    /**
     * 初始化控件
     *
     * @param attrs 属性
     */
    private void initialize(AttributeSet attrs) {
        // Without XML attributes, the attribute object is built from the context alone.
        if( attrs != null ){
            lyricsAttribute = new LyricsAttribute(getContext(), attrs);
        } else {
            lyricsAttribute = new LyricsAttribute(getContext());
        }

        controller = new LyricsController(getContext(), this);
        windowManager = new LyricsWindowManager(this);
        setupTextureView();
        // Every touch goes through handleSurfaceTouch, whose return value decides whether the view
        // consumes the event.
        setOnTouchListener((v, event) -> LyricsTextureView.this.handleSurfaceTouch(v, event));
    }

    private void prepareWindow() {
        windowManager.prepare();
    }

    private void bindKsc(KscDocument kscSource) {
        // Unlike loading, this keeps a document the caller built; the controller gets the
        // attribute before the document is stored.
        controller.setLyricsAttribute(lyricsAttribute);
        this.ksc = kscSource;
    }

    private void setupTextureView() {
        setSurfaceTextureListener(surfaceListener);
        // Non-opaque, so transparent pixels of the lyrics show whatever is behind the view.
        setOpaque(false);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 设置自动滚动
     */
    public void setAutoScroll(boolean autoScroll) {
        controller.setAutoScroll(autoScroll);
    }

    /**
     * 设置裁剪时间
     */
    public void setClipTime(int startTime, int endTime) {
        clipStartTime = startTime;
        clipEndTime = endTime;
    }

    public void setLyricScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private boolean isItemOutOfRange(int updateTime, int itemPos) {
        KscLine lastLine = ksc.getItem(refreshPosition);
        return lastLine != null && itemPos == refreshPosition &&
                (lastLine.getDuration() <= 0 || updateTime >= lastLine.getEndTime());
    }

    private boolean isDrawUtilMissing() {
        return drawUtil == null;
    }

    private void resumeScroll() {
        controller.setAutoScroll(true);
    }

    /**
     * Returns -1 when no document has been loaded or bound.
     */
    public int getDumpSeek() {
        if (ksc != null) {
            return ksc.getDumpSeek();
        } else {
            return -1;
        }
    }

    private boolean handleSurfaceTouch(View view, MotionEvent event) {
        // The surface listener hears every event, even when noTouch is set; noTouch then reports
        // the event as not consumed instead of passing it to the controller.
        if (surfaceTouchListener != null) {
            surfaceTouchListener.onSurfaceTouch(event);
        }
        if (noTouch) {
            return false;
        }
        return controller.handleTouch(event);
    }

    private void dispatchScroll(int position) {
        // Runs on the UI thread through the post in onScrollTick.
        scrollListener.onScroll(position);
    }

    private void applyPendingTime() {
        // Values of 0 and 1 are not replayed, so a seekTo(1) issued by setDrawUtil while the
        // window is locked is dropped. Larger values go through seekTo again, which adds
        // recordStartTime once more.
        if (pendingTime > 1) {
            seekTo(pendingTime);
            pendingTime = 0;
        }
    }

    private void updateSurfaceSize(int width, int height) {
        controller.setSurfaceSize(width, height);
    }

    private final TextureView.SurfaceTextureListener surfaceListener = new TextureView.SurfaceTextureListener() {

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LOG.info("surfaceCreated " + LyricsTextureView.this.hashCode());
            // The window is paused, prepared and laid out and the controller sized before
            // onSurfaceAvailable tells the controller the surface exists and replays any pending
            // seek.
            pauseWindow();
            prepareWindow();
            layoutWindow();
            updateSurfaceSize(width, height);
            onSurfaceAvailable();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            LOG.info("surfaceChanged");
            // A size change only forwards the new size; the window is not prepared again.
            updateSurfaceSize(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            LOG.info("surfaceDestroyed " + LyricsTextureView.this.hashCode());
            windowManager.onSurfaceDestroyed();
            notifyTextureDestroy();
            // Returning true lets the TextureView release the SurfaceTexture itself after this
            // callback.
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    /**
     * 应用自定义解析规则
     */
    private void applyParseRule() {
        // Runs after load, so it only acts on the document already built; a null or empty rule is
        // ignored.
        if (!TextUtils.isEmpty(parseRule)) {
            ksc.setParseRule(parseRule);
        }
    }

    /**
     * 自定义解析规则
     */
    public void setParseRule(String parseRuleJson) {
        parseRule = parseRuleJson;
    }

    /**
     * 设置封面
     */
    public void setCoverPaths(String primaryPath, String secondaryPath) {
        this.primaryPath = primaryPath;
        this.secondaryPath = secondaryPath;
    }

    private void applyCoverPaths() {
        // Called only after setDrawUtil in bindDrawUtil, so the draw util is set here.
        if (!TextUtils.isEmpty(primaryPath) || !TextUtils.isEmpty(secondaryPath)) {
            drawUtil.setCoverPaths(primaryPath, secondaryPath);
        }
    }

    private void seekToLine(int itemPos) {
        controller.scrollToLine(itemPos);
    }

    private void applyTrimRange(long start, long end) {
        // The document's trim draw util replaces the normal one. end is passed as the trim
        // duration and start as the trim offset, and both are set before setDrawUtil runs its
        // first seek.
        AnonymousRelationshipTable lyricsDrawUtil = (AnonymousRelationshipTable) (ksc.getTrimDrawUtil());
        lyricsDrawUtil.setTrimDuration(end);
        lyricsDrawUtil.setTrimInMillSec(start);
        setDrawUtil(lyricsDrawUtil);
    }

    private void layoutWindow() {
        windowManager.layout();
    }

    private void resetPlayback() {
        controller.reset();
    }

    private boolean isPlayable() {
        // seekTo does nothing unless the controller reports ready and a draw util is bound.
        return controller.isReady() && !isDrawUtilMissing();
    }

    public void setNoTouch(boolean noTouch) {
        this.noTouch = noTouch;
    }

    private void pauseWindow() {
        if (windowManager != null) {
            windowManager.pause();
        }
    }

    private void stopController() {
        if (controller != null) {
            controller.stop();
        }
    }

    public void hideView() {
        // INVISIBLE keeps the view's layout space, unlike GONE.
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    public void invalidateWindow() {
        if (windowManager != null) {
            windowManager.invalidate();
        }
    }

    @Override
    public boolean isWindowLocked() {
        return windowManager.isLocked();
    }

    @Override
    public void onScrollTick(int position) {
        // View.post moves delivery to the UI thread; nothing is queued when no listener is set at
        // tick time.
        if (scrollListener != null) {
            post(() -> dispatchScroll(position));
        }
    }

    @Override
    public void applyWindowStatus(LyricsWindowStatus status) {
        windowManager.applyStatus(status);
    }

    /**
     * pos is a time: it is mapped to a line index, and that line's time is returned. The result is
     * -1 when no draw util is bound or no line matches.
     */
    public int getLineTimeAt(int pos) {
        if (drawUtil != null) {
            int result = drawUtil.getPositionByTime(pos);
            if (result != -1) {
                return drawUtil.getLineTime(result);
            }
        }
        return -1;
    }

    public boolean setMarkedLine(int group) {
        // Returns false, doing nothing, when no draw util is bound yet.
        if (drawUtil != null) {
            drawUtil.setMarkedLine(group);
            return true;
        }
        return false;
    }

    public boolean setSubMarkedLine(int group) {
        if (drawUtil != null) {
            drawUtil.setSubMarkedLine(group);
            return true;
        }
        return false;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // With the flag set, the view reports that it can scroll in both directions, so callers
        // checking canScrollVertically treat it as scrollable.
        return needScrollVertically || super.canScrollVertically(direction);
    }

    public void setNeedScrollVertically(boolean scrollVertically) {
        needScrollVertically = scrollVertically;
    }

    public void showView() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onSurfaceAvailable() {
        LOG.info("notifyTextureCreate ");
        // Calls super first, then tells the controller, then replays a seek that was deferred
        // while the window was locked.
        super.onSurfaceAvailable();
        controller.onSurfaceCreated();
        applyPendingTime();
    }

    /**
     * Needs a non-null util. The util is given lyricsAttribute.copy(), then seekTo(1) positions
     * the view at time 1 plus recordStartTime if the view is playable.
     */
    public void setDrawUtil(LyricsDrawUtil drawUtil) {
        this.drawUtil = drawUtil;
        this.drawUtil.setLyricsAttribute(lyricsAttribute.copy());

        seekTo(1);
    }

    @Override
    public int getItemCount() {
        return drawUtil.getItemCount();
    }

    public int getLineCount() {
        if (lyricsAttribute == null) {
            return 0;
        }
        return lyricsAttribute.getLineCount();
    }

    @Override
    public LyricsAttribute getLyricsAttribute() {
        return lyricsAttribute.copy();
    }

    @Override
    public LyricsDrawUtil getLyricsDrawUtil() {
        return drawUtil;
    }

    public int getMainLinePosition() {
        if (controller != null) {
            return controller.getMainLinePosition();
        }
        return 0;
    }

    public int getMaxKscSize() {
        if (controller != null) {
            return controller.getMaxKscSize();
        }

        return 0;
    }

    public String getPasteContent() {
        if (ksc != null) {
            return ksc.getPasteContent();
        }

        return "";
    }

    @Override
    public int getRecordStartTime() {
        return recordStartTime;
    }

    @Override
    public int getRefreshPosition() {
        return refreshPosition;
    }

    /********************************** Public KSC Methods **********************************/

    public KscLine getFirstItem() {
        if (ksc != null) {
            return ksc.getFirstItem();
        } else{
            return null;
        }
    }

    public KscLine getLastItem() {
        if (ksc != null) {
            return ksc.getLastItem();
        } else{
            return null;
        }
    }

    /**
     * 绑定画图工具通过ksc
     */
    public void bindDrawUtil() {
        // Needs a document; the cast requires its draw util to be a KscLyricsDrawUtil. Cover paths
        // set earlier are applied after the new util is installed.
        setDrawUtil((KscLyricsDrawUtil) ksc.getDrawUtil());
        applyCoverPaths();
    }

    /**
     * 通过ksc数据源设置绘制数据
     */
    public void bindKscSource(KscDocument kscSource) {
        bindKsc(kscSource);
        bindDrawUtil();
    }

    /**
     * 加载ksc
     */
    public void loadKscSimple(String kscPath, KSC.Type type) {
        // Goes through loadKscFull, so the draw util is bound, unlike loadKsc.
        loadKscWithFormat(kscPath, type, false, null);
    }

    /**
     * 加载ksc
     */
    public void loadKscRange(String kscPath, KSC.Type type, long start,
            long end) {
        // loadKsc binds nothing, so the trim draw util from applyTrimRange is the one installed.
        loadKsc(kscPath, type);
        applyTrimRange(start, end);
    }

    public void loadKscWithFormat(String kscPath, KSC.Type type, boolean convert,
            KSC.Format format) {
        loadKscFull(kscPath, type, convert, format, null);
    }

    /**
     * 加载ksc
     */
    public void loadKsc(String src, KSC.Type type) {
        // Only builds and loads the document. bindDrawUtil has to follow, or seekTo stays idle.
        loadKscWithFlag(src, type, false);
    }

    /**
     * 加载ksc
     */
    public void loadKscWithFlag(String src, KSC.Type type, boolean lite) {
        loadKscWithOptions(src, type, null, lite, null);
    }

    public void loadKscWithOptions(String src, KSC.Type type, KSC.Format format,
            boolean lite, ItemClickListener<Boolean> listener) {
        // Builds a new document on each call, using the controller's maximum line size, the shared
        // attribute and the stored parse rule. Clip and chorus times are set before load is
        // called.
        controller.setLyricsAttribute(lyricsAttribute);
        ksc = new KscDocument(src, controller.getMaxKscSize(), lyricsAttribute, parseRule);
        ksc.setClipTime(this.clipStartTime, clipEndTime);

        ksc.setChorusEndTime(chorusEndTime);
        ksc.setFormat(format);
        ksc.load(type, lite, listener);

        applyParseRule();
    }

    @Override
    public int getLineStartTime(int pos) {
        return drawUtil.getLineStartTime(pos);
    }

    public void loadKscFull(String kscPath, KSC.Type type, boolean convert,
            KSC.Format format, ItemClickListener<Boolean> listener) {
        // The convert flag is forwarded in the lite slot, and the draw util is bound afterwards.
        loadKscWithOptions(kscPath, type, format, convert, listener);
        bindDrawUtil();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        controller.onAttached();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses the window before telling the controller it is detached.
        pauseWindow();
        controller.onDetached();
    }

    public boolean isScrollingActive() {
        return controller.isScrollingActive();
    }

    public boolean hasKsc() {
        // True only when a document exists and reports itself loaded.
        return ksc != null && ksc.isLoaded();
    }

    public boolean isPlaybackFinished() {
        // Compares the controller's current time with the document's end time; false without a
        // document.
        return ksc != null && controller.getCurrentTime() >= ksc.getEndTime();
    }

    public void pauseAll() {
        pauseWindow();
        stopController();
    }

    public void resumeAll() {
        layoutWindow();
        resetPlayback();
    }

    /**
     * 指定位置
     */
    public void seekTo(int time) {
        // The offset from setRecordStartTime is added to every requested time. While the window is
        // locked, the requested time is kept in pendingTime and replayed once the surface is
        // available.
        int updateTime = time + recordStartTime;
        // pendingTime keeps the time without the offset, and seekTo adds it again on replay.
        if (isWindowLocked()) {
            pendingTime = time;
            return;
        }
        if (!isPlayable()) {
            return;
        }

        LOG.debug("time=" + updateTime);
        int itemPos = drawUtil.getPositionByTime(updateTime);
        if (itemPos == -1) {
            itemPos = getItemCount() - 1;
            updateTime = drawUtil.getLineEndTime(itemPos);
        }
        // With no pin, or when the pinned line has run out, the found line is used and the pin is
        // cleared. Otherwise the pin wins and the time comes from resolveLineTime.
        if (refreshPosition == -1 || isItemOutOfRange(updateTime, itemPos)) {
            refreshPosition = -1;
        } else {
            itemPos = refreshPosition;
            updateTime = resolveLineTime(updateTime, itemPos);
        }
        // The controller receives the time before it is scrolled to the line.
        controller.updateTime(updateTime);
        seekToLine(itemPos);
    }

    public void clearState() {
        // Also clears the pin, so the next seekTo follows the time again.
        controller.resetState();
        controller.resetScroll();
        refreshPosition = -1;
    }

    public void stopScroll() {
        if (controller != null) {
            controller.stopScroll();
        }
    }

    public void releaseDrawUtil() {
        // Destroys the current util, but the reference is kept.
        if (drawUtil != null) {
            drawUtil.onDestroy();
        }
    }

    public void scheduleResumeScroll() {
        // Each call queues its own callback, so several calls re-enable auto scroll several times,
        // 3000 ms after each.
        postDelayed(() -> resumeScroll(), 3000);
    }

    public void suspendScroll() {
        // Auto scroll is re-enabled after 3000 ms; the suspended flag itself is not reset here.
        controller.setSuspended(true);

        scheduleResumeScroll();
    }

    /**
     * 设置手指触控监听
     */
    public void setOnSurfaceTouchLintener(SurfaceTouchListener onSurfaceTouchLintener) {
        this.surfaceTouchListener = onSurfaceTouchLintener;
    }

    public void setOnScrollStatusListener(OnScrollStatusListener mListener) {
        controller.setOnScrollStatusListener(mListener);
    }

    public void setOnClickLineListener(OnClickLineListener onClickLineListener) {
        if (controller != null) {
            controller.setOnClickLineListener(onClickLineListener);
        }
    }

    public void setPitchOnLyricEndTime(long pitchOnLyricEndTime) {
        if (drawUtil != null) {
            drawUtil.setPitchOnLyricEndTime(pitchOnLyricEndTime);
        }
    }

    public void setPitchOnLyricStartTime(long pitchOnLyricStartTime) {
        if (drawUtil != null) {
            drawUtil.setPitchOnLyricStartTime(pitchOnLyricStartTime);
        }
    }

    public void setChorusEndTime(int chorusEndTime) {
        this.chorusEndTime = chorusEndTime;
    }

    public void setDrawCenter(boolean isDrawCenter) {
        LOG.info("setDrawCenter " + isDrawCenter + "," + controller);
        if (controller != null) {
            controller.setDrawCenter(isDrawCenter);
            // Invalidates the window so it is redrawn with the new centering.
            invalidateWindow();
        }
    }

    public void setLineCount(int lineCount) {
        // Changes the shared attribute that the controller also holds; a draw util bound earlier
        // was given lyricsAttribute.copy() at bind time.
        if (lyricsAttribute != null) {
            lyricsAttribute.setLineCount(lineCount);
        }
    }

    public void setMainTextColor(int mainTextColor) {
        // These style setters are ignored when no draw util is bound, and setDrawUtil does not
        // replay them on a later bind.
        if (drawUtil != null) {
            drawUtil.setMainTextColor(mainTextColor);
        }
    }

    public void setNeedDrawByWord(boolean needDrawByWord) {
        if (drawUtil != null) {
            drawUtil.setNeedDrawByWord(needDrawByWord);
        }
    }

    public void setNeedShadowLayer(boolean needShadowLayer) {
        if (drawUtil != null) {
            drawUtil.setNeedShadowLayer(needShadowLayer);
        }
    }

    public void setNeedSubStroke(boolean needSubStroke) {
        if (drawUtil != null) {
            drawUtil.setNeedSubStroke(needSubStroke);
        }
    }

    public void setOtherTextColor(int otherTextColor) {
        if (drawUtil != null) {
            drawUtil.setOtherTextColor(otherTextColor);
        }
    }

    public void setRefreshPositionByTime(int time) {
        // Pins the line found for the time as given, without recordStartTime; an unmatched time
        // leaves the previous pin.
        int position = -1;
        if (drawUtil != null) {
            position = drawUtil.getPositionByTime(time);
        }
        if (position != -1) {
            refreshPosition = position;
        }

    }

    @Override
    public void setRefreshPosition(int refreshPosition) {
        this.refreshPosition = refreshPosition;
    }

    public void setStrokeColor(int strokeColor) {
        if (drawUtil != null) {
            drawUtil.setStrokeColor(strokeColor);
        }
    }

    public void setStrokeWidth(float strokeWidth) {
        if (drawUtil != null) {
            drawUtil.setStrokeWidth(strokeWidth);
        }
    }

    public void setSubStrokeColor(int subStrokeColor) {
        if (drawUtil != null) {
            drawUtil.setSubStrokeColor(subStrokeColor);
        }
    }

    public void setSubStrokeWidth(int subStrokeWidth) {
        if (drawUtil != null) {
            drawUtil.setSubStrokeWidth(subStrokeWidth);
        }
    }

    public void setTrimChangeDuration(boolean isNeedAnimation, long durationMills) {
        if (drawUtil != null) {
            drawUtil.setTrimChangeDuration(isNeedAnimation, durationMills);
        }
    }

    public void setTrimDuration(long trimDuration) {
        // Acts on the current draw util only, so a later load or bind drops the value.
        if (drawUtil != null) {
            drawUtil.setTrimDuration(trimDuration);
        }
    }

    public void setTrimInMillSec(long trimInMillSec) {
        if (drawUtil != null) {
            drawUtil.setTrimInMillSec(trimInMillSec);
        }
    }
}
