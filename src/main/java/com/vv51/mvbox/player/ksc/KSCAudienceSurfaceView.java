/*
 * Renders karaoke lyric lines parsed from a KSC string onto a transparent SurfaceView, doing all
 * parsing and drawing on a RenderThread. The public KscDisplay calls only post Messages to a
 * Handler bound to that thread's Looper. The Handler exists from surfaceCreated on, and text given
 * to showKsc before then is held in pendingShow. On the render thread, drawAt throttles times,
 * refreshFrame moves currentIndex and picks a draw mode, and drawStatic, drawScroll or drawSeeking
 * paint line slots whose roles come from fillLinePaints. surfaceDestroyed quits the thread and
 * waits on lock, up to timeoutMillis, for run to finish.
 */
package com.vv51.mvbox.player.ksc;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.vv51.mvbox.R;

import kscview.KscDisplayDefaults;
import lyric.DecorateDrawer;
import lyric.KscUpdateListener;

public class KSCAudienceSurfaceView extends SurfaceView implements KscDisplay
{
    /**
     * Logs info traces of draw calls and the errors caught around canvas posts and sleeps.
     */
    private logging.Logger log = logging.Logger.create(KSCAudienceSurfaceView.class);

    /**
     * Text sizes stay at -1 unless readAttributes finds the matching attribute; initPaints copies
     * them into the paints as they stand.
     */
    private float mainTextSize = -1;
    private float subTextSize = -1;
    private float otherTextSize = -1;
    /**
     * Diameter of the countdown dots; it is also added to baseOffset to leave room above the first
     * line.
     */
    private float progressSize = -1;
    /**
     * Colors stay at -1 until readAttributes overrides them; mainLineColor also serves as the
     * second gradient stop of the sung line.
     */
    private int progressColor = -1;
    private int mainLineColor = -1;
    private int mainLineOverColor = -1;
    private int subLineOverColor = -1;
    private int subLineColor = -1;
    private int otherLineColor = -1;
    private int mainShadowColor = -1;
    private int mainShadowColor2 = -1;
    /**
     * Number of line slots drawn at once, 3 unless the lineSize attribute is present; refreshFrame
     * copies it into DrawParams.lineCount on each frame.
     */
    private int lineSize = 3;
    /**
     * Y of the first slot's baseline; initPaints derives it.
     */
    private float baseOffset;

    /**
     * Shared two-stop gradient buffers. Both positions get the same progress value, so each
     * LinearGradient switches color sharply at that point instead of blending. They are only
     * touched by the draw methods on the render thread.
     */
    private int[] gradientColors = new int[2];
    private float[] gradientPositions = new float[2];

    /**
     * Marks the slot of the line being sung. fillLinePaints stores this very object in linePaints,
     * so the draw methods pick the highlighted branch by comparing with ==.
     */
    private final Paint mainPaint = new Paint();
    /**
     * Black stroke drawn under mainPaint text as an outline.
     */
    private final Paint textPaint = new Paint();
    /**
     * subPaint is for slots next to the sung line and otherPaint for farther ones, as
     * fillLinePaints assigns them.
     */
    private final Paint subPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final Paint otherPaint = new Paint();
    /**
     * With the CLEAR transfer mode, drawPaint wipes the surface to transparent before each frame.
     */
    private final Paint clearPaint = new Paint();
    /**
     * Fills the countdown dots.
     */
    private final Paint progressPaint = new Paint();

    /**
     * Reused for every frame: refreshFrame writes it, and the draw method it calls reads it on the
     * same render thread.
     */
    private final DrawParams drawParams = new DrawParams();
    /**
     * Passed to every lockCanvas call. lockCanvas may widen it to the region that must be redrawn,
     * and the draw methods take width and line height from it.
     */
    private final Rect dirtyRect = new Rect();

    private SurfaceHolder holder;

    /**
     * Last string given to showKsc; it is volatile because it is written on the caller's thread
     * and read by loadKsc on the render thread.
     */
    private volatile String text = "";

    /**
     * Parsed lyric document, replaced on the render thread by startShowText and loadKsc; it is
     * null until the first MODE_STATIC message is handled.
     */
    private KSC ksc;
    /**
     * Set when showKsc runs before the render thread's Handler exists; flushPendingShow resends
     * the text and clears it.
     */
    private boolean pendingShow = false;

    /**
     * Set by refreshFrame when the next line starts within 6 s after a gap of more than 6 s;
     * drawStatic then draws countdown dots.
     */
    private volatile boolean inCountdown = false;
    
    /**
     * Becomes true once startShowText parses a non-empty document; drawAt and the render thread's
     * seekTo return early until then.
     */
    private volatile boolean ready = false;
    /**
     * paused makes drawAt skip frames and makes a running draw loop post a cleared canvas and
     * stop. seeking is set by the render thread's seekTo when its drag flag is false, and it also
     * blocks drawAt.
     */
    private volatile boolean paused = false;
    private volatile boolean seeking = false;

    /**
     * Last playback time in milliseconds accepted by drawAt or seekTo; getTime returns it.
     */
    private volatile int currentTime = 0;
    /**
     * Document type from showKsc; isArticle checks it to decide whether the progress gradient is
     * applied.
     */
    private volatile KSC.Type type;
    private int lastDrawMode = -1;
    /**
     * Index of the line treated as current; refreshFrame advances it or jumps it, and resetIndex
     * puts it back to 0.
     */
    private volatile int currentIndex = 0;
    /**
     * Bound to renderThread's Looper in surfaceCreated, with the RenderThread itself as callback,
     * so every posted Message is handled on that thread.
     */
    private Handler handler;
    private RenderThread renderThread = null;
    /**
     * Told about line changes, pause and resume from the render thread.
     */
    private KscUpdateListener updateListener;

    /**
     * Message what codes for RenderThread.handleMessage. Because they are final with constant
     * initializers, they are constant variables and can serve as case labels there.
     */
    public final int MODE_STATIC = 0x00000001;
    public final int MODE_SCROLL = 0x00000002;
    public final int MODE_SEEK = 0x00000003;
    public final int MODE_PAUSE = 0x00000004;
    public final int MODE_RESUME = 0x00000005;
    public final int MODE_CLEAR = 0x00000006;

