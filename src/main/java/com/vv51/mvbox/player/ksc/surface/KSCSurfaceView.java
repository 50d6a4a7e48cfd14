/*
 * Draws scrolling karaoke lyrics onto a transparent SurfaceView from a dedicated draw thread.
 * Callers on the main thread call showKsc to load a lyric file on a background scheduler, then
 * pass playback time through refresh or seekTo. Each update is coalesced through scrollPending and
 * delivered by notifyScroll, which either wakes the thread waiting on lock or sets scrollAgain so
 * the thread's next wait is skipped. On each wake the thread builds a KscFrame from the renderer's
 * current line, then either redraws the visible rows in place or animates a one-line or multi-line
 * scroll. The surface callbacks start the thread when the surface is created and stop it through
 * running and onDestroy when the surface is destroyed, after which the thread clears the canvas.
 */
package com.vv51.mvbox.player.ksc.surface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.ksc.KscDisplay;
import com.vv51.mvbox.player.ksc.KscLine;
import com.vv51.mvbox.rx.fast.EmptySubscriber;
import com.vv51.mvbox.rx.fast.FastSubscriber;

import java.util.concurrent.atomic.AtomicBoolean;

import kscview.KscDisplayDefaults;
import logging.Logger;
import lyric.DecorateDrawer;
import lyric.KscUpdateListener;
import schedulers.SchedulerProvider;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class KSCSurfaceView extends SurfaceView implements KscDisplay
{
    private static final Logger log = Logger.getLogger( KSCSurfaceView.class );

    /**
     * Added to every time passed to refresh before the renderer sees it; seekTo does not add it.
     */
    private int recordStartTime;
    /**
     * Path of the lyric file last shown; isSameKsc compares against it to avoid reloading the same
     * file.
     */
    private String kscName;
    /**
     * Set by the private showKsc and never cleared here; until it is true the draw loop draws
     * nothing and refresh wakes nothing.
     */
    private boolean hasText = false;
    /**
     * Read by the draw thread before and after every wait; clearing it and notifying under lock
     * ends the loop.
     */
    private volatile boolean running = true;
    /**
     * True while the draw thread is outside its wait; notifyScroll uses it to choose between
     * notifyAll and setting scrollAgain.
     */
    private boolean ready = false;

    private CustomAttribute customAttribute;
    private PaintHelper paintHelper;
    private Renderer renderer;

    private SurfaceHolder holder;
    private volatile boolean surfaceReady;
    /**
     * Set by seekTo when playback is stopped; it forces a clear in drawFrame and stops refresh
     * from waking the thread.
     */
    private boolean paused = false;
    /**
     * When true, the thread skips its next wait, so a request that arrives while it is busy
     * drawing is not lost.
     */
    private volatile boolean scrollAgain = false;
    /**
     * Set by seekTo while playing, passed into each KscFrame, and cleared once a frame has been
     * applied.
     */
    private volatile boolean refreshPending;
    private float lineHeight;
    private float drawOffsetX;
    /**
     * Set by pause and cleared by resume; while it is set, drawFrame and animateScroll post frames
     * without drawing lyric rows.
     */
    private volatile boolean isPaused = false;
    /**
     * State of the last applied frame, -1 until the first one; a drawState different from it
     * forces a canvas clear.
     */
    private int lastState = -1;
    /**
     * Counter for forced clears. pause, resume and setVisibility set it to -3 and scrolls set it
     * to 0, and needsClear clears while it is below 3.
     */
    private int refreshCount = 0;
    private final DrawDataHolder drawDataHolder = new DrawDataHolder();
    /**
     * Monitor for the draw thread's wait and notify and for applying a frame, so a wake-up cannot
     * slip between the ready check and the wait.
     */
    private final Object lock = new Object();
    /**
     * Passed to lockCanvas as the dirty area, which the holder may rewrite; getItemWidth and
     * getLineHeight read their size from it.
     */
    private final Rect drawRect = new Rect();
    /**
     * Keeps at most one notifyScroll queued at a time; notifyScroll clears the flag when it runs.
     */
    private AtomicBoolean scrollPending = new AtomicBoolean();

    public KSCSurfaceView( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        initView( context, attrs );
    }

    public KSCSurfaceView( Context context )
    {
        super( context );
        initView( context, null );
    }

    public KSCSurfaceView( Context context, AttributeSet attrs, int defStyleAttr )
    {
        super( context, attrs, defStyleAttr );
        initView( context, attrs );
    }

    private void initView( Context context, AttributeSet attrs )
    {
        initHelpers( context, attrs );
        initHolder();
        // Places the surface above the window; with the transparent format set in initHolder,
        // cleared pixels let the views behind show through.
        setZOrderOnTop( true );
        renderer = new Renderer( this );
        setLayerType( View.LAYER_TYPE_HARDWARE, null );
    }

    private void initHelpers( Context context, AttributeSet attrs )
    {
        customAttribute = new CustomAttribute( context, attrs );
        paintHelper = new PaintHelper( customAttribute, this );
        paintHelper.init();
    }

    private void initHolder()
    {
        holder = getHolder();
        holder.addCallback( surfaceCallback );
        holder.setFormat( PixelFormat.TRANSPARENT );
    }

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback()
    {
        @Override
        public void surfaceCreated( SurfaceHolder holder )
        {
            // A new draw thread starts for each created surface; a stale pending flag is dropped
            // first so the next refresh can queue a wake-up.
            surfaceReady = true;

            scrollPending.set(false);
            startDrawThread();

            log.info( "ksc->surfaceCreated" );
        }

        @Override
        public void surfaceChanged( SurfaceHolder holder, int format, int width, int height )
        {
            log.info( "ksc->surfaceChanged" );
        }

        @Override
        public void surfaceDestroyed( SurfaceHolder holder )
        {
            // running is cleared before onDestroy, which also notifies the waiting thread so it
            // leaves the loop and clears the canvas.
            running = false;
            surfaceReady = false;

            scrollPending.set(false);
            onDestroy();

            log.info( "ksc->surfaceDestroyed" );
        }
    };

    private void startDrawThread()
    {
        running = true;
        // The first loop pass skips the wait and draws at once, because a notify sent before the
        // thread is waiting would be lost.
        scrollAgain = true;

        Thread thread = new Thread( drawRunnable );
        thread.start();
    }

    private final Runnable drawRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Loops until running is false. It is checked both before and after the wait because
            // stop requests arrive through the same notify that asks for a redraw.
            while ( true )
            {
                log.info( "ksc->mLock before " + running + ",mAgainScroll " + scrollAgain );

                if ( !running )
                {
                    break;
                }

                waitAndReset();

                if ( !running )
                {
                    log.info( "ksc-> isRunning is false ,after wait refresh position" );
                    break;
                }

                // Captured before the frame is computed so getScrollOrientation can compare it
                // with drawDataHolder.curLine.
                drawDataHolder.preLine = renderer.currentLine;

                KscLine sl = renderer.findLine( renderer.currentLine );
                // No frame is built until a lyric has been shown and the renderer has a line at
                // the current index.
                if ( hasText && sl != null )
                {
                    renderer.setActive( false );

                    KscFrame kscFrame = createFrame( sl );
                    if ( kscFrame == null )
                    {
                        // A skipped or hidden frame draws nothing; the loop waits for the next
                        // wake-up and still reaches cleanCanvas once running is cleared.
                        continue;
                    }

                    applyFrame( kscFrame );

                    refreshPending = false;
                    lastState = kscFrame.getState();
                }
            }

            cleanCanvas();

            log.info( "ksc->draw over " );
        }

        // Returns null when the computed frame is skipped, or when the view is hidden or stopping
        // after prepare; the skip check comes before prepare runs.
        private KscFrame createFrame( KscLine sl )
        {
            KscFrame kscFrame = new KscFrame( sl, renderer, refreshPending ).compute();

            if ( kscFrame.isSkipped() )
            {
                return null;
            }

            kscFrame.prepare();

            if ( getVisibility() != VISIBLE || !running )
            {
                log.info( "ksc-> visible " );
                return null;
            }

            return kscFrame;
        }

        // Runs under lock, so notifyScroll sees ready as true and sets scrollAgain instead of
        // notifying. State 0 redraws rows in place, 1 animates a one-line scroll and 3 walks line
        // by line to the new current line; any other state draws nothing.
        private void applyFrame( KscFrame kscFrame )
        {
            synchronized ( lock )
            {
                switch ( kscFrame.getState() )
                {
                    case 0:
                        drawFrame( renderer.resolveDataChanged( kscFrame.getDrawData(), drawDataHolder.previousData ) );
                        break;

                    case 1:
                        System.gc();
                        scrollForward();
                        // Resets the clear counter so the next three frames with an unchanged
                        // state still clear.
                        refreshCount = 0;
                        break;

                    case 3:
                        scrollToTarget();
                        // After a multi-line jump, the next pass skips its wait and redraws at
                        // once.
                        scrollAgain = true;
                        refreshCount = 0;
                        break;
                }
            }
        }

        // ready is false only while the thread may be waiting; scrollAgain is consumed and ready
        // restored before the lock is released.
        private void waitAndReset()
        {
            synchronized ( lock )
            {
                ready = false;
                waitForSignal();
                scrollAgain = false;
                ready = true;
            }
        }

        // An interrupt is logged and the loop simply runs another pass.
        private void waitForSignal()
        {
            if ( !scrollAgain )
            {
                try
                {
                    lock.wait();
                    log.info( "mLock wait()" );
                }
                catch ( InterruptedException e )
                {
                    log.error( Logger.getStackTrace( e ) );
                }
            }
        }
    };

    /**
     * Locks the canvas, refreshes the paint layout through syncPaintPosition and may clear. When
     * paused it posts the cleared canvas without rows; otherwise it draws every row before
     * posting. A null canvas skips the frame.
     */
    private void drawFrame( boolean bDataChanged )
    {
        Canvas canvas = lockCanvas();

        if ( canvas == null )
        {
            return;
        }

        syncPaintPosition();

        if ( needsClear() )
        {
            canvas.drawPaint( paintHelper.clearPaint );
        }

        if ( isPaused )
        {
            unlockCanvas( canvas );
        }
        else
        {
            drawKscLines( bDataChanged, canvas );
            unlockCanvas( canvas );
        }
    }

    private boolean needsClear()
    {
        // The || chain short-circuits, so refreshCount advances only when the draw state is
        // unchanged; after it is set to -3, six such frames pass the counter check (values -3
        // through 2).
        return drawDataHolder.drawState != lastState || refreshCount++ < 3 || paused || refreshPending || hasText;
    }

    private void drawKscLines( boolean bDataChanged, Canvas canvas )
    {
        lineHeight = getLineHeight( drawDataHolder.lineCount );
        final int keywidth = getItemWidth();
        float lineSpacing = 0.0f;

        final int lineOffset = getLineOffset();

        for ( int i = 0; i < drawDataHolder.lineCount; i++ )
        {
            final Paint paint = paintHelper.linePaints[i];

            // Rows without a paint are left blank.
            if ( paint == null )
            {
                continue;
            }

            int globeLine = lineOffset + i;
            KscLine sl = renderer.getLine( globeLine );
            if ( sl != null )
            {
                // Lines are laid out again only when their paint object or text size no longer
                // matches, so unchanged lines keep their layout.
                if ( needsTextUpdate( sl, paint ) )
                {
                    sl.layout( paint, getKscMaxWidth() );
                }

                renderer.measure( keywidth, sl );
                drawOffsetX = i * lineHeight + renderer.getTopOffset() + lineSpacing;
                log.info( "startDrawKsc " + drawOffsetX );
                lineSpacing += renderer.drawKscLine( bDataChanged, globeLine, new DrawParams( canvas, paint, sl, drawOffsetX, drawDataHolder.percent, keywidth, lineHeight ) );
            }
        }
    }

    private boolean needsTextUpdate( KscLine sl, Paint paint )
    {
        Paint paint2 = sl.getPaint();
        return paint2 == null || paint == null || paint2 != paint || paint2.getTextSize() != sl.getTextSize();
    }

    /**
     * Packages the row layout into a DrawRequest and submits it to PaintHelper together with a
     * renderer snapshot.
     */
    private void postDraw( int curLine, int startLine, int percent, int lineSpacing )
    {
        DrawRequest drawRequest = new DrawRequest( curLine, percent, lineSpacing, startLine );
        paintHelper.submit( drawRequest, renderer.getSnapshot() );
    }

    /**
     * Wipes the locked area to transparent, and the CLEAR mode stays set on clearPaint afterwards.
     * It runs when the draw loop ends and from stopAndClear.
     */
    private void cleanCanvas()
    {
        Canvas canvas1 = lockCanvas();
        log.info( "cleanCanvas " + canvas1 );
        if ( canvas1 == null )
        {
            return;
        }

        paintHelper.clearPaint.setXfermode( new PorterDuffXfermode( PorterDuff.Mode.CLEAR ) );
        canvas1.drawPaint( paintHelper.clearPaint );
        unlockCanvas( canvas1 );
    }

    private Canvas lockCanvas()
    {
        // Returns null when there is no holder; every caller treats null as a reason to skip the
        // frame.
        return holder != null ? holder.lockCanvas( drawRect ) : null;
    }

    private void scrollForward()
    {
        int curLine = drawDataHolder.curLine;
        int direction = getScrollOrientation();
        int offset = getPaintPosition() + direction;

        // One extra row is laid out for the line that enters view during the shift.
        paintHelper.setLineCount( drawDataHolder.lineCount + 1 );
        postDraw( curLine, offset, drawDataHolder.percent, 0 );
        animateScroll( direction, curLine - offset, 8.0f );
    }

    private int getScrollOrientation()
    {
        // Returns 1 when the current line is past the line recorded before the frame, and -1
        // otherwise, including when the two are equal.
        return drawDataHolder.curLine > drawDataHolder.preLine ? 1 : -1;
    }

    private int getPaintPosition()
    {
        return customAttribute.getPaintPosition();
    }

    /**
     * Steps one line at a time from the computed target toward cur, with one scroll animation per
     * step. It stops when the next step would reach cur or when an animation is cut short. For
     * example, cur 20, preLine 2 and three rows give limit 7 and target 13, so targets 14 through
     * 19 animate: six animations.
     */
    private void scrollToTarget()
    {
        int cur = drawDataHolder.curLine;
        int orient = getScrollOrientation();

        int offset = getPaintPosition() + orient;
        int target = computeScrollTarget( cur, orient );

        while ( true )
        {
            if ( target == cur )
            {
                return;
            }

            target += orient;

            if ( target == cur )
            {
                return;
            }

            int start = target - offset;
            int nextPercent = drawDataHolder.percent;
            // Long steps take two frames per line and post target as the drawn line with 2 as the
            // last argument; short steps take four frames and post cur with 0.
            boolean isLongStep = isLongStep( start );

            paintHelper.setLineCount( drawDataHolder.lineCount + 1 );

            int drawLine = isLongStep ? target : cur;
            int highlight = isLongStep ? 2 : 0;
            postDraw( drawLine, offset, nextPercent, highlight );

            // A null canvas or a pause aborts the whole jump.
            if ( !animateScroll( orient, start, isLongStep ? 2.0f : 4.0f ) )
            {
                return;
            }
        }
    }

    /**
     * When the jump is larger than the line limit, the walk starts limit lines before cur, in the
     * scroll direction; otherwise it starts at the previous line. With pre 5, cur 8 and a limit of
     * 7, the target is 5, so steps 6 and 7 animate.
     */
    private int computeScrollTarget( int cur, int orient )
    {
        int pre = drawDataHolder.preLine;
        int offset = getScrollLineLimit( drawDataHolder.lineCount, orient );

        if ( Math.abs( cur - pre ) > offset )
        {
            return cur - offset * orient;
        }

        return pre;
    }

    private boolean isLongStep( int offset )
    {
        // True when the start line lies within the first lineCount lines or beyond the current
        // line.
        return offset <= drawDataHolder.lineCount || drawDataHolder.curLine < offset;
    }

    /**
     * Draws frames at shifts 0, step, 2*step and so on while below one line height, sleeping 15 ms
     * after each posted frame. With lineHeight 60 and stepFactor 8, step is 7.5 and eight frames
     * run, about 120 ms. When the surface is invalid the shift still advances but nothing is
     * drawn. It returns false on a null canvas or a pause.
     */
    private boolean animateScroll( int orient, int offset, float stepFactor )
    {
        lineHeight = getLineHeight( drawDataHolder.lineCount );
        float step = lineHeight / stepFactor;
        float pixel = 0.0f;

        while ( pixel < lineHeight )
        {
            if ( holder.getSurface().isValid() )
            {
                Canvas canvas = lockCanvas();
                if ( canvas == null )
                {
                    return false;
                }

                canvas.drawPaint( paintHelper.clearPaint );

                if ( isPaused )
                {
                    unlockCanvas( canvas );
                    return false;
                }

                drawLines( orient, offset, lineHeight, pixel, canvas );
                unlockCanvas( canvas );
                sleepFrame();
            }
            pixel += step;
        }

        return true;
    }

    // Number of lines a long jump may scroll through; upward jumps over short lyrics keep the line count
    private int getScrollLineLimit( int lines, int orient )
    {
        // Two or fewer rows scrolling up keep their row count as the limit; otherwise the limit is
        // at least 7, so 3 rows give 7 and 10 rows give 10.
        if ( orient < 0 && lines <= 2 )
        {
            return lines;
        }
        return lines > 7 ? lines : 7;
    }

    /**
     * Draws lineCount + 1 rows starting at line offset, matching the setLineCount(lineCount + 1)
     * made before each scroll, so the row entering view is drawn while every row shifts by pixel.
     */
    private void drawLines( int orient, int offset, float lineH2, float pixel, Canvas canvas )
    {
        float lineSpacingTotal = 0.0f;
        int itemWidth = getItemWidth();
 
        for ( int i = 0; i <= drawDataHolder.lineCount; i++ )
        {
            Paint paint = paintHelper.linePaints[i];

            if ( paint == null )
            {
                continue;
            }

            KscLine showLine = renderer.getLine( offset + i );
            if ( showLine == null )
            {
                continue;
            }

            if ( needsTextUpdate( showLine, paint ) )
            {
                showLine.layout( paint, getKscMaxWidth() );
            }

            renderer.measure( itemWidth, showLine );

            drawOffsetX = i * lineH2 + renderer.getTopOffset() + lineSpacingTotal;
            lineSpacingTotal += drawLine( orient, pixel, itemWidth, canvas, paint, showLine );
        }
    }

    private float drawLine( int orient, float pixel, int keywidth, Canvas canvas, Paint paint, KscLine showLine )
    {
        // Each part shifts against the scroll direction: with orient 1 and pixel 30, the part is
        // drawn 30 pixels before its resting offset.
        float xpos = drawOffsetX - orient * pixel;
        DrawParams drawParams = new DrawParams( canvas, paint, showLine, xpos, renderer.getTime(), keywidth, lineHeight );

        // Rows with the highlight paint take the renderer's highlight path and all other rows are
        // drawn plainly; both kinds are then decorated.
        if ( paint == paintHelper.highlightPaint )
        {
            renderer.drawHighlight( drawParams );
        }
        else
        {
            float offsetX = drawOffsetX - orient * pixel;
            renderer.drawNormal( canvas, paint, showLine, offsetX );
        }

        renderer.decorate( drawParams );
        return drawNextItem( orient, pixel, keywidth, canvas, paint, showLine );
    }

    /**
     * For a line with a next part, draws that part one font spacing further on by recursing
     * through drawLine, and returns that spacing so the caller pushes later rows along; a line
     * without a next part adds 0.
     */
    private float drawNextItem( int orient, float pixel, int keywidth, Canvas canvas, Paint paint, KscLine showLine )
    {
        if ( showLine.getNext() != null )
        {
            KscLine showLine2 = showLine.getNext();
            drawOffsetX = drawOffsetX + paint.getFontSpacing();
            renderer.measure( keywidth, showLine2 );

            drawLine( orient, pixel, keywidth, canvas, paint, showLine2 );
            return paint.getFontSpacing();
        }

        return 0.0F;
    }

    /**
     * The 15 ms sleep paces the scroll animation; an interrupt is logged and the animation carries
     * on.
     */
    private void sleepFrame()
    {
        try
        {
            Thread.sleep( 15L );
        }
        catch ( InterruptedException e )
        {
            log.error( Logger.getStackTrace( e ) );
        }
    }

    /**
     * Posting failures are logged rather than thrown, so a surface torn down during a frame does
     * not end the draw thread with an exception.
     */
    private void unlockCanvas( Canvas canvas )
    {
        try
        {
            holder.unlockCanvasAndPost( canvas );
        }
        catch ( Exception e )
        {
            log.error( Logger.getStackTrace( e ) );
        }
    }

    /**
     * Runs on the scheduler thread. If the draw thread may be waiting, it is notified; if it is
     * busy drawing, scrollAgain makes its next wait return at once. Either way the pending flag is
     * cleared so the next refresh can queue another call. The argument is unused and the result is
     * always true, which feeds the Rx map step.
     */
    private Object notifyScroll( String s )
    {
        synchronized ( lock )
        {
            if ( !ready )
            {
                lock.notifyAll();
            }
            else
            {
                scrollAgain = true;
            }

            scrollPending.set(false);
        }

        return true;
    }

    private int getItemWidth()
    {
        return drawRect.right - drawRect.left;
    }

    /**
     * Index of the lyric line on the top row: the current line minus the row position where the
     * current line is painted.
     */
    private int getLineOffset()
    {
        return drawDataHolder.curLine - getPaintPosition();
    }

    private boolean isSameKsc( String kscPath )
    {
        // Both paths must be non-empty, so an empty or null name always counts as different and
        // forces a load.
        return !TextUtils.isEmpty( kscName ) && !TextUtils.isEmpty( kscPath ) && kscName.equals( kscPath );
    }

    /**
     *  显示KSC
     */
    private void showKsc( String kscPath )
    {
        // refresh(1) runs a first refresh at time 1 plus recordStartTime and wakes the thread if
        // the view can draw.
        hasText = true;
        kscName = kscPath;
        refresh( 1 );
    }

    /**
     *  加载KSC
     */
    private Boolean loadKsc( KSC.Type type, String kscPath )
    {
        // Runs on the scheduler thread; the result is true only when the renderer holds lines
        // after loading.
        renderer.load( kscPath, type );
        return !renderer.isEmpty();
    }

    /**
     * Stops the loop and wipes the canvas from the scheduler thread. Errors are logged and the
     * result is always true, so the callback still runs.
     */
    private Boolean stopAndClear( String s )
    {
        try
        {
            stopRunning();
            cleanCanvas();
        }
        catch ( Exception e )
        {
            log.error( Log.getStackTraceString( e ) );
        }

        return true;
    }

    private void stopRunning()
    {
        // Clears running under lock and notifies so a waiting draw thread exits; unlike onDestroy,
        // it leaves scrollAgain unchanged.
        synchronized ( lock )
        {
            running = false;
            lock.notifyAll();
        }
    }

    private int getKscMaxWidth()
    {
        // With wrapping on, lines may use the drawn width minus horizontal padding; with wrapping
        // off, 0 is passed to layout.
        return customAttribute.isWrapEnabled() ? getItemWidth() - getPaddingLeft() - getPaddingRight() : 0;
    }

    private int getLineHeight( int lines )
    {
        int vertPadding = getPaddingBottom();
        // Integer division of the drawn height, less bottom padding, by the row count: 200 high
        // with 20 padding and 3 rows gives 60. A row count of zero throws ArithmeticException.
        return ( drawRect.bottom - drawRect.top - vertPadding ) / lines;
    }

    /**
     * A seek while playing marks the next frame as a pending refresh; a seek while stopped sets
     * paused, which forces clears and stops refresh from waking the thread.
     */
    private void applySeek( int seekTime, boolean isPlaying )
    {
        renderer.setTime( seekTime );
        this.refreshPending = isPlaying;
        this.paused = !isPlaying;
    }

    private boolean isSeekIgnored( int time )
    {
        return !hasText || renderer.isEmpty() || time < 0;
    }

    private boolean needsRedraw()
    {
        // Returns true when any blocker holds: no text, loop stopped, no lines, paused by a seek
        // or by pause(), or not visible. refresh then returns without waking the thread.
        int cond0 = !hasText || !running ? 1 : 0;
        boolean cond1 = renderer.isEmpty();
        boolean cond2 = paused || isPaused;
        boolean cond3 = getVisibility() != View.VISIBLE;

        return cond0 != 0 || cond1 || cond2 || cond3;
    }

    private void notifyScrollIfNeed()
    {
        // If a wake-up is already queued, this one is dropped; the renderer time has already been
        // updated by the caller.
        if ( scrollPending.getAndSet(true) )
        {
            log.info( "notifyScrollAnsyIfNeed  ing " );
            return;
        }

        // The notify runs on the scheduler thread, so the caller never blocks on lock while the
        // draw thread holds it during a frame.
        Observable.just( "" )
                .map( this::notifyScroll )
                .subscribeOn( SchedulerProvider.getScheduler() )
                .subscribe( new EmptySubscriber<>() );
    }

    /**
     *  同步画笔位置
     */
    private void syncPaintPosition()
    {
        // Runs before each in-place frame reads paintHelper.linePaints, using the current row
        // count and the painted row position.
        paintHelper.setLineCount( drawDataHolder.lineCount );
        postDraw( drawDataHolder.curLine, getPaintPosition(), drawDataHolder.percent, 0 );
    }

    public KscLine getCurrentItem()
    {
        // Returns the line on the top row, found through getLineOffset, which is not necessarily
        // the current line.
        return renderer.getLine( getLineOffset() );
    }

    @Override
    public void setVisibility( int visibility )
    {
        super.setVisibility( visibility );

        refreshCount = -3;
        if ( visibility != View.VISIBLE )
        {
            renderer.setLineIndex( 0 );
            renderer.setTime( 0 );
        }
    }

    /** API **/

    public void setLyricListener(final KscDisplay.LyricListener listener )
    {
        KscDisplayDefaults.setLyricListener( this, listener );
    }

    @Override
    public void resume()
    {
        // Acts only when paused. scrollAgain lets the draw thread skip its next wait once it loops
        // again, and the reset counter forces clears on the first frames.
        if ( isPaused )
        {
            isPaused = false;
            refreshCount = -3;
            scrollAgain = true;
            renderer.resume();
            renderer.setActive( true );
        }
    }

    @Override
    public void setHighlightLine( int lineNum, boolean isHighlight )
    {
        KscDisplayDefaults.setHighlightLine( this, lineNum, isHighlight );
    }

    public void setRecordStartTime( int recordStartTime )
    {
        this.recordStartTime = recordStartTime;
    }

    @Override
    public void clear()
    {
        KscDisplayDefaults.clear( this );
    }

    @Override
    public void release()
    {
        KscDisplayDefaults.release( this );
    }

    @Override
    public String getKsc()
    {
        return KscDisplayDefaults.getKsc( this );
    }

    @Override
    public String getKscFile()
    {
        return KscDisplayDefaults.getKscFile( this );
    }

    @Override
    public int getKscParsed()
    {
        return KscDisplayDefaults.getKscParsed( this );
    }

    @Override
    public void onStop()
    {
        KscDisplayDefaults.onStop( this );
    }

    /**
     * Stops the draw loop and clears the canvas on the scheduler thread, then runs the callback,
     * if one is given, on the main thread.
     */
    public void postCallback( final DrawDoneCallback callback )
    {
        Observable.just( "" )
                .map( this::stopAndClear )
                .subscribeOn( SchedulerProvider.getScheduler() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new FastSubscriber<Boolean>()
                {
                    @Override
                    public void call( Boolean s )
                    {
                        if ( callback != null )
                        {
                            callback.onDone();
                        }
                    }
                } );
    }

    @Override
    public void seekTo( int time, boolean playing )
    {
        // Unlike refresh, the time is not offset by recordStartTime and shouldSkipRefresh is not
        // consulted.
        if ( isSeekIgnored( time ) )
        {
            return;
        }

        applySeek( time, playing );
        notifyScrollIfNeed();
    }

    @Override
    public void setIDecorateDrawKscItem( DecorateDrawer idecoratedraw )
    {
        KscDisplayDefaults.setIDecorateDrawKscItem( this, idecoratedraw );
    }

    public void setClipTime( int start, int end )
    {
        renderer.setClipTime( start, end );
    }

    public void setNeedDrawByWord(boolean draw )
    {
        KscDisplayDefaults.setNeedDrawByWord( this, draw );
    }

    @Override
    public void setChorusParseRule( String name )
    {
        KscDisplayDefaults.setChorusParseRule( this, name );
    }

    public void setHeaderRule( String headerName, String rule )
    {
        renderer.setHeaderRule( headerName, rule );
    }

    @Override
    public void showKsc(String kscPath, KSC.Type type )
    {
        // Dropping any pending flag lets the refresh from the following showKsc queue a wake-up.
        scrollPending.set(false);
        // A different or empty path loads on a background scheduler and is shown only if lines
        // were loaded; the same path is shown again without reloading.
        if ( !isSameKsc( kscPath ) )
        {
            loadKscAsync( kscPath, type );
        }
        else
        {
            showKsc( kscPath );
        }
    }

    /**
     *  异步加载KSC
     */
    private void loadKscAsync( String kscPath, KSC.Type type )
    {
        // Loading runs on the scheduler thread and the result arrives on the main thread; a load
        // with no lines is left unshown, and errors are only logged.
        Observable.<String> just( kscPath )
                .<Boolean>map( ( path ) -> loadKsc( type, path ) )
                .subscribeOn( SchedulerProvider.getScheduler() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<Boolean>()
                {
                    @Override
                    public void onCompleted()
                    {

                    }

                    @Override
                    public void onError( Throwable e )
                    {
                        log.error( Logger.getStackTrace( e ) );
                    }

                    @Override
                    public void onNext( Boolean loaded )
                    {
                        if ( loaded )
                        {
                            showKsc( kscPath );
                        }
                    }

                } );
    }

    @Override
    public void pause()
    {
        // Pausing re-arms forced clears, so the next frames wipe the canvas.
        refreshCount = -3;
        isPaused = true;
        renderer.setActive( false );
    }

    @Override
    public void refresh( int time )
    {
        // Playback time is shifted by recordStartTime before the renderer sees it: time 500 with a
        // start of 1000 becomes 1500.
        time += recordStartTime;

        // When shouldSkipRefresh returns true, the time is not stored and nothing is woken.
        if ( renderer.shouldSkipRefresh( time ) )
        {
            return;
        }

        renderer.setTime( time );

        // The time is stored even when drawing is blocked, so it is current when drawing resumes.
        if ( needsRedraw() )
        {
            return;
        }

        notifyScrollIfNeed();
    }

    public void setKscUpdateListener( KscUpdateListener mKscUpdateListener )
    {
        renderer.setKscUpdateListener( mKscUpdateListener );
    }

    @Override
    public void onDestroy()
    {
        // scrollAgain stops the thread from blocking again if it has not yet reached its wait;
        // running false plus notifyAll make it leave the loop and clear the canvas.
        synchronized ( lock )
        {
            scrollAgain = true;
            running = false;
            lock.notifyAll();
        }

        log.info( "onDestroy " );
    }

    int resolvePosition( int position )
    {
        return renderer.resolvePosition( position );
    }

    public int getDumpSeek()
    {
        return renderer.getDumpSeek();
    }

    @Override
    public int getTime()
    {
        return renderer.getTime();
    }

    public void setParseRule( String name )
    {
        renderer.setParseRule( name );
    }

    CustomAttribute getCustomAttribute()
    {
        return customAttribute;
    }

    DrawDataHolder getDrawDataHolder()
    {
        return drawDataHolder;
    }

    PaintHelper getPaintHelper()
    {
        return paintHelper;
    }

    /**
     * Lets package helpers re-arm or reset forced clears; any value below 3 makes needsClear clear
     * on the next unchanged-state frames.
     */
    void setRefreshCount( int refreshCount )
    {
        this.refreshCount = refreshCount;
    }

    /**
     * Called by postCallback on the main thread after the stop has been signalled and the canvas
     * cleared.
     */
    public interface DrawDoneCallback
    {
        void onDone();
    }
}
