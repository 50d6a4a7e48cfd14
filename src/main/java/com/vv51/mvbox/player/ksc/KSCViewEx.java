/*
 * Renders timed lyric lines as a centred stack, sweeping a colour across the line being sung and
 * dimming its neighbours. Playback time arrives through refresh and seekTo, which store it and
 * post an invalidate. onDraw then works out the current line, picks either a static redraw or a
 * short scroll animation, and passes a shared DrawState to drawLines or drawScrolling. Before
 * drawing, assignPaints picks the Paint for each visible slot. The flags redrawPending, seeking,
 * paused, running and hasKsc gate these paths, and showKsc must load a document before anything is
 * drawn.
 */
package com.vv51.mvbox.player.ksc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;
import com.vv51.mvbox.util.HttpResponseChecker;

import kscview.KscDisplayDefaults;
import lyric.DecorateDrawer;
import lyric.KscUpdateListener;
import logging.Logger;

/**
 * Drawing, timing and line tracking are implemented here; several interface operations are handed
 * to KscDisplayDefaults with this view as the argument.
 */
public class KSCViewEx extends View implements KscDisplay {
    public final Logger logger = Logger.create(getClass());
    /**
     * Text sizes stay at -1 unless the matching layout attribute is present, since readAttributes
     * only overwrites them on hasValue.
     */
    private float mainTextSize = -1F;
    private float subTextSize = -1F;
    private float otherTextSize = -1F;
    private float progressSize = -1f;
    private int progressColor = Color.WHITE;

    private int mainLineColor = Color.WHITE;
    private int subLineColor = Color.WHITE;
    private int otherLineColor = Color.WHITE;
    private int lineSize = 2;
    private float baseline;
    private KSC ksc;
    /**
     * Cleared by onDestroy; after that refresh returns early and onDraw stops computing new
     * frames.
     */
    private boolean running = true;
    private boolean countdownVisible = false;
    /**
     * True while a frame is scheduled or a scroll animation is unfinished; refresh and seekTo skip
     * posting another invalidate while it is set, and onDraw replays the stored mode instead of
     * recomputing the current line.
     */
    private boolean redrawPending = false;
    /**
     * Set only when showKsc loads a document with at least one line; refresh and seekTo do nothing
     * before that.
     */
    private boolean hasKsc = false;
    /**
     * Set by seekTo when forceDraw is false; while set, refresh ignores incoming times until a
     * later seekTo with forceDraw true clears it.
     */
    private boolean seeking = false;
    private boolean paused = false;
    /**
     * Playback position in milliseconds, written by refresh, seekTo and resume and read by onDraw.
     */
    private int time = 0;
    private int lastMode = -1;
    /**
     * Only onDraw moves this index forward or jumps it; setVisibility resets it to 0 when the view
     * is hidden.
     */
    private int currentIndex = 0;
    private String chorusParseRule;
    /**
     * Reused two-stop gradient buffers; both positions always get the same progress value, so the
     * colour change is a hard edge rather than a blend.
     */
    private int[] gradientColors = new int[2];
    private float[] gradientPositions = new float[2];
    /* private fields for color and size cache. */
    private final Paint highlightPaint = new Paint();
    /**
     * Outlines the highlighted line under its fill; each highlighted line resets its shadow
     * colour.
     */
    private final Paint strokePaint = new Paint();
    private final Paint subPaint = new Paint();
    private final Paint otherPaint = new Paint();
    private final Paint clearPaint = new Paint();
    /**
     * 绘制倒计时
     **/
    private final Paint countdownPaint = new Paint();

    /**
     * Persists across frames so a scroll animation can continue from where the previous frame
     * stopped.
     */
    private final DrawState drawState = new DrawState();
    /**
     * 需要绘制的内容
     **/
    private Paint[] drawPaints;

    public KSCViewEx(Context context) {
        super(context);
        init(context, null);
    }