    /**
     * Paint per visible slot, indexed from the top slot; a null entry leaves that slot undrawn.
     * resetLinePaints clears it and fillLinePaints fills it before each set of frames.
     */
    private Paint[] linePaints;

    /**
     * threadFinished and lock form a handshake. RenderThread.run sets the flag false on start,
     * then true with notifyAll after its loop ends, and surfaceDestroyed waits on lock while it is
     * false.
     */
    private volatile boolean threadFinished = true;
    private Object lock = new Object();

    /**
     * Longest time in milliseconds that surfaceDestroyed waits for the render thread to finish.
     */
    private final int timeoutMillis = 2000;



    /**
     * Each constructor passes its AttributeSet, or null, to initView, which reads styled
     * attributes only when one is given.
     */
    public KSCAudienceSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context, attrs);
    }

    public KSCAudienceSurfaceView(Context context)
    {
        super(context);
        initView(context, null);
    }

    public KSCAudienceSurfaceView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * 计算`Line`的有效开始时间：取上一行结束时间与本行开始时间的较小值，首行为0。
     * @param lineIndex 行索引。
     * @return 行开始的毫秒数。
     */
    private int getLineStartTime(int lineIndex)
    {
        KscLine currentLine = ksc.getItem(lineIndex);
        // A missing line counts as starting at 0.
        if (currentLine == null) return 0;
        int absoluteLineStartTime = currentLine.getStartTime();
        // For a later line, the gap after the previous line counts as part of this one: a previous
        // end of 4500 with an own start of 5200 gives 4500, while an overlapping previous end of
        // 5300 with a start of 5200 gives 5200.
        if (lineIndex > 0)
        {
            // 获取当前索引的上一行。
            KscLine previousLine = ksc.getItem(
                    lineIndex - 1
            );
            // 获取上一行的结束时间。
            int previousLineEndTime = 0;
            if (previousLine != null) previousLineEndTime = previousLine.getEndTime();
            //因为上一行有可能和本行在开始时间上重叠，故取较小值。
            return previousLineEndTime < absoluteLineStartTime ? previousLineEndTime : absoluteLineStartTime;
        } else {
            return 0;
        }
    }

    private void initView(Context context, AttributeSet attrs)
    {
        // readAttributes must run before initPaints, which copies the sizes and colors read here
        // into the paints.
        if (attrs != null) readAttributes(context, attrs);
        holder = getHolder();
        holder.addCallback(surfaceCallback);
        // A transparent format together with setZOrderOnTop puts the lyrics above the window while
        // cleared pixels show what lies underneath.
        holder.setFormat(PixelFormat.TRANSPARENT);
        // Below API 11 the surface type is set explicitly; from API 11 on, the view gets a
        // hardware layer instead.
        if (Build.VERSION.SDK_INT < 11)
        {
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);
        }
        setZOrderOnTop(true);
        initPaints();


        if (Build.VERSION.SDK_INT >= 11)
        {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs)
    {
        // Each field is assigned only when hasValue reports the attribute, so an absent attribute
        // leaves the field's initial value (-1, or 3 for lineSize) in place.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KSCSurfaceView);
        if (a.hasValue(R.styleable.KSCSurfaceView_mainTextSize))
            mainTextSize = a.getDimension(R.styleable.KSCSurfaceView_mainTextSize, 64);
        if (a.hasValue(R.styleable.KSCSurfaceView_subTextSize))
            subTextSize = a.getDimension(R.styleable.KSCSurfaceView_subTextSize, 54);
        if (a.hasValue(R.styleable.KSCSurfaceView_otherTextSize))
            otherTextSize = a.getDimension(R.styleable.KSCSurfaceView_otherTextSize, 43);
        if (a.hasValue(R.styleable.KSCSurfaceView_progressSize))
            progressSize = a.getDimension(R.styleable.KSCSurfaceView_progressSize, 12);
        if (a.hasValue(R.styleable.KSCSurfaceView_progressColor))
            progressColor = a.getColor(R.styleable.KSCSurfaceView_progressColor, Color.WHITE);
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineColor))
            mainLineColor = a.getColor(R.styleable.KSCSurfaceView_mainLineColor, Color.WHITE);
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineOverColor))
            mainLineOverColor = a.getColor(R.styleable.KSCSurfaceView_mainLineOverColor, 0xFFFF0000);
        if (a.hasValue(R.styleable.KSCSurfaceView_subLineColor))
            subLineColor = a.getColor(R.styleable.KSCSurfaceView_subLineColor, 0xFF888888);
        if (a.hasValue(R.styleable.KSCSurfaceView_subLineOverColor))
            subLineOverColor = a.getColor(R.styleable.KSCSurfaceView_subLineOverColor, 0xFF888888);
        if (a.hasValue(R.styleable.KSCSurfaceView_otherLineColor))
            otherLineColor = a.getColor(R.styleable.KSCSurfaceView_otherLineColor, 0xFF888888);
        if (a.hasValue(R.styleable.KSCSurfaceView_lineSize))
            lineSize = a.getInteger(R.styleable.KSCSurfaceView_lineSize, 7);
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineShadowLayerColor))
            mainShadowColor = a.getColor(R.styleable.KSCSurfaceView_mainLineShadowLayerColor, Color.TRANSPARENT);
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineTwoShadowLayerColor))
            mainShadowColor2 = a.getColor(R.styleable.KSCSurfaceView_mainLineTwoShadowLayerColor, Color.TRANSPARENT);
        // Returns the TypedArray to the framework after the last read.
        a.recycle();
    }

    private void initPaints()
    {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        textPaint.setTextSize(mainTextSize);
        // The 4-pixel black stroke is drawn first, so the filled text painted over it keeps a dark
        // outline.
        textPaint.setStrokeWidth(4);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);

        shadowPaint.setTextSize(subTextSize);
        shadowPaint.setStyle(Paint.Style.STROKE);

        mainPaint.setTextSize(mainTextSize);
        mainPaint.setColor(mainLineColor);
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setAntiAlias(true);
        // Distance from the slot top to the baseline plus room for the dots: with a font top of
        // -60 and a progressSize of 12 it is 72, so the first slot's baseline sits 72 px down.
        baseOffset = -mainPaint.getFontMetrics().top + progressSize;


        subPaint.setTextSize(subTextSize);
        subPaint.setColor(subLineColor);
        subPaint.setAntiAlias(true);
        
        otherPaint.setTextSize(otherTextSize);
        otherPaint.setColor(otherLineColor);
        otherPaint.setAntiAlias(true);

        // 倒计时圆点画笔。
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
    }

    /**
     * Only Article documents get the progress gradient on the sung line in drawStatic and
     * drawScroll; drawSeeking applies it for any type.
     */
    private boolean isArticle()
    {
        return type == KSC.Type.Article;
    }


    /**
     * 刷新歌词显示。
     */
    private void refreshFrame()
    {
        // Reads the volatile time once so the decisions in this frame use one value.
        int currentTime = this.currentTime;
        if (ksc == null) return;

        int lastIndex = -1;
        // Remembers the index before it moves; drawScroll compares it with the new index to choose
        // the scroll direction.
        drawParams.lastIndex = currentIndex;

        KscLine currentLine = ksc.getItem(currentIndex); // 当前行。
        // An index with no line falls back to 0.
        if (currentLine == null)
        {
            // 位置跳到0。
            resetIndex();
            currentLine = ksc.getItem(currentIndex);
        }

        KscLine nextLine = null; // 下一行。
        if (currentIndex + 1 < ksc.size()) nextLine = ksc.getItem(currentIndex + 1);

        //当前时间处于当前行结束与下一行开始之间且间隔不超过6秒，不做改变。
        if (currentLine != null && currentTime >= currentLine.getEndTime() && nextLine != null && currentTime < nextLine.getStartTime()
                && nextLine.getStartTime() - currentLine.getEndTime() <= 6000)
            return;

        // The listener hears about the current line on every frame that gets this far, even when
        // the view is hidden below.
        if (updateListener != null) updateListener.onUpdate(currentLine, this.currentTime, false);

        // 上一行开始时间（考虑重叠行所以需要取较小的。）。
        int lastStartTime = getLineStartTime(currentIndex);
        // 绘制模式：0 静态，1 滚动，3 跳转。
        int mode = 0;
        log.info("draw time:" + currentTime );
        // 当前时间不在当前演唱行。
        if (currentTime < lastStartTime || currentLine.getEndTime() <= currentTime)
        {
            log.info("draw last start time :" + currentLine.getStartTime() + "last end time:" + currentLine.getEndTime());
            log.info("draw time:" + currentTime );
            // Only a finished line advances the index; a time before the line's effective start
            // leaves it in place for the findIndex search below.
            if (currentLine.getEndTime() <= currentTime) currentIndex++;
            // Inside the document, one step forward that lands on the time scrolls by one line;
            // otherwise the index jumps to the line that findIndex reports.
            if (currentIndex <= ksc.size() - 1)
            {
                lastStartTime = getLineStartTime(currentIndex);
                KscLine candidateLine = ksc.getItem(currentIndex);
                if (candidateLine == null) return;
                //当前时间落在下一行内则滚动一行，否则跳到时间所在的行
                if (currentTime >= lastStartTime && candidateLine.getEndTime() > currentTime)
                {
                    // Mode 1 is the animated one-line scroll.
                    mode = 1;
                }
                else
                {
                    // When findIndex returns -1 because no line holds the time, the last line is
                    // used.
                    lastIndex = ksc.findIndex(currentTime);
                    if (lastIndex == -1) lastIndex = ksc.size() - 1;
                    // Example: index 5 and findIndex result 9 differ by 4, so the frame is redrawn
                    // statically; a difference of 0 or 1 still scrolls.
                    mode = Math.abs(currentIndex - lastIndex) > 1 ? 0 : 1;
                    currentLine = ksc.getItem(lastIndex);
                    if (currentLine == null) return;
                    log.info("draw next start time :" + currentLine.getStartTime() + "next end time:" + currentLine.getEndTime());
                    currentIndex = lastIndex;
                }
            } else {
                // Past the last line, the index stays clamped to the final line.
                currentIndex = ksc.size() - 1;
            }
        }

        // The index is updated before this check, so it keeps tracking time while the view is
        // hidden; only drawing is skipped.
        int visibility = getVisibility();
        if (visibility != View.VISIBLE)
        {
            return;
        }

        drawParams.currentIndex = currentIndex;
        KscLine line = null;
        if (currentIndex - 1 >= 0 && currentIndex - 1 < ksc.size())
        {
            line = ksc.getItem(currentIndex - 1);
            if (line == null) return;
        }
        // Without a previous line, the gap is measured from 0.
        int lastEndTime = line == null ? 0 : line.getEndTime();
        int remaining = currentLine.getStartTime() - currentTime;
        // 距本行开始不足6秒且与上一行间隔超过6秒时显示倒计时。
        inCountdown = remaining >= 0 && remaining < 6000 && (currentLine.getStartTime() - lastEndTime) > 6000;
        // Example: line start 20000, previous end 10000, time 17500. remaining is 2500 and the gap
        // 10000 > 6000, so inCountdown is true and drawStatic shows ceil(2.5) = 3 dots; once the
        // line starts, remaining turns negative and the countdown ends.
        drawParams.remaining = remaining;
        drawParams.mode = mode;
        // lineCount is read from lineSize on every frame.
        drawParams.lineCount = lineSize;
        drawParams.time = currentTime;
        // Mode 0 redraws statically, mode 1 runs the scroll animation and mode 3 the seek
        // animation; lastDrawMode records the choice afterwards.
        switch (mode)
        {
            case 1:
                System.gc();
                drawScroll(drawParams);
                break;
            case 3:
                drawSeeking(drawParams);
                break;
            case 0:
                drawStatic(drawParams);
                break;
            default:
                break;
        }
        lastDrawMode = mode;
    }

    /**
     * 绘制静态歌词。
     *
     * @param params
     */
    private void drawStatic(DrawParams params) {
        log.info("drawKsc");
    	
        // One slot per visible line; resetLinePaints clears every slot before fillLinePaints
        // assigns them.
        final int lineCount = params.lineCount;
        resetLinePaints(lineCount);

        final int currentIndex = params.currentIndex;
        // Centers the current line: 3 lines give an offset of 1, so the slots hold current-1,
        // current and current+1. With 4 lines the offset is still 1, and the current line sits in
        // the second slot.
        final int centerOffset = (lineCount - 1) / 2;
        final int topIndex = currentIndex - centerOffset;
        final int time = params.time;

        //根据子线程传过来的当前行，加减确定需要高亮画笔的位置
        fillLinePaints(currentIndex, time, 0, centerOffset);

        // When lockCanvas returns null, the frame is dropped.
        Canvas canvas = holder.lockCanvas(dirtyRect);
        log.info("wrl: " + dirtyRect.left + "wrr" + dirtyRect.right + "wrt"  + dirtyRect.top);
        if (canvas == null) return; // If lock canvas failed.

        canvas.drawPaint(clearPaint); // Clear the canvas.
        // While paused, an empty frame is posted so the lyrics disappear.
        if (paused) {// Just clear.
            try {
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                log.error(e);
            }
            return;
        }

        // The height is divided as integers, so a 301-pixel surface with 3 lines gives a dy of
        // 100.
        float dy = (dirtyRect.bottom - dirtyRect.top) / lineCount;

        int totalWidth = dirtyRect.right - dirtyRect.left;

        for (int i = 0; i < lineCount; i++) {
            Paint linePaint = linePaints[i];
            if (linePaint == null) continue; // 空行不画。
            int currentLine = topIndex + i;

            if (currentLine < 0 || ksc.size() <= currentLine) continue; // 索引越界则不画。
            KscLine lineDelegate = ksc.getItem(currentLine);
            if (lineDelegate == null) continue;

            // The line is given the slot's paint before its widths are read below.
            if ( lineDelegate.getPaint() != linePaint)
            {
                lineDelegate.setPaint(linePaint);
            }

            float percent = 0;
            // lx centers the whole line: a 300-pixel line on a 1080-pixel surface starts at 390.
            float lx = totalWidth / 2f - lineDelegate.getLineWidth() / 2f ;
            float ly = i * dy + baseOffset;
            // The prefix part is drawn at lx, and the line's toString text after it, starting
            // getPrefixWidth pixels to the right.
            float xStart = lineDelegate.getPrefixWidth();
            float xEnd = lineDelegate.getLineWidth();
            String mainText = lineDelegate.getPrefix();
            String shadowText = lineDelegate.toString();
            // Unlike drawScroll and drawSeeking, only -1 is replaced by 0 here; other values are
            // used unclamped.
            percent = lineDelegate.getProgress(time);
            if(percent == -1)
                percent = 0 ;

            if (linePaint == mainPaint)
            {
                // Dots appear only in the current index's row, not in other slots that
                // fillLinePaints also gave mainPaint.
                if (currentLine == currentIndex)
                {
                    //处于倒计时区时画最多四个圆点
                    if (inCountdown)
                    {
                        // Ceiling of the seconds left, capped at 4: 2500 ms gives 3 dots, and 5200
                        // ms gives 6, capped to 4.
                        int dots = (int) Math.ceil(params.remaining / 1000d);
                        if (dots > 4) dots = 4; // 最多4个点。
                        float r = progressSize / 2;
                        // Dots start at the line's left edge, spaced two diameters apart. Their
                        // centers sit 0.6 × progressSize below the slot's top (ly - baseOffset),
                        // inside the band that baseOffset reserves above the text.
                        float left = lx, top = ly - progressSize * 0.4f - baseOffset, progressY = top + progressSize;
                        for (int i2 = 0; i2 < dots; i2++)
                        {
                            canvas.drawCircle(left + r + progressSize * 2f * i2, progressY, r, progressPaint);
                        }
                    }
                }

                // The outline pass draws both text parts with the black textPaint before the
                // colored fill is drawn over them.
                int color = lineDelegate.getFillColor();
                gradientColors[0] = lineDelegate.getShadowColor();

                linePaint.setColor(color);
                textPaint.setShader(null);
                // 默认画下层。
                canvas.drawText(mainText, lx, ly, textPaint);

                // White-to-black stops at the same position give a hard edge at the progress
                // point: lx 100, prefix width 20, line width 220 and percent 0.4 put the edge at x
                // 200 (120 + 0.4 × 200).
                gradientColors[0] = Color.WHITE;
                gradientColors[1] = Color.BLACK;
                gradientPositions[1] = percent;
                gradientPositions[0] = percent;

                Shader shader = new LinearGradient(lx + xStart, 0, lx + xEnd, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                // For other types, textPaint keeps no shader and the outline stays black.
                if (isArticle()) textPaint.setShader(shader);

                canvas.drawText(shadowText, lx + xStart, ly, textPaint);

                // The prefix is filled in mainLineColor.
                linePaint.setShader(null);
                linePaint.setColor(mainLineColor);
                canvas.drawText(mainText, lx, ly, linePaint);

                // For Article, the text after the prefix shows the line's fill color up to the
                // progress edge and mainLineColor beyond it; for other types it is drawn in
                // mainLineColor.
                gradientColors[0] = color;
                gradientColors[1] = mainLineColor;
                gradientPositions[1] = percent;
                gradientPositions[0] = percent;
                shader = new LinearGradient(lx + lineDelegate.getPrefixWidth(), 0, lx + lineDelegate.getLineWidth(), 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                if (isArticle()) linePaint.setShader(shader);
                canvas.drawText(shadowText, lx + xStart, ly, linePaint);
            }
            else
            {
                // Only the second stop is set here; the first keeps the value last written into
                // gradientColors.
                gradientColors[1] = 0xAA333333; // Gray
                gradientPositions[1] = percent;
                gradientPositions[0] = percent;

                // The shadow layer and gradient on shadowPaint are redone per line, since each
                // line has its own shadow color and progress.
                shadowPaint.setShadowLayer(2, -0.7f, 1.2f, lineDelegate.getShadowColor());

                shadowPaint.setShader(new LinearGradient(lx + xStart, 0, lx + xEnd, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP));
                canvas.drawText(shadowText, lx + xStart, ly, shadowPaint);
                
                // The slot's sub or other paint then draws both parts over the shadow pass.
                canvas.drawText(mainText, lx, ly, linePaint);
                canvas.drawText(shadowText, lx + xStart, ly, linePaint);
            }
        }
        // A post that throws is logged, and that frame is lost.
        try {
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            log.error(e);
        }
    }

    /**
     * 绘制歌词滚动效果。
     *
     * @param params
     */
    private void drawScroll(DrawParams params)
    {
        log.info("drawKscForScroll");

    	// One extra slot holds the line that scrolls in while another scrolls out.
    	final int lines = params.lineCount + 1;
        resetLinePaints(lines);

        final int currentIndex = params.currentIndex;
        final int lastIndex = params.lastIndex;
        final int time = params.time;

        // dir is 1 when the index grew since the last frame, and -1 otherwise.
        final int dir = currentIndex > lastIndex ? 1 : -1;// 方向。
        // Example with 3 lines going forward: the offset is 2, so the slots show current-2 to
        // current+1 and move up by dy, ending with the current line in the middle row. Going
        // backward, the offset is 0, so the slots start at current and move down by dy, again
        // ending with it in the middle.
        final int centerOffset = (params.lineCount - 1) / 2 + dir;
        int topIndex = currentIndex - centerOffset;

        // fillLinePaints starts at the current line's slot, so the roles already match the end
        // position.
        fillLinePaints(currentIndex, time, 0, centerOffset);
        // The loop advances by step = dy/8, so one scroll takes about 8 frames spaced 15 ms apart;
        // if dy is 0, nothing is drawn.
        final float SPLIT = 8f;

        // dy comes from dirtyRect as the previous lock left it.
        float dy = (dirtyRect.bottom - dirtyRect.top) / params.lineCount;
        float step = dy / SPLIT;

        int totalWidth = dirtyRect.right - dirtyRect.left;
        for (float i = 0; i < dy; i += step)
        {
            // Time is read again on each frame, so the progress edge keeps moving during the
            // animation.
            int oldTime = currentTime;
            Canvas canvas = holder.lockCanvas(dirtyRect); // Lock the canvas.
            if (canvas == null) return; // If lock canvas failed.

            canvas.drawPaint(clearPaint); // Clear the canvas.
            if (paused)
            { // Just clear.
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    log.error(e);
                }
                return;
            }
            for (int j = 0; j < lines; j++)
            {
                int idx = j;
                Paint linePaint = linePaints[idx];
                if (linePaint == null) continue; // 空行不画。

                int currentLine = topIndex + j;

                if (currentLine < 0 || ksc.size() <= currentLine) continue; // 索引越界则不画。

                KscLine lineDelegate = ksc.getItem(currentLine);
                if (lineDelegate != null && lineDelegate.getPaint() != linePaint)
                {
                    lineDelegate.setPaint(linePaint);
                }

                float percent = 0;
                float lx = totalWidth / 2f - lineDelegate.getLineWidth()/ 2f ;
                float ly = j * dy + baseOffset;
                float xStart = lineDelegate.getPrefixWidth();
                float xEnd = lineDelegate.getLineWidth();
                String mainText = lineDelegate.getPrefix();
                String shadowText = lineDelegate.toString();

                if (linePaint == mainPaint)
                {
                    int color = lineDelegate.getFillColor();
                    gradientColors[0] = lineDelegate.getShadowColor();
                    linePaint.setColor(color);

                    // 演唱进度，限制在[0, 1]。
                    percent = lineDelegate.getProgress(oldTime ) ;
                    if (percent < 0 ) percent = 0;
                    else if (percent > 1) percent = 1;
                    textPaint.setShader(null);
                    // 默认画下层。
                    canvas.drawText(mainText, lx, ly - dir * i, textPaint);

                    gradientColors[0] = Color.WHITE;
                    gradientColors[1] = Color.BLACK;
                    gradientPositions[1] = percent;
                    gradientPositions[0] = percent;

                    Shader shader = new LinearGradient(lx + xStart, 0, lx + xEnd, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                    if (isArticle()) textPaint.setShader(shader);

                    canvas.drawText(shadowText, lx + xStart, ly - dir * i , textPaint);

                    linePaint.setShader(null);
                    linePaint.setColor(mainLineColor);
                    canvas.drawText(mainText, lx, ly - dir * i, linePaint);

                    gradientColors[0] = color;
                    gradientColors[1] = mainLineColor;
                    gradientPositions[1] = percent;
                    gradientPositions[0] = percent;
                    shader = new LinearGradient(lx + lineDelegate.getPrefixWidth(), 0, lx + lineDelegate.getLineWidth(), 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                    if (isArticle()) linePaint.setShader(shader);
                    canvas.drawText(shadowText, lx + xStart, ly - dir * i, linePaint);
                }
                else
                {
                    // Other slots draw both parts in their own paint, without a shadow pass.
                    canvas.drawText(mainText, lx, ly - dir * i, linePaint);
                    canvas.drawText(shadowText, lx + xStart, ly - dir * i, linePaint);
                }
            }
            try {
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                log.error(e);
            }
            // The sleep blocks the render thread, so messages posted meanwhile wait until the
            // animation ends.
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                log.error(e);
            }
        }
    }

    /**
     * 绘制seek。
     *
     * @param params
     */
    private void drawSeeking(DrawParams params)
    {
        log.info("drawKscForSeeking");

    	// Scrolls line by line from the old index toward the new one, drawing several frames per
    	// line.
    	final int lines = params.lineCount;
        final int currentIndex = params.currentIndex;
        final int lastIndex = params.lastIndex;
        final int dir = currentIndex > lastIndex ? 1 : -1;// 方向。
        final int maxScroll = 7, minScroll = 3;
        // scrollLine is lines or 7, whichever is larger; going backward with fewer than 3 lines,
        // it becomes lines itself.
        int scrollLine = lines > maxScroll ? lines : maxScroll;
        if (dir < 0 && lines < minScroll)
        { // Scroll backward.
            scrollLine = lines;
        }
        // Example: current 30, last 5 and 3 lines give a scrollLine of 7; the distance 25 exceeds
        // it, so the animation starts at 23 and k steps through 24 to 29. With last 27, it starts
        // at 27 and k runs 28 and 29.
        int startIndex = Math.abs(currentIndex - lastIndex) > scrollLine ? currentIndex - scrollLine * dir : lastIndex;// 开始索引。
        for (int k = startIndex + dir; k != currentIndex; k += dir)
        { // 开始滚动。
            // One extra slot, as in drawScroll.
            final int paintLines = lines + 1;
            resetLinePaints(paintLines);

            final int centerOffset = (lines - 1) / 2 + dir;
            int topIndex = k - centerOffset;
            final int time = params.time;
            float splitCount;
            // While the target line falls inside the window, roles come from the target and four
            // frames are drawn per line. Farther away, roles start from k at distance 2, so only a
            // line active at the time is highlighted, the others get otherPaint, and two frames
            // are drawn per line.
            if (topIndex + lines > currentIndex && currentIndex >= topIndex)
            {
                splitCount = 4;
                fillLinePaints(currentIndex, time, 0, centerOffset);
            } 
            else
            {
                splitCount = 2;
                fillLinePaints(k, time, 2, centerOffset);
            }

            float dy = (dirtyRect.bottom - dirtyRect.top) / lines;
            float step = dy / splitCount;

            int totalWidth = dirtyRect.right - dirtyRect.left;

            for (float i = 0; i < dy; i += step)
            {
            	int oldTime = currentTime;
            	
            	// An invalid surface skips the frame without sleeping.
            	if ( !holder.getSurface().isValid())
            		continue;
            	
                Canvas canvas = holder.lockCanvas(dirtyRect); // Lock the canvas.
                if (canvas == null) return; // If lock canvas failed.

                canvas.drawPaint(clearPaint); // Clear the canvas.
                if (paused)
                { // Just clear.
                    try {
                        holder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        log.error(e);
                    }
                    return;
                }

                for (int j = 0; j < paintLines; j++)
                {
                    int idx = j;
                    Paint linePaint = linePaints[idx];
                    if (linePaint == null) continue; // 空行不画。

                    int currentLine = topIndex + j;

                    if (currentLine < 0 || ksc.size() <= currentLine) continue; // 索引越界则不画。
                    KscLine lineDelegate = ksc.getItem(currentLine);

                    if (lineDelegate != null && lineDelegate.getPaint() != linePaint)
                    {
                        lineDelegate.setPaint(linePaint);
                    }

                    float percent = 0;
                    float lx = totalWidth / 2f - lineDelegate.getLineWidth() /2f ;
                    float ly = j * dy + baseOffset;
                    float xStart = lineDelegate.getPrefixWidth();
                    float xEnd = lineDelegate.getLineWidth();
                    String mainText = lineDelegate.getPrefix();
                    String shadowText = lineDelegate.toString();
                    if (linePaint == mainPaint)
                    {
                        int color = lineDelegate.getFillColor();
                        linePaint.setColor(color);
                        gradientColors[0] = lineDelegate.getShadowColor();

                        // 演唱进度，限制在[0, 1]。
                        percent = lineDelegate.getProgress(oldTime);
                        if (percent < 0) percent = 0;
                        else if (percent > 1) percent = 1;

                        final float NONE_EFFECT = -1;
                        if (percent == NONE_EFFECT) percent = 0;
                        textPaint.setShader(null);
                        // 默认画下层。
                        canvas.drawText(mainText, lx, ly - dir * i, textPaint);
                        // Unlike the other two methods, the gradient is applied here for any
                        // document type, with a gray second stop in the outline pass.
                        gradientColors[1] = 0xAA333333;
                        gradientPositions[1] = percent;
                        gradientPositions[0] = percent;
                        Shader shader = new LinearGradient(lx + xStart, 0, lx + xEnd, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                        textPaint.setShader(shader);

                        canvas.drawText(shadowText, lx + xStart, ly - dir * i, textPaint);

                        linePaint.setShader(null);
                        canvas.drawText(mainText, lx, ly - dir * i, linePaint);
                        gradientColors[0] = color;
                        gradientColors[1] = mainLineColor;
                        gradientPositions[1] = percent;
                        gradientPositions[0] = percent;
                        shader = new LinearGradient(lx + lineDelegate.getPrefixWidth(), 0, lx + lineDelegate.getLineWidth(), 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
                        linePaint.setShader(shader);
                        canvas.drawText(shadowText, lx + xStart, ly - dir * i, linePaint);
                    }
                    else
                    {
                        canvas.drawText(mainText, lx, ly - dir * i, linePaint);
                        canvas.drawText(shadowText, lx + xStart, ly - dir * i, linePaint);
                    }
                }
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    log.error(e);
                }
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    log.error(e);
                }
            }
        }
    }



    /**
     * Each new surface starts a fresh RenderThread and Handler, and text waiting in pendingShow is
     * sent right after.
     */
    private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder)
        {
            renderThread = new RenderThread("KSCAudienceSurfaceView");
            renderThread.start();
            // getLooper blocks until the new thread has prepared its Looper, so the Handler can be
            // built at once.
            handler = new Handler(renderThread.getLooper(), renderThread);
            // Sends any text passed to showKsc before the surface existed.
            flushPendingShow();
            log.info("ksc:surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // quit drops queued messages; a message already being handled, such as a draw loop,
            // runs on.
            renderThread.quit();
            renderThread = null;
            onDestroy();

            // Waits once, at most timeoutMillis, for run to report its end; notifyAll wakes it
            // early.
            synchronized (lock)
            {
                if (!threadFinished)
                {
                    try {
                        lock.wait(timeoutMillis);
                    } catch (InterruptedException e) {
                        log.error(e);
                    }
                }
            }

            log.info("surfaceDestroyed");
        }
    };

    private void flushPendingShow()
    {
        // Nothing is sent for empty text or without a handler, and pendingShow then stays set for
        // the next call.
        if (!pendingShow || TextUtils.isEmpty(text)) return;
        if (handler == null) return;
        Message message = Message.obtain();
        message.what = MODE_STATIC;
        message.obj = text;
        handler.sendMessage(message);
        pendingShow = false;
    }

    private void resetIndex()
    {
        // lastIndex is zeroed too, so the next scroll direction is measured from 0.
        currentIndex = 0;
        drawParams.lastIndex = 0;
    }

    /**
     * Assigns roles by spreading from one slot to both sides; from is the document index shown in
     * that slot, and distance counts lines from the last sung line. A slot already set stops the
     * spread, which ends the recursion, and an index outside the document or a missing line stops
     * it in that direction. With 5 slots and the active line in slot 2: slot 2 gets mainPaint,
     * slots 1 and 3 subPaint, and slots 0 and 4 otherPaint.
     */
    private void fillLinePaints(int from, int time, int distance, int slot) {
        if (slot >= 0 && slot < linePaints.length && from >= 0 && from < ksc.size()) {
            Paint paint = linePaints[slot];
            if (paint != null) return;
            KscLine line = ksc.getItem(from);
            if (line == null) return;
            // A line counts as sung from its effective start to its end; distance restarts at 0,
            // so the lines next to it count as neighbors again.
            if (getLineStartTime(from) <= time && time < line.getEndTime()) {
                linePaints[slot] = mainPaint;
                distance = 0;
            } else if (time >= line.getEndTime() && from == ksc.size() - 1){
                linePaints[slot] = mainPaint;
                distance = 0;
            } else {
                // A distance of 0 or 1 gives subPaint; anything larger gives otherPaint.
                if (distance > 1) {
                    linePaints[slot] = otherPaint;
                } else {
                    linePaints[slot] = subPaint;
                }
            }
            distance++;
            fillLinePaints(from - 1, time, distance, slot - 1);
            fillLinePaints(from + 1, time, distance, slot + 1);
        }
    }

    private void resetLinePaints(int lines) {
        // The array only grows; every entry, including any beyond lines, is cleared to null.
        if ( linePaints == null || linePaints.length < lines) linePaints = new Paint[lines];
        for (int i = 0; i < linePaints.length;) linePaints[i++] = null;
    }

    /**
     * 将歌词交给渲染线程显示，渲染线程未就绪时先记下待显示。
     */
    @Override
    public void showKsc(String ksc, KSC.Type type) {
        // text and type are stored first so that loadKsc and startShowText see them.
        text = ksc;
        this.type = type;
        log.info("main startShow ksc:" + ksc);
        if (renderThread != null && handler != null) {
            // An earlier MODE_STATIC still in the queue is dropped, so only the newest text is
            // parsed.
            handler.removeMessages(MODE_STATIC);
            Message message = Message.obtain();
            message.what = MODE_STATIC;
            message.obj = ksc;
            handler.sendMessage(message);
            log.info("startShow ksc send Message:");
            return;
        }
        // Without a render thread, the text waits for flushPendingShow in surfaceCreated.
        pendingShow = true;
    }

    @Override
    public void refresh(int time) {
        // Calls made before surfaceCreated or after surfaceDestroyed are dropped; arg1 carries the
        // time to drawAt.
        if (handler == null || renderThread == null) return;
        Message message = Message.obtain();
        message.what = MODE_SCROLL;
        message.arg1 = time;
        handler.sendMessage(message);
    }

    @Override
    public void pause() {
        // paused is set on the render thread when this message is handled, so frames queued before
        // it still draw.
        if (handler == null || renderThread == null) return;
        Message message = Message.obtain();
        message.what = MODE_PAUSE;
        handler.sendMessage(message);
    }

    @Override
    public void resume() {
        if (handler == null || renderThread == null) return;
        Message message = Message.obtain();
        message.what = MODE_RESUME;
        handler.sendMessage(message);
    }

    @Override
    public void clear() {
        // Only wipes the surface; the document and the index stay as they are.
        if (renderThread == null || handler == null) return;
        Message message = Message.obtain();
        message.what = MODE_CLEAR;
        handler.sendMessage(message);
    }

    @Override
    public void seekTo(int time, boolean forward) {
        // arg2 is 1 for forward. The render thread reads it as its drag flag, so a forward seek
        // leaves seeking false and a backward one sets it.
        if (handler == null || renderThread == null) return;
        Message message = Message.obtain();
        message.what = MODE_SEEK;
        message.arg1 = time;
        message.arg2 = 0;
        if (forward) message.arg2 = 1;
        handler.sendMessage(message);
    }

    public int getDumpSeek() {
        // Returns -1 before any document is parsed.
        if (ksc != null) return ksc.getDumpSeek();
        return -1;
    }

    @Override
    public int getTime() {
        // drawAt does not store times within 40 ms of the stored one, so this can lag the last
        // refresh by less than 40 ms.
        return currentTime;
    }

    @Override
    public void onDestroy()
    {
        log.info("ksc:onDestroy");
    }

    /**
     * This and the interface methods after it delegate to KscDisplayDefaults, passing this view.
     */
    @Override
    public void setDisplayTime(int lines, boolean auto)
    {
        KscDisplayDefaults.setDisplayTime(this, lines, auto);
    }

    @Override
    public void reset()
    {
        KscDisplayDefaults.reset(this);
    }

    @Override
    public String getKsc()
    {
        return KscDisplayDefaults.getKsc(this);
    }

    @Override
    public String getKscFile()
    {
        return KscDisplayDefaults.getKscFile(this);
    }

    @Override
    public int getKscParsed()
    {
        return KscDisplayDefaults.getKscParsed(this);
    }

    @Override
    public void onStop()
    {
        KscDisplayDefaults.onStop(this);
    }

    @Override
    public void setChorusParseRule(String rule)
    {
        KscDisplayDefaults.setChorusParseRule(this, rule);
    }

    @Override
    public void setIDecorateDrawKscItem(DecorateDrawer decorateDraw)
    {
        KscDisplayDefaults.setIDecorateDrawKscItem(this, decorateDraw);
    }

    public void setLyricListener(KscDisplay.LyricListener listener)
    {
        KscDisplayDefaults.setLyricListener(this, listener);
    }

    public void setNeedDrawByWord(boolean needed)
    {
        KscDisplayDefaults.setNeedDrawByWord(this, needed);
    }

    /**
     * The listener is called from the render thread.
     */
    public void setKscUpdateListener(KscUpdateListener listener)
    {
        updateListener =  listener;
    }

    /**
     * Runs the Looper that handles every Message posted by the public methods; parsing, index
     * changes and drawing all happen here, one message at a time.
     */
    class RenderThread extends HandlerThread implements Handler.Callback
    {
        public RenderThread(String threadName)
        {
            super(threadName);
        }

        /**
         * Holds the text of the last MODE_STATIC message.
         */
        private String currentKsc = "";
        @Override
        public boolean handleMessage(Message msg) {
            String text;
            int time;
            boolean dragpause;
            switch (msg.what) {
                case MODE_STATIC:
                    log.info("receive send Message");
                    text = (String) msg.obj;
                    startShowText(text);
                    break;
                case MODE_SCROLL:
                    time = msg.arg1;
                    drawAt(time);
                    break;
                case MODE_SEEK:
                    time = msg.arg1;
                    // A non-zero arg2, set for forward seeks, becomes the drag flag.
                    dragpause =  msg.arg2 != 0;
                    seekTo(time, dragpause);
                    break;
                case MODE_PAUSE:
                    setPaused();
                    break;
                case MODE_RESUME:
                    resumeDraw();
                    break;
                case MODE_CLEAR:
                    clearCanvas();
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * 加载KSC或者增量KSC，如果传入的KSC是空的或者与上一次显示的KSC相同就不加载；如果传入了新的歌词就重新解析。
         */
        private void loadKsc() {
            // Only replaces an existing document; the first one comes from startShowText.
            if (ksc == null) return;
            // Illegal input ksc.
            if (TextUtils.isEmpty(text)) return;

            String rawKsc = "";
            try {
                // A failed cast or call is logged and leaves rawKsc empty, which leads to a full
                // reparse below.
                rawKsc = ((KscDocument) ksc).getRawKsc(); // Get origin delta ksc.
            } catch (Exception e) {
                log.error(e);
            }
            if (rawKsc.equals(text) && !TextUtils.isEmpty(text)) return;
            // At this point text differs from rawKsc, so the document is rebuilt either here or
            // below. currentIndex is left alone, and refreshFrame resets it if it no longer points
            // at a line.
            if (!TextUtils.isEmpty(rawKsc) && ksc.getContent() != null && ksc.getContent().size() > 0) {
                if (!TextUtils.isEmpty(rawKsc) && !rawKsc.equals(text)) { // delta ksc.
                    ksc = new KscDocument(text);
                    ksc.setType(type);
                }
                return;
            }
            ksc = new KscDocument(text);
            ksc.setType(type);
        }

        /**
         * 清除Surface上的画布。
         */
        private void clearCanvas() {
            // Works without a document and leaves paused, the index and the document unchanged.
            if (holder == null) return;
            Canvas canvas = holder.lockCanvas(dirtyRect); // Lock the canvas.
            if (canvas == null) return; // If lock canvas failed.
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(clearPaint); // Clear the canvas.
            try {
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                log.error(e);
            }
        }

        private void setPaused() {
            paused = true;
            // The listener is passed a null line.
            if (updateListener != null) updateListener.onUpdate(null, currentTime, false);
        }

        private void drawAt(int time)
        {
            // Changed text is parsed first, so the frame uses the newest document.
            loadKsc();
            if (time < 0) return;
            // Throttle: with 5000 stored, 5030 is ignored and the stored time stays 5000, while
            // 5040 is drawn. Times up to 40 always pass, so drawAt(1) from startShowText is not
            // skipped.
            if (time > 40 && Math.abs(time - currentTime) < 40) return;
            // The time is stored before the ready and document checks, so getTime follows playback
            // even before lyrics are shown.
            currentTime = time;
            if (!ready) return;
            if (ksc == null || ksc.size() <= 0) return;
            if (time < 0) return;

            if (seeking || paused)
            {
                log.info("ksc:seek or pause");
                return;
            }
            // refreshFrame checks visibility again after moving the index, but this earlier check
            // skips the index update as well.
            if (getVisibility() != View.VISIBLE)
            {
                log.info("ksc:in visible");
                return;
            }
            refreshFrame();
        }

        private void resumeDraw() {
            // Acts only when paused.
            if (paused) {
                paused = false;
                int time = currentTime;
                // 临时将时间置0，使drawAt不会因时间差过小而跳过刷新。
                currentTime = 0;
                drawAt(time);
                // Restores the time in case drawAt returned before storing it.
                currentTime = time;
                // After a resume, the listener hears the current line with true.
                if (updateListener != null && ksc != null && currentIndex < ksc.size()) updateListener.onUpdate(ksc.getItem(currentIndex), currentTime, true);
            }
        }

        private void seekTo(int time, boolean drag) {
            // Only records the time and the seeking flag; nothing is drawn until a later refresh.
            // While seeking is true, drawAt skips those refreshes until a seek arrives with
            // forward true.
            if (!ready) return;
            if (ksc == null || ksc.size() <= 0) return;
            if (time < 0) return;
            seeking = !drag;
            currentTime = time;
        }


        private void startShowText(String text) {
            log.info("startShow ksc:" + text);
            // Unlike loadKsc, this reparses the text on every call and, for a non-empty document,
            // resets the index and draws at time 1. An empty document leaves ready and
            // currentIndex as they were.
            currentKsc = text;
            ksc = new KscDocument(text);
            ksc.setType(type);
            if (ksc.size() > 0) {
                currentIndex = 0;
                ready = true;
                drawAt(1);
            }
        }

        @Override
        protected void onLooperPrepared()
        {
            super.onLooperPrepared();
        }

        @Override
        public void run()
        {
            // Cleared before the loop starts, so surfaceDestroyed knows to wait.
            threadFinished = false;
            super.run();

            // Set under lock together with notifyAll, so a waiting surfaceDestroyed wakes.
            synchronized (lock)
            {
                threadFinished = true;
                lock.notifyAll();
            }

            log.info("Thread has compelte !");
        }
    }

    /**
     * Per-frame values passed from refreshFrame to the draw methods; remaining feeds the countdown
     * dots, and lastIndex the scroll direction.
     */
    private static class DrawParams {
        /**
         * 行数。
         */
        public int lineCount;
        /**
         * 当前索引。
         */
        public int currentIndex;
        /**
         * 上一次索引。
         */
        public int lastIndex;
        /**
         * 距当前行开始剩余的毫秒数。
         */
        public int remaining;
        /**
         * 时间。
         */
        public int time;
        /**
         * 绘制模式。
         */
        public int mode;
    }
}