    public KSCViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public KSCViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * postInvalidate may be called off the UI thread, so playback callbacks can schedule a redraw
     * directly.
     */
    private void invalidateView() {
        postInvalidate();
    }

    private int getLineStartTime(int index) {
        int startTime = ksc.getItem(index).getStartTime();
        if (index > 0) {
            KscLine preItem = ksc.getItem(index - 1);
            int preStartTime = preItem.getEndTime();
            if (preStartTime < startTime) {
                startTime = preStartTime;
            }
        } else {
            startTime = 0;
        }
        return startTime;
    }

    /**
     * Draws the lines in place with no animation. The current line sits in the middle slot and the
     * slots above and below hold its neighbours.
     */
    private void drawLines(DrawState state) {
        int lineCount = state.lineCount;
        if (lineCount <= 0) {
            lineCount = lineSize;
        }
        resetPaints(lineCount);
        int currentLine = state.currentIndex;
        int start = currentLine - (lineCount - 1) / 2;
        int time = state.time;
        assignPaints(currentLine, time, 0, (lineCount - 1) / 2);
        Canvas canvas = state.canvas;
        if (canvas == null) {
            return;
        }
        if (paused) {
            return;
        }
        // Both operands are ints, so the slot height is truncated to whole pixels before becoming
        // a float.
        float offset = getHeight() / lineCount;
        int width = getWidth();
        // Slots with no paint, and slots whose line index falls before 0 or past the last line,
        // are skipped and left blank.
        for (int i = 0; i < lineCount; ++i) {
            Paint paint = drawPaints[i];
            if (paint == null) {
                continue;
            }
            int lineIndex = start + i;
            if (lineIndex < 0 || ksc.size() <= lineIndex) {
                continue;
            }
            KscLine item = ksc.getItem(lineIndex);
            if (item.getPaint() != paint) {
                item.setPaint(paint);
            }
            // Centres the line horizontally; the prefix is drawn at x and the rest of the text
            // starts right after the prefix width.
            float x = width / 2f - item.getLineWidth() / 2f;
            float y = i * offset + baseline;
            float mainWidth = item.getPrefixWidth();
            float subWidth = item.getLineWidth();
            String mainLyric = item.getPrefix();
            String subLyric = item.toString();
            if (paint == highlightPaint) {
                /* highlight paint draw differently. */
                if (lineIndex == currentLine && countdownVisible) {
                    // Example: 2300 ms before the line starts gives ceil(2.3) = 3 dots; anything
                    // above 3000 ms is capped at 4.
                    int count = (int) Math.ceil(state.remainingTime / 1000.0);
                    if (count > 4) {
                        count = 4;
                    }
                    float radius = progressSize / 2f;
                    for (int i1 = 0; i1 < count; i1++) {
                        // Dots are spaced two diameters apart; the y term simplifies to the slot
                        // top plus 0.6 times progressSize, which is the space baseline reserves
                        // above the text.
                        canvas.drawCircle(x + radius + progressSize * 2 * i1, y - 0.4f * progressSize - baseline + progressSize, radius, countdownPaint);
                    }
                }
                int fillColor = getFillColor(item);
                int depColor = getShadowColor(item);
                gradientColors[0] = depColor;
                paint.setColor(fillColor);
                strokePaint.setShadowLayer(2f, -0.7f, 1.2f, gradientColors[0]);
                // A progress of -1 is treated as 0 so the whole remainder draws in the unsung
                // colours.
                float rate = item.getProgress(time);
                if (rate == -1) {
                    rate = 0;
                }
                strokePaint.setShader(null);
                // Draw order is stroke prefix, stroke remainder, fill prefix, fill remainder, so
                // the outline and its shadow sit beneath the filled glyphs.
                canvas.drawText(mainLyric, x, y, strokePaint);
                gradientColors[1] = 0xAA333333;
                gradientPositions[1] = rate;
                gradientPositions[0] = rate;
                // The gradient spans from the end of the prefix to x plus the full line width. At
                // rate 0.4 the shadow colour stops and the grey starts 40% of the way across that
                // span.
                Shader shader = new LinearGradient(mainWidth + x, 0, x + subWidth, 0,
                        gradientColors, gradientPositions,
                        Shader.TileMode.CLAMP);
                strokePaint.setShader(shader);
                canvas.drawText(subLyric, mainWidth + x, y, strokePaint);
                paint.setShader(null);
                // The prefix is filled in the fill colour with no shader; setColor above supplied
                // that colour.
                canvas.drawText(mainLyric, x, y, paint);
                gradientColors[0] = fillColor;
                gradientColors[1] = mainLineColor;
                gradientPositions[1] = rate;
                gradientPositions[0] = rate;
                // Left of the progress point the remainder uses the fill colour, and right of it
                // mainLineColor, which gives the sweep across the line as it is sung.
                shader = new LinearGradient(x + item.getPrefixWidth(), 0, x + item.getLineWidth(), 0,
                        gradientColors, gradientPositions,
                        Shader.TileMode.CLAMP);
                paint.setShader(shader);
                canvas.drawText(subLyric, mainWidth + x, y, paint);
            } else {
                canvas.drawText(mainLyric, x, y, paint);
                canvas.drawText(subLyric, x + mainWidth, y, paint);
            }
        }
        // Clearing the flag lets the next refresh or seekTo post a new invalidate.
        redrawPending = false;
    }

    /**
     * Animates the move to a new current line. One extra slot is drawn and every line is shifted
     * by scrollOffset each frame until a full slot height has been scrolled.
     */
    private void drawScrolling(DrawState state) {
        int lineCount = state.lineCount;
        int drawCount = lineCount + 1;
        resetPaints(drawCount);
        int currentLine = state.currentIndex;
        // A forward move shifts the window one slot down so the outgoing line can scroll up out of
        // view; a backward move shifts it the other way. Example: 7 slots moving forward give
        // midLine 4, so slots 0..7 show current-4 .. current+3.
        int scrollDelta = currentLine > state.lastIndex ? 1 : -1;
        int midLine = (lineCount - 1) / 2 + scrollDelta;
        int start = currentLine - midLine;
        assignPaints(currentLine, state.time, 0, midLine);
        float offset = (getHeight() - getPaddingBottom()) / lineCount;
        // Each frame advances the scroll by a third of a slot, so the animation takes about three
        // frames.
        float delta = offset / 3;
        int width = getWidth();
        float scrollY = state.scrollOffset;
        // Reads the live time field rather than the snapshot in state, so progress keeps up with
        // times stored between animation frames.
        int time = this.time;
        Canvas canvas = state.canvas;
        if (canvas == null) {
            return;
        }
        if (paused) {
            return;
        }
        for (int i = 0; i < drawCount; ++i) {
            Paint paint = drawPaints[i];
            if (paint == null) {
                continue;
            }
            int lineIndex = start + i;
            if (lineIndex < 0 || ksc.size() <= lineIndex) {
                continue;
            }
            KscLine item = ksc.getItem(lineIndex);
            if (item.getPaint() != paint) {
                item.setPaint(paint);
            }
            float x = width / 2f - item.getLineWidth() / 2f;
            float y = i * offset + baseline;
            float mainWidth = item.getPrefixWidth();
            float subWidth = item.getLineWidth();
            String mainLyric = item.getPrefix();
            String subLyric = item.toString();
            if (paint == highlightPaint) {
                /* highlight paint draw differently. */
                int fillColor = getFillColor(item);
                int depColor = getShadowColor(item);
                gradientColors[0] = depColor;
                paint.setColor(fillColor);
                strokePaint.setShadowLayer(2f, -0.7f, 1.2f, gradientColors[0]);
                float rate = item.getProgress(time);
                // Progress is clamped to 0..1 here, unlike drawLines, which only maps -1 to 0.
                if (rate < 0) {
                    rate = 0;
                } else if (rate > 1) {
                    rate = 1;
                }
                strokePaint.setShader(null);
                // A forward scroll moves text up by scrollY and a backward scroll moves it down.
                canvas.drawText(mainLyric, x,
                        y - scrollDelta * scrollY,
                        strokePaint);
                gradientColors[1] = 0xAA333333;
                gradientPositions[1] = rate;
                gradientPositions[0] = rate;
                Shader shader = new LinearGradient(mainWidth + x,
                        0, x + subWidth, 0, gradientColors,
                        gradientPositions, Shader.TileMode.CLAMP);
                strokePaint.setShader(shader);
                canvas.drawText(subLyric, mainWidth + x,
                        y - scrollDelta * scrollY, strokePaint);
                paint.setShader(null);
                canvas.drawText(mainLyric, x,
                        y - scrollDelta * scrollY, paint);
                gradientColors[0] = fillColor;
                gradientColors[1] = mainLineColor;
                gradientPositions[1] = rate;
                gradientPositions[0] = rate;
                shader = new LinearGradient(x + item.getPrefixWidth(), 0, x + item.getLineWidth(), 0,
                        gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                canvas.drawText(subLyric, mainWidth + x,
                        y - scrollDelta * scrollY, paint);
            } else {
                canvas.drawText(mainLyric, x,
                        y - scrollDelta * scrollY, paint);
                canvas.drawText(subLyric, x + mainWidth,
                        y - scrollDelta * scrollY, paint);
            }
        }
        // Keeps requesting frames until the offset reaches a full slot height. At that point the
        // offset resets to 0 and redrawPending is cleared so onDraw recomputes on the next pass.
        scrollY += delta;
        if (scrollY >= offset) {
            redrawPending = false;
            scrollY = 0;
        } else {
            redrawPending = true;
            invalidateView();
        }
        state.scrollOffset = scrollY;
    }

    /**
     * A custom colour wins only when the line is flagged and the custom value is non-zero;
     * otherwise the line's own shadow colour is used.
     */
    private int getShadowColor(KscLine item) {
        if (item.hasCustomColor()) {
            return item.getCustomColor() != 0 ? item.getCustomColor() : item.getShadowColor();
        } else {
            return item.getShadowColor();
        }
    }

    /**
     * Same precedence as getShadowColor: a flagged, non-zero custom colour, else the line's own
     * fill colour.
     */
    private int getFillColor(KscLine item) {
        if (item.hasCustomColor()) {
            return item.getCustomColor() != 0 ? item.getCustomColor() : item.getFillColor();
        } else {
            return item.getFillColor();
        }
    }

    /**
     * Attributes are only read when inflated from XML. The paints are always set up, after the
     * attributes so they pick up any sizes and colours from layout.
     */
    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        initPaints();
        // A hardware layer is requested only when the reported SDK version is above 10.
        if (HttpResponseChecker.getSdkVersion() > 10) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Each value is read only when present, so the field defaults apply for any attribute left
        // out of the layout.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KSCSurfaceView);
        {
            if (a.hasValue(R.styleable.KSCSurfaceView_mainTextSize)) {
                mainTextSize = a.getDimension(
                        R.styleable.KSCSurfaceView_mainTextSize, 64);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_subTextSize)) {
                subTextSize = a.getDimension(
                        R.styleable.KSCSurfaceView_subTextSize, 54);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_otherTextSize)) {
                otherTextSize = a.getDimension(
                        R.styleable.KSCSurfaceView_otherTextSize, 43);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_progressSize)) {
                progressSize = a.getDimension(R.styleable.KSCSurfaceView_progressSize, 12);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_progressColor)) {
                progressColor = a.getColor(R.styleable.KSCSurfaceView_progressColor, Color.WHITE);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_mainLineColor)) {
                mainLineColor = a.getColor(
                        R.styleable.KSCSurfaceView_mainLineColor, Color.WHITE);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_subLineColor)) {
                subLineColor = a.getColor(
                        R.styleable.KSCSurfaceView_subLineColor, Color.GRAY);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_otherLineColor)) {
                otherLineColor = a.getColor(
                        R.styleable.KSCSurfaceView_otherLineColor, Color.GRAY);
            }
            if (a.hasValue(R.styleable.KSCSurfaceView_lineSize)) {
                lineSize = a.getInteger(R.styleable.KSCSurfaceView_lineSize, 7);
            }
        }
        // The sub and other line colours are fixed to the same light grey after reading, whatever
        // the layout set for them.
        a.recycle();
        otherLineColor = 0xFFD1D1D1;
        subLineColor = 0xFFD1D1D1;
    }

    private void initPaints() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setTextSize(mainTextSize);
        strokePaint.setShadowLayer(2f, -0.7f, 1.2f, Color.TRANSPARENT);
        strokePaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setTextSize(mainTextSize);
        highlightPaint.setColor(mainLineColor);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setAntiAlias(true);
        // The font's top is negative, so this is the distance from the slot top to the text
        // baseline, plus progressSize of room for the countdown dots.
        baseline = -highlightPaint.getFontMetrics().top + progressSize;
        subPaint.setTextSize(subTextSize);
        subPaint.setColor(subLineColor);
        subPaint.setAntiAlias(true);
        otherPaint.setTextSize(otherTextSize);
        otherPaint.setColor(otherLineColor);
        otherPaint.setAntiAlias(true);
        countdownPaint.setColor(progressColor);
        countdownPaint.setAntiAlias(true);
    }

    /**
     * The array is reallocated only when it is too small. Every slot, including any extra ones
     * from an earlier larger call, is then set to null so assignPaints starts from an empty array.
     */
    private void resetPaints(int lineSize) {
        if (drawPaints == null || drawPaints.length < lineSize) {
            drawPaints = new Paint[lineSize];
        }
        for (int i = 0; i < drawPaints.length; ++i) {
            drawPaints[i] = null;
        }
    }

    private void applyParseRule() {
        // A null or empty rule leaves the parsed document unchanged.
        if (!TextUtils.isEmpty(chorusParseRule)) {
            ksc.parseChorus(chorusParseRule);
        }
    }

    /**
     * Fills drawPaints outward from midLine by recursing one line up and one line down per step.
     * It stops at either end of the slot array or the document.
     */
    private void assignPaints(int centerLine, int time, int depth, int midLine) {
        if (midLine < 0 || midLine >= drawPaints.length || centerLine < 0
                || centerLine >= ksc.size()) {
            return;
        }
        // An already-filled slot ends the recursion; without this, each upward call would recurse
        // back down into its origin forever.
        if (drawPaints[midLine] != null) {
            return;
        }
        KscLine kscLine = ksc.getItem(centerLine);
        // A line is highlighted while time is inside its effective window, and the last line stays
        // highlighted once its end has passed. Highlighting resets depth, so lines next to a
        // highlighted line are one step away.
        if (getLineStartTime(centerLine) <= time
                && time < kscLine.getEndTime()) {
            drawPaints[midLine] = highlightPaint;
            depth = 0;
        } else if (time >= kscLine.getEndTime()
                && centerLine == ksc.size() - 1) {
            drawPaints[midLine] = highlightPaint;
            depth = 0;
        } else {
            // Lines one step from the start get subPaint and farther ones get otherPaint. Example:
            // with the centre highlighted, its immediate neighbours use subPaint and lines two or
            // more away use otherPaint.
            if (depth > 1) {
                drawPaints[midLine] = otherPaint;
            } else {
                drawPaints[midLine] = subPaint;
            }
        }
        assignPaints(centerLine - 1, time, depth + 1, midLine - 1);
        assignPaints(centerLine + 1, time, depth + 1, midLine + 1);
    }

    @Override
    public void showKsc(String content, KSC.Type type) {
        // The document is parsed with the stored chorus rule, which is also applied again right
        // after by applyParseRule when non-empty.
        ksc = new KscDocument(content, 15, chorusParseRule);
        ksc.setType(type);
        applyParseRule();
        currentIndex = 0;
        if (ksc.size() > 0) {
            hasKsc = true;
            redrawPending = false;
            // A time of 1 is at or below 40, so it passes refresh's throttle and triggers the
            // first draw.
            refresh(1);
        }
    }

    @Override
    public void resume() {
        if (paused) {
            paused = false;
            redrawPending = false;
            // time is zeroed so refresh's 40 ms throttle cannot reject the saved position. It is
            // then restored in case refresh returned before storing it.
            int rTime = time;
            time = 0;
            refresh(rTime);
            time = rTime;
        }
    }

    @Override
    public void seekTo(int time, boolean forceDraw) {
        if (!hasKsc) {
            return;
        }
        if (ksc.size() > 0 && time >= 0) {
            // Negative times and empty documents are ignored. The time is stored even while
            // seeking, and an invalidate is posted unless one is already pending.
            seeking = !forceDraw;
            this.time = time;
            if (!redrawPending) {
                invalidateView();
            }
        }
    }

    public int getDumpSeek() {
        // Returns -1 when no document has been loaded.
        return ksc != null ? ksc.getDumpSeek() : -1;
    }

    @Override
    public int getTime() {
        return time;
    }

    @Override
    public void onDestroy() {
        // With running false, refresh returns early and onDraw stops computing new frames; the
        // invalidate posts one more pass.
        running = false;
        invalidateView();
        running = false;
    }

    @Override
    public void onStop() {
        KscDisplayDefaults.onStop(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ksc == null) {
            return;
        }
        drawState.canvas = canvas;
        // mode 0 draws the lines in place, 1 and 3 animate a scroll to the new line
        if (redrawPending) {
            // Continuing frame: replays the mode stored in drawState, which keeps a scroll
            // animation going.
            switch (drawState.mode) {
                case 0:
                    drawLines(drawState);
                    break;
                case 1:
                case 3:
                    System.gc();
                    drawScrolling(drawState);
                    break;
                default:
                    break;
            }
        } else {
            // Marked pending before drawing. drawLines clears it at the end, while drawScrolling
            // keeps it set until the scroll finishes.
            redrawPending = true;
            int time = this.time;
            if (!running) {
                return;
            }
            // The index is saved as lastIndex before it changes, so drawScrolling can tell the
            // scroll direction.
            KscLine currentItem = ksc.getItem(drawState.lastIndex = currentIndex);
            if (currentItem == null) {
                return;
            }
            int mode = 0;
            // Mode stays 0 when time is still inside the current line's window. Otherwise the
            // index advances by one or jumps to the line findIndex returns.
            if ((time < getLineStartTime(currentIndex) || currentItem.getEndTime() <= time)) {
                if (currentItem.getEndTime() <= time) {
                    ++currentIndex;
                }
                // When the index has run past the end, count stays at the last line and becomes
                // the current line with mode 0. If findIndex returns -1, the jump also lands on
                // the last line.
                int count = ksc.size() - 1;
                if (currentIndex <= count) {
                    int startTime = getLineStartTime(currentIndex);
                    KscLine item = ksc.getItem(currentIndex);
                    if (item == null) {
                        return;
                    }
                    if (time < startTime || item.getEndTime() <= time) {
                        int found = ksc.findIndex(time);
                        if (found != -1) {
                            count = found;
                        }
                        mode = 3;
                        if (Math.abs(currentIndex - count) <= 1) {
                            mode = 1;
                        }
                        currentItem = ksc.getItem(count);
                        currentIndex = count;
                    } else {
                        mode = 1;
                    }
                } else {
                    currentIndex = count;
                }
            }
            // When hidden, the line index is still updated but nothing is drawn.
            if (getVisibility() != VISIBLE) {
                return;
            }
            drawState.currentIndex = currentIndex;
            KscLine preItem = currentIndex - 1 < 0 || currentIndex - 1 >= ksc.size() ? null
                    : ksc.getItem(currentIndex - 1);
            int preEnd = preItem == null ? 0 : preItem.getEndTime();
            // The countdown shows only in the 6 s before a line starts and only after a gap of
            // more than 6 s. Example: the previous line ends at 10000, this one starts at 20000,
            // and at 16500 the remaining 3500 ms shows 4 dots.
            int remainingTime = currentItem.getStartTime() - time;
            countdownVisible = !(remainingTime < 0 || remainingTime >= 6000) && currentItem.getStartTime() - preEnd > 6000;
            drawState.remainingTime = remainingTime;
            drawState.mode = mode;
            drawState.lineCount = lineSize;
            drawState.time = time;
            switch (mode) {
                case 0:
                    drawLines(drawState);
                    break;
                case 1:
                case 3:
                    System.gc();
                    drawScrolling(drawState);
                    break;
                default:
                    break;
            }
            lastMode = mode;
        }
    }

    @Override
    public void pause() {
        paused = true;
    }

    @Override
    public void refresh(int time) {
        // Times within 40 ms of the stored time are dropped unless the new time is 40 or less.
        // Example: stored 5000, new 5030 is ignored; 5040 is accepted.
        if (time > 40 && Math.abs(time - this.time) < 40) {
            return;
        }
        if (!hasKsc) {
            return;
        }
        if (!running) {
            return;
        }
        if (ksc.size() <= 0 || time < 0) {
            return;
        }
        if (seeking) {
            return;
        }
        if (paused) {
            return;
        }
        // The time is stored before the visibility check, so a hidden view still tracks position
        // for when it is shown again.
        this.time = time;
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (!redrawPending) {
            invalidateView();
        }
    }

    @Override
    public void setChorusParseRule(String rule) {
        chorusParseRule = rule;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding resets the index and time. On the next draw after showing, onDraw finds the right
        // line again from the current time.
        if (visibility != VISIBLE) {
            currentIndex = 0;
            time = 0;
        }
    }

    @Override
    public void updateProgress(int time, boolean force) {
        KscDisplayDefaults.updateProgress(this, time, force);
    }

    @Override
    public void clear() {
        KscDisplayDefaults.clear(this);
    }

    @Override
    public void reset() {
        KscDisplayDefaults.reset(this);
    }

    @Override
    public String getKsc() {
        return KscDisplayDefaults.getKsc(this);
    }

    @Override
    public String getKscFile() {
        return KscDisplayDefaults.getKscFile(this);
    }

    @Override
    public int getKscParsed() {
        return KscDisplayDefaults.getKscParsed(this);
    }

    @Override
    public void setIDecorateDrawKscItem(DecorateDrawer drawer) {
        KscDisplayDefaults.setIDecorateDrawKscItem(this, drawer);
    }

    public void setKscUpdateListener(KscUpdateListener listener) {
    }

    public void setLyricListener(KscDisplay.LyricListener listener) {
        KscDisplayDefaults.setLyricListener(this, listener);
    }

    public void setNeedDrawByWord(boolean needDrawByWord) {
        KscDisplayDefaults.setNeedDrawByWord(this, needDrawByWord);
    }

    /**
     * Per-frame drawing data: the canvas, mode, slot count, current and previous index, time,
     * countdown remainder and scroll progress.
     */
    private static class DrawState {
        public Canvas canvas;
        public int mode;
        public int lineCount;
        public int currentIndex;
        public int time, lastIndex;
        public int remainingTime;
        /**
         * Distance already scrolled in the current animation, in pixels. It returns to 0 once a
         * full slot height has been covered.
         */
        private float scrollOffset = 0;
    }
}
