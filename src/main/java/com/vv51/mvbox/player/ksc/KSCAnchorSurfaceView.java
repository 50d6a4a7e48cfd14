/*
 * Renders karaoke lyrics from a KSC source onto a transparent SurfaceView, with all parsing and
 * drawing done on a RenderThread. Calls from the UI side become messages that
 * RenderThread.handleMessage handles in order; messages sent before the surface exists wait in
 * concurrentLinkedQueue and are drained when surfaceCreated starts the thread. kscParsedState goes
 * to 1 when a file is requested and to 2 once the render thread has built a KscDocument for the
 * file that is still current; only state 2 lets refreshes through. Each accepted refresh runs
 * updateFrame, which moves currentIndex by the playback time and then draws a static frame or an
 * animated scroll. drawFrame also measures the drawn rows, and updateWrapHeight can post a
 * relayout back to the UI thread.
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
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.fastjson.JSON;
import com.vv51.mvbox.R;
import com.vv51.mvbox.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import functions.ResultFunc;
import logging.Logger;
import lyric.DecorateDrawer;
import lyric.KscUpdateListener;
import settings.SettingsManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;

/**
 * 歌词
 */
public class KSCAnchorSurfaceView extends SurfaceView implements KscDisplay {
    private Logger logger = Logger.create(KSCAnchorSurfaceView.class);
    private SurfaceHolder holder;
    /**
     * -1 means no size came from attributes; setKscTextSize also treats -1 as "keep the current
     * value".
     */
    private float mainTextSize = -1;
    private float subTextSize = -1;
    private float progressSize = -1;
    private int progressColor = -1;
    private int mainLineColor = Color.WHITE;
    private int mainLineOverColor = 0xffff514d;
    private int mainLineShadowColor = Color.WHITE;
    private int subLineShadowColor = Color.BLACK;
    private float lineShadowDx;
    private float lineShadowDy = 4f;
    private float lineShadowRadius;
    private boolean needLineShadow;
    /**
     * computeStartX centers each row when this is 0; any other value starts rows at the lateSpace
     * margin.
     */
    private int kscGravity = 0;//0 center 1 left

    private int subLineColor = -1;
    private int secondShadowColor = Color.WHITE;
    private int mainLineSecondShadowColor = Color.WHITE;
    /**
     * Number of lyric lines drawFrame draws per frame (drawScroll draws one more). updateFrame
     * also uses it as the jump threshold: moving more lines than this goes straight to the line
     * findIndex reports.
     */
    private int lineSize = 3;
    /**
     * Added below the font ascent to get each main line's baseline; addMainRect also pads each
     * recorded rect by half of it above and below.
     */
    private float mainLineSpace = -1f;
    private float subLineSpace = -1f;
    private boolean needStroke = true;//是否需要描边，默认需要

    /**
     * Passed to KscDocument only when a chorus rule is set; with an empty rule, 15 is passed
     * instead.
     */
    private int lineMaxSize = 15;

    private final Paint mainPaint = new Paint();
    private final Paint mainStrokePaint = new Paint();
    private final Paint subPaint = new Paint();
    private final Paint subStrokePaint = new Paint();
    private final Paint clearPaint = new Paint();
    private final Paint progressPaint = new Paint();
    /**
     * Reused for every frame and written only by the render thread in updateFrame before drawFrame
     * or drawScroll reads it.
     */
    private final DrawState drawState = new DrawState();
    /**
     * Left and right come from layout; the drawable width is right minus left minus both lateSpace
     * margins. updateWrapHeight moves bottom when the height wraps the content.
     */
    private final Rect visibleRect = new Rect();

    /**
     * Set in updateFrame when the next line starts within 6 s after a gap longer than 6 s;
     * drawCountdown only draws its dots while this is true.
     */
    private volatile boolean showProgress = false;
    /**
     * Passed with clipEnd to KscDocument.setClipTime each time a document is built, so a change
     * takes effect only on the next parse.
     */
    private int clipStart;//裁剪的开始时间点
    private int clipEnd;

    /**
     * Becomes true once a document with at least one line is built. Until then refreshAt and
     * seekRender ignore their input.
     */
    private volatile boolean started = false;
    private volatile boolean paused = false;
    private volatile boolean userScrolling = false;
    /**
     * Last accepted playback time in ms. It is written from both the caller thread (resetState)
     * and the render thread (refreshAt, seekRender, resumeRender), hence volatile.
     */
    private volatile int currentTime = 0;
    private int lastState = -1;
    private KSC ksc;
    private KscUpdateListener updateListener;
    /**
     * Index of the line drawn at the top of the window. updateFrame moves it by whole groups of
     * lines that share the same start and end time.
     */
    private AtomicInteger currentIndex = new AtomicInteger();

    private volatile String kscFile;
    private volatile KSC.Type kscType;

    /**
     * 0 = nothing parsed, 1 = MSG_START sent but not handled yet, 2 = the render thread built the
     * document for the file kscFile still names. Writes go through the synchronized setKscParsed
     * or resetKscParsed.
     */
    private volatile int kscParsedState = 0;
    private Handler handler;
    private RenderThread thread = null;

    private KSC.Format kscFormat;

    private volatile DecorateDrawer decorateDraw;
    private String language;
    private LyricListener lyricListener;
    /**
     * Codes for message.what, dispatched by RenderThread.handleMessage.
     */
    public final int MSG_START = 1;
    public final int MSG_REFRESH = 2;
    public final int MSG_SEEK = 3;
    public final int MSG_PAUSE = 4;
    public final int MSG_RESUME = 5;
    public final int MSG_PARSE = 6;
    public final int MSG_STOP = 7;
    public final int MSG_CLEAR = 8;
    public final int MSG_RULE = 9;
    /**
     * Holds messages sent before the handler exists. showKsc and resume clear it before offering,
     * so only the most recently offered message survives until drainPendingMessages sends it.
     */
    private ConcurrentLinkedQueue<Message> concurrentLinkedQueue = new ConcurrentLinkedQueue<Message>();//线程启动后才给的消息。
    /**
     * False while RenderThread's loop runs. surfaceDestroyed waits on lock until run() sets it
     * back to true and notifies, or until maxWaitTime ms pass.
     */
    private volatile boolean hasComplete = true;//是否完成

    private Object lock = new Object();

    private final int maxWaitTime = 2000;//最大等待时间。
    /**
     * Alternates between 0 and 1: updateWrapHeight increments it from 0 or below and decrements it
     * otherwise. Each requested height therefore differs by one pixel from the one before.
     */
    private AtomicInteger changehHeightOffset =new AtomicInteger();

    /**
     * 导唱或者副歌规则
     */
    private volatile String chorusRule;
    /**
     * 高度是否包裹内容
     */
    private volatile boolean wrapHeight;

    /**
     * Called on the UI thread from onHeightChange, with the content height before the alternating
     * one-pixel offset is added.
     */
    public interface OnHeightChangeListener{
        void onHeightChanged(final int height);
    }
    private OnHeightChangeListener onHeightChangeListener;
    public KSCAnchorSurfaceView(Context context) {
        super(context);
        initView(context, null);
    }

    public KSCAnchorSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public KSCAnchorSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Ties the render thread's lifetime to the surface: a thread and handler are created with each
     * surface and ended when it is destroyed.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            logger.info("ksc:surfaceChanged format=" + format + "; width=" + width + "; height=" + height);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            thread = new RenderThread("KSCAudienceSurfaceView", Process.THREAD_PRIORITY_URGENT_DISPLAY);
            thread.start();
            // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
            // handler is ready to take messages here. The RenderThread itself is the handler's
            // callback.
            handler = new Handler(thread.getLooper(), thread);

            logger.info("ksc:surfaceCreated");
            // drainPendingMessages first schedules a re-parse of any known kscFile 500 ms later,
            // then sends queued messages at once. A queued MSG_START therefore runs before that
            // delayed MSG_PARSE.
            drainPendingMessages();
            updateVisibleRect();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // The loop is told to quit first, so run() can return and set hasComplete. Pending
            // messages are dropped and the parse state is reset unless it had reached 2.
            thread.quit();
            thread = null;
            onDestroy();
            synchronized (lock) {
                if (!hasComplete) {
                    try {
                        lock.wait(maxWaitTime);//确保线程已经退出，否则会导致有数据在渲染。但是也不能让界面一直卡在这里。
                    } catch (InterruptedException e) {
                        logger.error(e);
                    }
                }
            }

            logger.info("surfaceDestroyed hasComplete=" + hasComplete + "; maxWaitTime=" + maxWaitTime);
        }
    };

    /**
     * A HandlerThread that also handles its own messages. run() marks hasComplete false for the
     * life of the loop and wakes anyone waiting on lock once the loop ends.
     */
    class RenderThread extends HandlerThread implements Handler.Callback {
        public RenderThread(String name, int priority) {
            super(name, priority);
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
        }

        @Override
        public void run() {
            hasComplete = false;
            super.run();
            synchronized (lock) {
                hasComplete = true;
                lock.notifyAll();
            }
            logger.info("Thread has compelte !");
        }

        /**
         * Runs every request on the render thread in the order the messages arrived. It returns
         * true so the Handler does no further handling.
         */
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case MSG_START: {//start
                    // The state becomes 2 only if the file is still the one last requested. A
                    // later showKsc or onStop leaves it unparsed.
                    String kscFile = (String) message.obj;
                    startRender(kscFile);
                    updateParsedState(kscFile);
                    break;
                }
                case MSG_REFRESH: {//refresh
                    // arg1 is the time in ms, already shifted by recordStartTime where asked. obj
                    // is the Boolean force flag that postRefresh always sets.
                    refreshAt(message.arg1, (Boolean) message.obj);
                    break;
                }
                case MSG_SEEK: {//seek
                    // seekTo puts 1 in arg2 when scrolling has stopped.
                    boolean complete = message.arg2 != 0;
                    seekRender(message.arg1, complete);
                    break;
                }
                case MSG_PAUSE: {//pause
                    pauseRender();
                    break;
                }
                case MSG_RESUME: {//resume
                    resumeRender();
                    break;
                }
                case MSG_PARSE: {
                    String kscFile = (String) message.obj;
                    // The type comes from the kscType field at handling time, not from the
                    // message, so a later showKsc can change it.
                    parseKsc(kscFile, kscType);
                    notifyListener();
                    updateParsedState(kscFile);
                    break;
                }
                case MSG_STOP: {
                    destroyDecorate();
                    break;
                }
                case MSG_CLEAR: {
                    clearCanvas();
                    break;
                }
                case MSG_RULE: {
                    checkParseRule();
                    break;
                }
            }
            return true;
        }

        // 清除画面
        private void clearCanvas() {
            if (holder == null)
                return;

            Canvas canvas = holder.lockCanvas();
            if (canvas == null)
                return;

            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(clearPaint);
            try {
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                logger.error(e);
            }
        }

        //通知歌词监听
        private void notifyListener() {
            // Synchronized on the view, like setLyricListener, so the listener cannot be swapped
            // mid-call. onKscLoaded runs on the render thread.
            synchronized (KSCAnchorSurfaceView.this) {
                if (lyricListener != null) {
                    lyricListener.onKscLoaded();
                }
            }
        }

        private void destroyDecorate() {
            if (decorateDraw != null) {
                decorateDraw.destroy();
            }
        }

        private void pauseRender() {
            // Only the flag is set; drawFrame and drawScroll check it and post an empty canvas.
            // The listener gets a null line and false.
            paused = true;
            if (updateListener != null) {
                updateListener.onUpdate(null, currentTime, false);
            }
        }

        /**
         * 刷新
         *
         * @param time
         * @param force true时忽略时间间隔的判断
         */
        private void refreshAt(int time, boolean force) {

            // Only a document parsed for the current file is drawn; refreshes that arrive during
            // parsing are dropped.
            if (kscParsedState != 2) {
                logger.info("KSC---refresh:" + time + "kscPared:" + kscParsedState + "this:" + KSCAnchorSurfaceView.this);
                return;
            }
            // A time is accepted if it is 0 to 40 ms, or at least 40 ms away from currentTime;
            // force skips this check. Example: currentTime 1000, time 1020 is rejected (gap 20),
            // while 1045 is accepted. A negative time is rejected unless forced, and if forced the
            // size/time check below stops it.
            if (!(time >= 0 && (time <= 40 || Math.abs(time - currentTime) >= 40)) && !force) {
                logger.info("KSC---refresh:" + time + "m_iTime:" + currentTime + "this:" + KSCAnchorSurfaceView.this);
                return;
            }

            // Stored before the started, pause and visibility checks, so getTime and resumeRender
            // see the latest time even when nothing is drawn.
            currentTime = time;
            if (!started) {
                logger.info("KSC---refresh:" + time + "m_bIsStart:" + started + "this:" + KSCAnchorSurfaceView.this);
                return;
            }
            if (ksc.size() <= 0 || time < 0) {
                return;
            }

            if (userScrolling || paused) {
                logger.info("KSC---refresh:" + userScrolling + "m_bIsPause:" + paused + "this:" + KSCAnchorSurfaceView.this);
                return;
            }

            if (getVisibility() != VISIBLE) {
                logger.info("ksc:in visible");
                return;
            }
            updateFrame();
        }

        //解析
        private void parseKsc(String kscFile, KSC.Type type) {
            // 15 is passed when no chorus rule is set, lineMaxSize otherwise, matching
            // startRender.
            int rule = TextUtils.isEmpty(chorusRule) ? 15 : lineMaxSize;
            ksc = new KscDocument(kscFile, rule, chorusRule);
            ksc.setClipTime(clipStart, clipEnd);
            ksc.setFormat(kscFormat);
            ksc.setType(type);
            // Overrides any value given through setNeedDrawByWord each time a document is built.
            drawByWord = !ksc.isDrawByLine();
            if (!TextUtils.isEmpty(chorusRule)) {
                ksc.applyChorusRule(chorusRule);
            }
            // An empty document leaves started as it was. Unlike startRender, this path keeps
            // currentIndex and paused unchanged.
            if (ksc.size() > 0) {
                started = true;
            }
            // -1 makes drawScroll use the font-based height until the next drawFrame measures the
            // real one.
            lineHeight = -1;
        }

        //检查规则是否正确，如果不一致则解析.
        private void checkParseRule() {
            if (ksc == null) {
                return;
            }
            String rule = ksc.getChorusRule();
            logger.info("parseRule:" + chorusRule + "parseRule:" + rule);
            if (chorusRule == null && rule == null) {
                return;
            }
            if (!TextUtils.equals(chorusRule, rule)) {
                parseKsc(getKsc(), kscType);
                return;
            }
        }

        //继续
        private void resumeRender() {
            // currentTime is set to 0 for the refresh so the 40 ms gap check passes even when the
            // time has not moved. Example: paused at 5000, the check sees a gap of 5000 and draws.
            // The restore covers the cases where refreshAt returns before storing the time.
            if (paused) {
                paused = false;
                int iTime = currentTime;
                currentTime = 0;
                refreshAt(iTime, false);
                currentTime = iTime;

                // After the redraw, the listener is told which line is current, with true.
                if (updateListener != null && ksc != null && currentIndex.get() < ksc.size()) {
                    KscLine line = ksc.getItem(currentIndex.get());
                    updateListener.onUpdate(line, currentTime, true);
                }
            }
        }

        //拖动进度条
        private void seekRender(int time, boolean isUp) {
            if (!started) {
                return;
            }
            if (ksc.size() <= 0 || time < 0) {
                return;
            }
            userScrolling = !isUp;
            currentTime = time;
        }

        /**
         * Compares the handled file with the latest requested one. onStop nulls kscFile, and a
         * newer showKsc replaces it; either way the state drops to 0 instead of 2.
         */
        private void updateParsedState(String kscFile) {
            if (!TextUtils.isEmpty(KSCAnchorSurfaceView.this.kscFile) && TextUtils.equals(kscFile, KSCAnchorSurfaceView.this.kscFile)) {
                setKscParsed(2);
                return;
            }
            setKscParsed(0);
        }

        //开始解析
        private void startRender(String file) {
            logger.info("ksc:startShow1" + file);
            ksc = new KscDocument(file, TextUtils.isEmpty(chorusRule) ? 15 : lineMaxSize, chorusRule);
            ksc.setClipTime(clipStart, clipEnd);
            ksc.setFormat(kscFormat);
            ksc.setType(kscType);
            drawByWord = !ksc.isDrawByLine();
            if (ksc.size() > 0) {
                currentIndex.set(0);
                started = true;
                paused = false;

                String rules = chorusRule;
                if (!TextUtils.isEmpty(rules)) {
                    ksc.applyChorusRule(rules);
                }
            }
            lineHeight = -1;
            notifyListener();
        }
    }


    /**
     * 清理资源和消息。
     */
    public void release() {
        if (thread != null) {
            clear();
            releaseRenderThread();
        }
    }

    private void releaseRenderThread() {
        if (Build.VERSION.SDK_INT >= 18) {
            thread.quitSafely();
        } else {
            thread.quit();
        }
    }

    /**
     * Clears the surface and ends the render loop on the render looper, then calls callback on the
     * main thread after onNext or onError. Without a thread or handler the callback runs at once
     * on the caller's thread.
     */
    public void stop(final ShowDoneCallback callback) {
        if (thread == null || handler == null) {
            invokeCallback(callback);
            return;
        }

        rx.Observable.just(callback).map(new ResultFunc<ShowDoneCallback, Boolean>() {
            @Override
            public Boolean call(ShowDoneCallback showDoneCallback) {
                if (thread != null) {
                    // Drops a queued refresh so it cannot draw over the cleared canvas.
                    handler.removeMessages(MSG_REFRESH);
                    thread.clearCanvas();
                    releaseRenderThread();
                    return true;
                }
                return false;
            }
        }).subscribeOn(AndroidSchedulers.from(handler.getLooper())).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                invokeCallback(callback);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                invokeCallback(callback);
            }
        });
    }

    private void invokeCallback(ShowDoneCallback callback) {
        if (callback != null) {
            callback.onShowDone();
        }
    }

    /**
     * The format is stored first because the render thread reads kscFormat when it builds the
     * document for this request.
     */
    public void show(String text, KSC.Type type, KSC.Format format) {
        kscFormat = format;
        showKsc(text, type);
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        onHeightChangeListener = listener;
    }


    @Override
    public void showKsc(String file, KSC.Type type) {
        // Stored before anything else so updateParsedState on the render thread can tell whether a
        // finishing parse is still the current one.
        kscFile = file;
        kscType = type;
        logger.info("trace ksc:startShow this" + this + "\nkscPared:" + kscParsedState + "\nsurfaceViewRenderThread:" + thread + "\nhandler:" + handler);
        // Before the surface exists, the start message replaces whatever was queued and the parse
        // state stays unchanged.
        if (thread == null || handler == null) {
            Message message = Message.obtain();
            message.what = MSG_START;
            message.obj = file;
            concurrentLinkedQueue.clear();
            logger.info("ksc startShow add");
            concurrentLinkedQueue.offer(message);
            return;
        }

        // Drops every pending message and posted runnable, including an earlier start, a delayed
        // parse or a deferred refresh. Only this start is left.
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(MSG_REFRESH);
        // State 1 makes postRefresh ignore times until the render thread sets 2.
        setKscParsed(1);
        Message message = Message.obtain();
        message.what = MSG_START;
        message.obj = file;
        handler.sendMessage(message);
    }

    /**
     * Called from surfaceCreated once the handler exists; messages are sent in the order they were
     * queued.
     */
    private void drainPendingMessages() {
        sendDelayedParse();
        while (!concurrentLinkedQueue.isEmpty()) {
            logger.info("concurrentLinkedQueue:" + concurrentLinkedQueue.size());
            Message message = concurrentLinkedQueue.poll();
            if (message != null) {
                handler.sendMessage(message);
            }
        }
    }

    /**
     * 延时解析。
     */
    private void sendDelayedParse() {
        // Runs whenever a file is already known when the surface is created. The render thread
        // re-parses it 500 ms later and sets state 2 if the file is still current.
        if (TextUtils.isEmpty(kscFile) || handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_PARSE;
        message.obj = kscFile;
        handler.sendMessageDelayed(message, 500);
    }

    @Override
    public void onStop() {
        // Nulling kscFile makes any START or PARSE still in flight end with state 0 through
        // updateParsedState.
        kscFile = null;
        resetState();
        if (thread != null && handler != null) {
            Message message = Message.obtain();
            message.what = MSG_STOP;
            handler.sendMessage(message);
        }
    }

    @Override
    public void refreshTime(int time, boolean addRecordStartTime) {
        postRefresh(time, false, addRecordStartTime);
    }

    //只有ksc解析完成后才投递刷新消息，force为true时渲染线程不判断时间间隔
    private void postRefresh(int time, boolean force, boolean addRecordStartTime) {
        // Times are dropped, not queued, while there is no thread or while the document is not at
        // state 2.
        if (thread == null || handler == null) {
            logger.info("surfaceViewRenderThread is null " + (thread == null));
            return;
        }
        if (kscParsedState != 2) {
            logger.info("refresh:" + time + "kscPared:" + kscParsedState + "this:" + this);
            return;
        }
        // Example: recordStartTime 2000 and time 500 with addRecordStartTime give 2500.
        int refreshTime = addRecordStartTime ? time + recordStartTime : time;
        // Keeps at most one refresh pending: a newer time replaces an older one that has not been
        // drawn yet.
        handler.removeMessages(MSG_REFRESH);
        Message message = Message.obtain();
        message.what = MSG_REFRESH;
        message.arg1 = refreshTime;
        message.obj = force;
        handler.sendMessage(message);
    }


    @Override
    public void refresh(int iTime) {
        // refresh always adds recordStartTime to the time.
        refreshTime(iTime, true);
    }

    public void forceRefreshWithRecordTime(int time) {
        forceRefreshTime(time, true);
    }

    public void forceRefreshTime(int time, boolean addRecordStartTime) {
        postRefresh(time, true, addRecordStartTime);
    }

    /**
     * Redraws at the stored time with force, which skips the 40 ms check. needRefresh posts a
     * second forced refresh 100 ms later on the render handler; refreshCurrent reads currentTime
     * when it runs, not when it is posted.
     */
    public void forceRefresh(boolean needRefresh) {
        logger.info("forceRefresh " + started + " needRefreshAgain " + needRefresh);
        if (started) {
            forceRefreshTime(currentTime, false);
            if (needRefresh) {
                handler.postDelayed(() -> refreshCurrent(), 100);
            }
        }
    }

    private void refreshCurrent() {
        forceRefreshTime(currentTime, false);
    }

    @Override
    public void seekTo(int time, boolean stopScroll) {
        // Seeks sent before the thread exists are dropped, not queued.
        if (thread == null || handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_SEEK;
        message.arg1 = time;
        message.arg2 = 0;
        if (stopScroll) {
            message.arg2 = 1;
        }
        handler.sendMessage(message);
    }

    @Override
    public void resume() {
        // While there is no thread, the resume message replaces whatever was queued, including a
        // queued start.
        if (thread == null || handler == null) {
            Message message = Message.obtain();
            message.what = MSG_RESUME;
            concurrentLinkedQueue.clear();
            concurrentLinkedQueue.offer(message);
            return;
        }

        Message message = Message.obtain();
        message.what = MSG_RESUME;
        handler.sendMessage(message);
    }

    @Override
    public void pause() {
        // Pauses sent before the thread exists are dropped, not queued.
        if (thread == null || handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_PAUSE;
        handler.sendMessage(message);
    }

    @Override
    public void clear() {
        if (thread == null || handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_CLEAR;
        handler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        // resetKscParsed keeps state 2 but sets an unfinished 0 or 1 back to 0.
        resetKscParsed();
        concurrentLinkedQueue.clear();
    }

    @Override
    public int getTime() {
        return currentTime;
    }

    @Override
    public String getKsc() {
        // Casts to KscDocument, the only type this class builds.
        return ksc != null ? ((KscDocument) ksc).getKscContent() : null;
    }


    public List<Rect> getKscAroundArray() {
        // The copy made at the end of the last drawFrame: one rect per drawn row, in view
        // coordinates.
        return aroundRects;
    }

    @Override
    public void destroyDecorate() {
        // Index, time and parse state are reset at once on the caller's thread. The decorator
        // itself is destroyed on the render thread through a posted runnable.
        resetState();
        if (thread == null || handler == null) {
            logger.info("KSC--- decorateDrawDestroy return!");
            return;
        }
        logger.info("KSC--- decorateDrawDestroy resetPrevPosition");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (decorateDraw != null) {
                    decorateDraw.destroy();
                    logger.info("notifyDecorateDrawDestroy");
                }
            }
        });
    }

    @Override
    public void setIDecorateDrawKscItem(DecorateDrawer item) {
        // Null is ignored, so the current decorator stays. A new one gets the current sizes and
        // paints, and setKscTextSize passes later changes on.
        if (item == null) {
            return;
        }
        decorateDraw = item;
        decorateDraw.setTextPaints(mainTextSize, subTextSize, mainPaint, subPaint);
    }

    @Override
    public int getKscParsed() {
        return kscParsedState;
    }

    @Override
    public void setChorusParseRule(String chorusParseRule) {
        // Without a handler the rule is only stored, and the next parse picks it up.
        chorusRule = chorusParseRule;
        sendRuleMessage();
    }

    public void setWrapHeight(boolean wrap) {
        wrapHeight = wrap;
    }

    public void setRecordStartTime(int iRecordStartTime) {
        recordStartTime = iRecordStartTime;
    }

    public void setNeedDrawByWord(boolean drawByWord) {
        this.drawByWord = drawByWord;
    }

    private void sendRuleMessage() {
        if (handler == null) {
            return;
        }
        Message message = Message.obtain();
        message.what = MSG_RULE;
        handler.sendMessage(message);
    }

    /**
     * Carries one frame's inputs from updateFrame to drawFrame and drawScroll. countdown is the
     * item's start time minus the frame time, in ms, and can be negative.
     */
    public static class DrawState {
        public int state;//0 frame, 1 scroll
        public int lineCount;
        public int index;
        public int lastIndex;
        public int time;
        public int countdown;//n毫秒后开始演唱
    }

    /**
     * One wrapped display row: words carry their trailing delimiter, and widths holds each word's
     * time span in ms, not pixels. progress is the fraction from 0 to 1 where the gradient's hard
     * edge sits.
     */
    private static class WrappedLine {
        List<String> words;
        List<Integer> widths;
        public float progress;

        public String text() {
            StringBuilder builder = new StringBuilder();
            for (String word : words) {
                builder.append(word);
            }
            return builder.toString();
        }

        /**
         * Sum of the word time spans. wrapLines subtracts it to carry the elapsed time over from
         * one row to the next.
         */
        public int width() {
            int totalWidth = 0;
            for (Integer width : widths) {
                totalWidth += width;
            }
            return totalWidth;
        }
    }

    protected void updateFrame() {
        // The time is read once, so every decision in this frame uses the same value even while
        // currentTime changes.
        int lastTime = currentTime;

        drawState.lastIndex = currentIndex.get();
        KscLine nowLine = ksc.getItem(currentIndex.get());
        // An index past the end of the document resets to the first line.
        if (nowLine == null) {
            resetIndex();
            nowLine = ksc.getItem(currentIndex.get());
        }

        //prevStatus
        boolean existPrevLine = false;
        int iPrevTimeSpace = 0;
        int iPrevIndex = 1;
        while (iPrevIndex <= currentIndex.get()) {
            iPrevTimeSpace++;
            KscLine prevLine = ksc.getItem(currentIndex.get() - iPrevIndex);

            if (prevLine.getStartTime() != nowLine.getStartTime() || prevLine.getEndTime() != nowLine.getEndTime()) {
                existPrevLine = true;
                break;
            }
            iPrevIndex++;
        }

        if (!existPrevLine) {
            iPrevTimeSpace = 0;
        }

        //nextStatus
        boolean existNextLine = false;
        int iNextTimeSpace = 0;
        int iNextIndex = 1;
        while (iNextIndex < (ksc.size() - currentIndex.get())) {
            iNextTimeSpace++;
            KscLine line = ksc.getItem(currentIndex.get() + iNextIndex);
            if (line.getStartTime() != nowLine.getStartTime() || line.getEndTime() != nowLine.getEndTime()) {
                existNextLine = true;
                break;
            }
            iNextIndex++;
        }

        if (!existNextLine) {
            iNextTimeSpace = 0;
        }

        // A jump of more than lineSize lines, such as after a seek, moves straight to the line
        // ksc.findIndex reports instead of one group. Example: index 10, lineSize 3, time
        // mapping to 20 gives count 10, so the step is 10.
        int count = ksc.findIndex(lastTime) - currentIndex.get();

        // A jump back by more than lineSize lines moves back by that count instead of one group.
        if (count > 0 && count > lineSize) {
            iNextTimeSpace = count;
        } else if (count < 0 && Math.abs(count) > lineSize) {
            iPrevTimeSpace = Math.abs(count);
        }

        // This line lies before the current group. It lets the index step back when the time falls
        // before that line's end, as after a backward seek.
        KscLine nextLine = ksc.getItem(currentIndex.get() - iPrevTimeSpace);
        if (updateListener != null) {
            updateListener.onUpdate(nowLine, currentTime, false);
        }

        boolean changed = false;

        // Example: the current line ends at 10000 and the time is 10020, so the index moves
        // forward by iNextTimeSpace and the frame animates as a scroll.
        if (lastTime >= nowLine.getEndTime()) {
            currentIndex.addAndGet(iNextTimeSpace);
            changed = true;
        } else if (nextLine != null && iPrevTimeSpace > 0 && lastTime < nextLine.getEndTime()) {
            currentIndex.addAndGet(-iPrevTimeSpace);
            changed = true;
        }

        // Once the time is past the end of the last line, the frame is drawn static even if the
        // index moved.
        if (lastTime >= ksc.getItem(ksc.size() - 1).getEndTime()) {
            changed = false;
        }


        KscLine item = ksc.getItem(currentIndex.get());
        if (getVisibility() != VISIBLE) {
            return;
        }

        if (item == null) {
            return;
        }


        drawState.index = currentIndex.get();
        KscLine prevLine = null;
        int prevIndex = currentIndex.get() - 1;
        if (prevIndex >= 0 && prevIndex < ksc.size()) {
            prevLine = ksc.getItem(prevIndex);
        }
        int prevTime = prevLine == null ? 0 : prevLine.getEndTime();
        int timeOffset = item.getStartTime() - lastTime;
        // Example: the previous line ends at 10000, the item starts at 20000 and the time is
        // 15000. The offset is 5000 (under 6 s) and the gap is 10000 (over 6 s), so the countdown
        // shows.
        if (timeOffset >= 0 && timeOffset < 6 * 1000 && item.getStartTime() - prevTime > 6 * 1000) {
            showProgress = true;
        } else {
            showProgress = false;
        }
        drawState.countdown = timeOffset;
        // 1 means the index moved this frame and draws as a scroll; 0 draws a static frame.
        drawState.state = changed ? 1 : 0;
        drawState.lineCount = lineSize;
        drawState.time = lastTime;

        if (drawState.state == 0) {
            drawFrame(drawState);
        } else if (drawState.state == 1) {
            drawScroll(drawState);
        }
        lastState = drawState.state;
    }

    /**
     * Animates the move from drawState.lastIndex to drawState.index over about eight steps. Each
     * step redraws lineCount + 1 lines starting at the old index, shifted by delta, then sleeps
     * SCROLL_SLEEP_DELAY ms. The last step is followed by a static frame at the new index. The
     * render thread is busy for the whole animation, so other messages wait.
     */
    private void drawScroll(DrawState drawState) {
        int needLines = drawState.lineCount + 1;
        resetPaints(needLines);
        int currentLineIndex = drawState.index;
        int nextLineIndex = drawState.lastIndex;
        int lastIndex = currentLineIndex;
        boolean currentToDown = currentLineIndex > nextLineIndex;
        // 1 when moving forward, so text y becomes baseY - delta and rows slide up; -1 slides them
        // down.
        int symbol = currentToDown ? 1 : -1;

        updatePaints(lastIndex, drawState.time);
        // Fallback step height: the main font's ascent plus the main/sub size difference per line
        // moved. Moving back without a measured lineHeight makes it negative, so the loop below is
        // skipped and only the final frame is drawn.
        float heightDiff = -mainPaint.getFontMetrics().top + mainTextSize - subTextSize;
        float heightSwapOnce = (currentLineIndex - nextLineIndex) * heightDiff;
        if (linePaints[0] != null && lineHeight != -1) {//文本的高度
            heightSwapOnce = lineHeight;
        }

        // Eight steps per move. Example: lineHeight 80 gives 10 px per step.
        float scrollDelta = heightSwapOnce / 8;
        // lateSpace << 1 removes the margin on both sides.
        float surfaceViewWidth = visibleRect.right - visibleRect.left - (lateSpace << 1);
        if (surfaceViewWidth < 0) {
            surfaceViewWidth = 0;
        }
        float delta = 0;
        while (delta < heightSwapOnce) {
            // The time is read fresh in each step, so the sung part keeps filling during the
            // animation.
            int time = currentTime;
            Canvas canvas = holder.lockCanvas();
            if (canvas == null) {
                return;
            }

            canvas.drawPaint(clearPaint);
            // When paused, the cleared canvas is posted and the animation ends without the final
            // frame.
            if (paused) {
                try {
                    holder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                    logger.error(e);
                }
                return;
            }

            float baseY = 0;
            for (int i = 0; i < needLines; i++) {
                Paint paint = linePaints[i];
                if (paint == null) {
                    logger.info("drawKscForScroll nullPaint index:" + i);
                    continue;
                }

                // Rows start at the old index, so the window slides away from where it was.
                int lineIndex = nextLineIndex + i;
                if (lineIndex < 0 || ksc.size() <= lineIndex) {
                    continue;
                }

                KscLine line = ksc.getItem(lineIndex);
                if (line != null && line.getPaint() != paint) {
                    line.setPaint(paint);
                }

                String scoreText = line.getPrefix();
                String text = line.toString();
                if (text == null) {
                    text = "";
                } else {
                    text = line.toString();
                }

                text = text.replaceAll("\\s+", " ");
                String safeScoreText = scoreText == null ? "" : scoreText;
                float scoreWidth = paint.measureText(safeScoreText);
                float lineTotalWidth = scoreWidth + paint.measureText(text);
                float lineStartX = computeStartX(surfaceViewWidth, lineTotalWidth);
                float space;
                // 第一排留出进度显示的位置
                if (i == 0) {
                    space = -paint.getFontMetrics().top + progressSize;
                } else {
                    // 如果画的是主歌词
                    if (paint == mainPaint) {
                        space = -paint.getFontMetrics().top + mainLineSpace;
                    } else {
                        space = -paint.getFontMetrics().top + subLineSpace;
                    }
                }

                baseY += space;

                if (paint == mainPaint) {
                    int realLineColor = lineColor(line);
                    paint.setColor(realLineColor);
                    int decorateOffset = getDecorateOffset(true);
                    canvas.drawText(scoreText, lineStartX, baseY, paint);
                    float textWidth = paint.measureText(text);
                    float totalTextWidth = scoreWidth + 2 * decorateOffset + textWidth;
                    float lineOffset = totalTextWidth - surfaceViewWidth;
                    if (lineOffset >= 0) {
                        // The wrap width uses the view's full width rather than the margin-reduced
                        // surfaceViewWidth.
                        List<WrappedLine> breakLines = splitWords(line, text, paint, getWidth() - scoreWidth - 2 * decorateOffset, time);
                        for (int lnIndex = 0; lnIndex < breakLines.size(); lnIndex++) {
                            WrappedLine wrappedLine = breakLines.get(lnIndex);
                            String perLineText = wrappedLine.text();
                            float wrappedLineWidth = paint.measureText(perLineText);
                            float startX = computeStartXWithWidth(surfaceViewWidth, scoreWidth, wrappedLineWidth);
                            // 多行歌词的时候需要叠加高度
                            if (lnIndex > 0) {
                                baseY = baseY + (-paint.getFontMetrics().top + mainLineSpace);
                            }
                            if (lnIndex == 0) {
                                drawDecorateItem(line, canvas, startX, baseY - symbol * delta, true, i == 0);
                            }

                            int bright = mainLineShadowColor;
                            int shadow = subLineShadowColor;
                            float progress = wrappedLine.progress;
                            // Each row is drawn twice: an outline pass in the shadow colors, then
                            // a fill pass in the line color. In both passes the gradient's hard
                            // edge at progress splits the sung part from the rest.
                            Shader shaderX = createGradient(bright, shadow, progress, startX + scoreWidth, startX + scoreWidth + wrappedLineWidth);
                            drawTextWithShader(canvas, mainStrokePaint, startX, baseY - symbol * delta, scoreText, scoreWidth, perLineText, shaderX);
                            bright = realLineColor;
                            shadow = mainLineColor;
                            progress = wrappedLine.progress;
                            shaderX = createGradient(bright, shadow, progress, startX + scoreWidth, startX + scoreWidth + wrappedLineWidth);
                            drawTextWithShader(canvas, paint, startX, baseY - symbol * delta, scoreText, scoreWidth, perLineText, shaderX);
                        }
                    } else {
                        float progress = wordAlpha(line, time);
                        drawDecorateItem(line, canvas, lineStartX, baseY - symbol * delta, true, i == 0);
                        Shader shader = createGradient(mainLineShadowColor, subLineShadowColor, progress, lineStartX + scoreWidth, lineStartX + lineTotalWidth);
                        drawTextWithShader(canvas, mainStrokePaint, lineStartX, baseY - symbol * delta, scoreText, scoreWidth, text, shader);
                        shader = createGradient(realLineColor, mainLineColor, progress, lineStartX + scoreWidth, lineStartX + lineTotalWidth);
                        drawTextWithShader(canvas, paint, lineStartX, baseY - symbol * delta, scoreText, scoreWidth, text, shader);
                    }
                } else {
                    int iDecorateOffset = getDecorateOffset(false);
                    drawSubText(canvas, scoreText, lineStartX, baseY - symbol * delta, paint);
                    float textWidth = paint.measureText(text);
                    float totalTextWidth = scoreWidth + 2 * iDecorateOffset + textWidth;
                    float lineOffset = totalTextWidth - surfaceViewWidth;
                    if (lineOffset >= 0) {
                        List<WrappedLine> wrappedLines = splitWords(line, text, paint, getWidth() - scoreWidth - 2 * iDecorateOffset, time);
                        for (int lnIndex = 0; lnIndex < wrappedLines.size(); lnIndex++) {
                            WrappedLine wrappedLine = wrappedLines.get(lnIndex);
                            String perLineText = wrappedLine.text();
                            float wrappedLineWidth = paint.measureText(perLineText);
                            float startX = computeStartXWithWidth(surfaceViewWidth, scoreWidth, wrappedLineWidth);
                            // 多行歌词的时候需要叠加高度
                            if (lnIndex > 0) {
                                baseY = baseY + (-paint.getFontMetrics().top + subLineSpace);
                            }
                            if (lnIndex == 0) {
                                drawDecorateItem(line, canvas, startX, baseY - symbol * delta, false, i == 0);
                            }
                            drawSubText(canvas, perLineText, startX + scoreWidth, baseY - symbol * delta, paint);
                        }
                    } else {

                        drawDecorateItem(line, canvas, lineStartX, baseY - symbol * delta, false, i == 0);
                        drawSubText(canvas, text, lineStartX + scoreWidth, baseY - symbol * delta, paint);
                    }
                }
            }

            // Uses the rects recorded by the previous drawFrame, since this loop records none.
            if (aroundRects != null && !aroundRects.isEmpty()) {
                updateWrapHeight(aroundRects);
            }

            try {
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                logger.error(e);
            }
            delta += scrollDelta;
            try {
                Thread.sleep(SCROLL_SLEEP_DELAY);
            } catch (InterruptedException e) {
                logger.error(e);
            }
        }
        // Draws the settled frame at the new index once the animation ends.
        this.drawFrame(this.drawState);
    }

    /**
     * The prefix is drawn without a shader, in the paint's own color, and the lyric text with the
     * gradient. The shader stays set on the paint afterward.
     */
    private void drawTextWithShader(Canvas canvas, Paint paint, float startX, float baseY, String scoreText, float scoreWidth, String perLineText, Shader shaderX) {
        paint.setShader(null);
        canvas.drawText(scoreText, startX, baseY, paint);
        paint.setShader(shaderX);
        canvas.drawText(perLineText, startX + scoreWidth, baseY, paint);
    }

    /**
     * The rect spans one text size above the baseline, plus half a line space above and below.
     * Example: baseline 100, text size 40 and space 12 give top 54 and bottom 106.
     */
    private void addMainRect(float startX, float drawY, float scoreWidth, String perLineText, List<Rect> rects, Canvas canvas) {
        Rect perRect = new Rect();
        perRect.left = (int) startX;
        perRect.top = (int) (drawY - mainStrokePaint.getTextSize() - mainLineSpace / 2f);
        perRect.right = (int) (startX + scoreWidth + mainStrokePaint.measureText(perLineText));
        perRect.bottom = (int) (drawY + mainLineSpace / 2f);
        rects.add(perRect);
    }

    /**
     * Uses the same monitor as setKscParsed. A finished state 2 survives; 0 and 1 become 0.
     */
    private synchronized void resetKscParsed() {
        logger.info("resetKscParsed" + kscParsedState + "threadName:" + Thread.currentThread().getName());
        if (kscParsedState < 2) {
            kscParsedState = 0;
        }
    }

    /**
     * With wrapHeight on, sums the heights of the rows drawn and adds half the main text size. If
     * neither that sum nor the sum plus the current offset matches the view height, it flips the
     * offset, updates visibleRect.bottom at once and posts the relayout to the UI thread. Example:
     * two 52 px rects with text size 40 give 124; the layout asks for 125.
     */
    private void updateWrapHeight(List<Rect> rects) {
        if (!wrapHeight)
            return;
        int totalHeight = 0;
        for (int i = 0; i < rects.size(); i++) {
            Rect rect = rects.get(i);
            totalHeight += (rect.bottom - rect.top);
        }
        //加上半个字号的间距
        totalHeight += ((int) mainPaint.getTextSize()) / 2;

        //偏移量在0和1之间交替变化
        final int finalHeightOffset = changehHeightOffset.get();
        final int finalHeight = totalHeight;
        if (finalHeight != getHeight() && finalHeight + finalHeightOffset != getHeight()) {
            int index;
            if (finalHeightOffset <= 0) {
                index = changehHeightOffset.incrementAndGet();
            } else {
                index = changehHeightOffset.decrementAndGet();
            }
            logger.info("resetLayout finalHeight=" + finalHeight + ";  value=" + index + ";  getHeight()=" + getHeight());
            visibleRect.bottom = visibleRect.top + finalHeight + index;
            final int finalIndex = index;
            post(() -> applyWrapLayout(finalHeight, finalIndex));
        }
    }

    /**
     * Runs on the UI thread after the relayout: it posts a refresh at currentTime without
     * recordStartTime, then reports the height without the offset.
     */
    private void onHeightChange(final int height) {
        logger.info("onHeightChange height " + height);
        refreshTime(currentTime, false);
        if (onHeightChangeListener != null) {
            onHeightChangeListener.onHeightChanged(height);
        }
    }

    /**
     * Replaced at the end of each drawFrame with a copy of that frame's rects.
     */
    private List<Rect> aroundRects;//正在播放行周围的矩形集合

    /**
     * Pixel height of the top main line, including its wrapped rows, as measured by the last
     * drawFrame. -1 means not measured yet.
     */
    private float lineHeight = -1;

    //计算每一行用主歌词画笔还是子歌词画笔
    private void updatePaints(int nowIndex, int iTime) {
        KscLine prevLine = null;
        for (int i = 0; i < (ksc.size() - nowIndex); i++) {
            KscLine line = ksc.getItem(i + nowIndex);
            int tIndex = nowIndex + (i - 1);
            int iShowTime;

            if (tIndex >= 0) {
                KscLine pLine = ksc.getItem(tIndex);
                if (pLine.getStartTime() != line.getStartTime() || pLine.getEndTime() != line.getEndTime()) {
                    prevLine = pLine;
                    iShowTime = pLine.getEndTime();
                } else {
                    iShowTime = prevLine == null ? line.getStartTime() : prevLine.getEndTime();
                }
            } else {
                iShowTime = line.getStartTime();
                if (nowIndex + i > 0) {
                    prevLine = line;
                }
            }
            // Stops at the array size set by resetPaints, so rows beyond the drawn window get no
            // paint.
            if (i >= linePaints.length) {
                break;
            }

            linePaints[i] = iTime < iShowTime && (iTime <= line.getStartTime() && prevLine != null) ? subPaint : mainPaint;
        }
    }

    @NonNull
    private List<WrappedLine> splitWords(KscLine line, String text, Paint paint, float maxWidth, int iCurrentTime) {
        List<WrappedLine> result;
        List<String> wordContents = line.getWords();
        //这个line里面没有分词，或者是分词有问题
        if (wordContents.size() <= 1) {
            // With no usable word split, the line's duration is spread evenly over the characters.
            // This value is the time per character despite its name. Example: 3000 ms over 30
            // characters gives 100.
            float progress = 1f * line.getDuration() / text.length();
            List<String> words = new ArrayList<>();
            String delimiter = "";
            // Text that KscParser says needs it is split per character; other text is split on
            // spaces, and each word's span then counts the added space. Example: "hello" at 100
            // per char gives (1 + 5) * 100 = 600.
            if (KscParser.needSplitByChar(text)) {
                for (int i = 0; i < text.length(); i++) {
                    words.add(String.valueOf(text.charAt(i)));
                }
                List<Integer> widthList = measureSegments(delimiter, words, progress);
                result = wrapLines(delimiter, words, widthList, paint, maxWidth, iCurrentTime - line.getStartTime(), iCurrentTime > line.getEndTime());
            } else {
                delimiter = " ";
                words.addAll(Arrays.asList(text.split(" ")));
                List<Integer> widthList = measureSegments(delimiter, words, progress);
                result = wrapLines(delimiter, words, widthList, paint, maxWidth, iCurrentTime - line.getStartTime(), iCurrentTime > line.getEndTime());
            }
        } else {
            List<Integer> integerList = line.getWordDurations();
            // Real word timing is used when the line has more than one word, with no delimiter
            // added.
            result = wrapLines("", wordContents, integerList, paint, maxWidth, iCurrentTime - line.getStartTime(), iCurrentTime > line.getEndTime());
        }

        return result;
    }

    private List<Integer> measureSegments(String delimiter, List<String> words, float progress) {
        List<Integer> wordCount = new ArrayList<>();
        for (int i = 0; i < words.size(); i++) {
            // Each segment's span is its character count, including the delimiter, times the
            // per-character time, rounded.
            wordCount.add(Math.round((delimiter.length() + words.get(i).length()) * progress));
        }
        return wordCount;
    }

    private float wordAlpha(KscLine line, int iCurrentTime) {
        // By-word mode asks the line for its own partial progress; otherwise the whole line lights
        // once the time passes its start.
        return drawByWord ? line.getProgress(iCurrentTime) : ((iCurrentTime > line.getStartTime()) ? 1f : 0f);
    }

    /**
     * Packs words greedily into rows no wider than maxWidth in pixels. It also finds the row
     * holding the word whose time span contains iTime, and gives each row a fill fraction. A
     * single word wider than maxWidth gets a row to itself. Otherwise the word that overflowed
     * moves to start the next row.
     */
    private List<WrappedLine> wrapLines(String delimiter, List<String> words, List<Integer> widthList, Paint paint, float maxWidth, float iTime, boolean isTimeFinish) {
        List<WrappedLine> result = new ArrayList<>();
        List<String> currentLine = new ArrayList<>();
        List<Integer> currentWidths = new ArrayList<>();
        int offset = 0;
        int lastIndex = -1;
        for (int j = 0; j < words.size(); j++) {
            int startOffset = offset;
            int endOffset = offset + widthList.get(j);

            // A word contains the time when start < iTime <= end, so at iTime 0 no word matches
            // and every row stays unlit.
            boolean currentIndex = iTime > startOffset && iTime <= endOffset;

            offset += widthList.get(j);

            String word = words.get(j);
            currentLine.add(word + delimiter);
            currentWidths.add(widthList.get(j));
            float lineWidth = paint.measureText(StringUtils.join(currentLine));

            if (lineWidth > maxWidth) {
                WrappedLine wrappedLine = new WrappedLine();
                if (currentLine.size() == 1) {
                    wrappedLine.widths = currentWidths;
                    wrappedLine.words = currentLine;
                    result.add(wrappedLine);

                    currentLine = new ArrayList<>();
                    currentWidths = new ArrayList<>();

                    if (currentIndex) {
                        lastIndex = result.size() - 1;
                    }
                } else {

                    currentLine.remove(currentLine.size() - 1);
                    currentWidths.remove(currentWidths.size() - 1);

                    wrappedLine.widths = currentWidths;
                    wrappedLine.words = currentLine;
                    result.add(wrappedLine);
                    currentLine = new ArrayList<>();
                    currentWidths = new ArrayList<>();

                    currentLine.add(word + delimiter);
                    currentWidths.add(widthList.get(j));
                    if (currentIndex) {
                        lastIndex = result.size();
                    }
                }
            } else if (currentIndex) {
                lastIndex = result.size();
            }
        }
        if (!currentLine.isEmpty()) {
            WrappedLine wrappedLine = new WrappedLine();
            wrappedLine.widths = currentWidths;
            wrappedLine.words = currentLine;
            result.add(wrappedLine);
        }
        // Rows before the current one are full. The current row is partial through
        // computeWordProgress, with iTime reduced by the earlier rows' spans, and later rows are
        // 0. Without by-word drawing every row is full. Example: spans A, B, C of 500 each on rows
        // [A, B] and [C] at time 700 give row 0 partial and row 1 at 0.
        if (lastIndex != -1 && !isTimeFinish) {
            for (int i = 0; i < result.size(); i++) {
                WrappedLine item = result.get(i);
                if (drawByWord && i >= lastIndex) {
                    if (i == lastIndex) {//当前行
                        item.progress = computeWordProgress(item, iTime);
                    } else {//后面的行
                        item.progress = 0f;
                    }
                } else {
                    item.progress = 1.0f;
                }
                iTime -= item.width();
            }
            logger.debug("getSubContentList" + " progressLine=" + lastIndex + "; data=" + JSON.toJSONString(result));
        } else {
            // If no word contains the time, every row is full once the line has ended and empty
            // otherwise.
            for (WrappedLine line : result) {
                line.progress = isTimeFinish ? 1.0f : 0.0f;
            }
        }

        return result;
    }

    /**
     * Walks the row's words, subtracting each span until it reaches the word containing the time.
     * The result is the share of characters before that word plus the word's character share times
     * its own fraction. Example: "ab", "cd" at 500 each and time 750 give 0.25 * 2 * 0.5 + 2 *
     * 0.25 = 0.75. A time past the row gives 1.
     */
    private float computeWordProgress(WrappedLine line, float symbol) {
        float wordScore = 1f / line.text().length();
        StringBuilder charBuilder = new StringBuilder();
        for (int i = 0; i < line.words.size(); i++) {
            if (symbol <= line.widths.get(i)) {
                float localProgress = symbol / line.widths.get(i);
                float finalProgress = wordScore * line.words.get(i).length();
                return finalProgress * localProgress + charBuilder.length() * wordScore;
            } else {
                charBuilder.append(line.words.get(i));
                symbol -= line.widths.get(i);
            }
        }
        return 1;
    }

    /**
     * Reused for every gradient; both stops are always equal.
     */
    private float[] gradientPositions = new float[2];

    /**
     * Both stops sit at progress, so the gradient switches sharply from color1 to color2 there.
     * Example: progress 0.4 paints color1 over the first 40 % of the span. CLAMP keeps the end
     * colors past either end, and the end is pushed right by lateSpace.
     */
    private Shader createGradient(int color1, int color2, float progress, float startX, float endX) {
        gradientPositions[0] = progress;
        gradientPositions[1] = progress;
        return new LinearGradient(startX, 0, endX + lateSpace, 0, new int[]{color1, color2},
                gradientPositions, Shader.TileMode.CLAMP);
    }

    /**
     * Example: width 600, phrase 400 and lateSpace 20, centered, give 20 + 100 = 120.
     */
    private float computeStartX(float surfaceViewWidth, float phraseWidth) {
        return lateSpace + (kscGravity == 0 ? (surfaceViewWidth / 2 - phraseWidth / 2) : 0);
    }

    private float computeStartXWithWidth(float surfaceViewWidth, float scoreWidth, float textWidth) {
        return lateSpace + (kscGravity == 0 ? (surfaceViewWidth / 2 - (scoreWidth + textWidth) / 2) : 0);
    }

    /**
     * Draws lineCount rows from drawState.index on one locked canvas. It picks each row's paint,
     * wraps rows too wide for the view, and records a rect for each drawn row. It also measures
     * lineHeight from the top main line. It ends by updating the wrapped height and copying the
     * rects into aroundRects.
     */
    protected void drawFrame(DrawState drawState) {
        long start = System.currentTimeMillis();
        int needLines = drawState.lineCount;
        resetPaints(needLines);
        int currentLineIndex = drawState.index;
        int startIndex = currentLineIndex + 0;

        int iTime = drawState.time;
        updatePaints(currentLineIndex, iTime);

        Canvas canvas = holder.lockCanvas();

        if (null == canvas) {
            return;
        }

        canvas.drawPaint(clearPaint);
        if (paused) {
            try {
                holder.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                logger.error(e);
            }
            return;
        }

        // Both lateSpace margins are removed; a negative result becomes 0.
        float surfaceViewWidth = visibleRect.right - visibleRect.left - (lateSpace << 1);
        if (surfaceViewWidth < 0) {
            surfaceViewWidth = 0;
        }

        List<Rect> rs = new ArrayList<>();
        float baseY = 0;
        // baseY grows by each row's ascent plus its spacing, so rows stack down from the top. The
        // first row's spacing is progressSize, leaving room for the countdown dots.
        for (int sy = 0; sy < needLines; sy++) {
            Paint paint = linePaints[sy];
            if (paint == null) {
                logger.info("drawKsc nullPaint index:" + sy);
                continue;
            }

            int rIndex = startIndex + sy;
            if (rIndex < 0 || ksc.size() <= rIndex) {
                continue;
            }

            KscLine line = ksc.getItem(rIndex);
            if (line == null) {
                continue;
            }
            //如果画笔已经被搞错了，则刷新一遍
            if (line.getPaint() != paint) {
                line.setPaint(paint);
            }

            String prefix = line.getPrefix();
            String lineContent = line.toString();
            if (lineContent == null) {
                lineContent = "";
            } else {
                lineContent = line.toString();
            }

            lineContent = lineContent.replaceAll("\\s+", " ");
            String safeScoreText = prefix == null ? "" : prefix;
            float scoreWidth = paint.measureText(safeScoreText);
            float lineTotalWidth = scoreWidth + paint.measureText(lineContent);
            float lineStartX = computeStartX(surfaceViewWidth, lineTotalWidth);
            float drawY;
            if (sy == 0) {//最下面的进度显示
                drawY = -paint.getFontMetrics().top + progressSize;
            } else if (paint == mainPaint) {
                drawY = -paint.getFontMetrics().top + mainLineSpace;
            } else {
                drawY = -paint.getFontMetrics().top + subLineSpace;
            }

            baseY += drawY;
            if (paint == mainPaint) {
                // In RTL the dots start at the right edge of the centered text: lateSpace + w - (w
                // - total) / 2.
                drawCountdown(drawState, rIndex, startIndex, paint, canvas,
                        SettingsManager.getInstance().isRtl() ? lateSpace + surfaceViewWidth - (surfaceViewWidth - lineTotalWidth) / 2 : lineStartX, baseY);
                int realLineColor = lineColor(line);
                paint.setColor(realLineColor);
                int iDecorateOffset = getDecorateOffset(true);
                float textWidth = paint.measureText(lineContent);
                float totalTextWidth = 2 * iDecorateOffset + scoreWidth + textWidth;

                float delta = totalTextWidth - surfaceViewWidth;
                if (delta >= 0) {
                    // As in drawScroll, the wrap width uses the full view width less the prefix
                    // and both decorator offsets.
                    List<WrappedLine> wrappedLines = splitWords(line, lineContent, paint, getWidth() - scoreWidth - iDecorateOffset * 2, iTime);
                    for (int lnIndex = 0; lnIndex < wrappedLines.size(); lnIndex++) {
                        WrappedLine wrappedLine = wrappedLines.get(lnIndex);
                        String perLineText = wrappedLine.text();
                        float wrappedLineWidth = paint.measureText(perLineText);
                        float startX = computeStartXWithWidth(surfaceViewWidth, scoreWidth, wrappedLineWidth);
                        // 多行歌词的时候需要叠加高度
                        if (lnIndex > 0) {
                            baseY = baseY + (-paint.getFontMetrics().top + mainLineSpace);
                        }
                        if (lnIndex == 0) {
                            drawDecorateItem(line, canvas, startX, baseY, true, false);
                        }

                        int bright = mainLineShadowColor;
                        int shadow = subLineShadowColor;
                        float progress = wrappedLine.progress;
                        Shader shaderX = createGradient(bright, shadow, progress, startX + scoreWidth, startX + scoreWidth + paint.measureText(perLineText));
                        drawTextWithShader(canvas, mainStrokePaint, startX, baseY, prefix, scoreWidth, perLineText, shaderX);
                        bright = realLineColor;
                        shadow = mainLineColor;
                        progress = wrappedLine.progress;
                        shaderX = createGradient(bright, shadow, progress, startX + scoreWidth, startX + scoreWidth + paint.measureText(perLineText));
                        drawTextWithShader(canvas, paint, startX, baseY, prefix, scoreWidth, perLineText, shaderX);
                        addMainRect(startX, baseY, scoreWidth, perLineText, rs, canvas);
                    }
                    // Each wrapped row adds one ascent plus mainLineSpace, so drawScroll moves by
                    // the whole block.
                    lineHeight = (-paint.getFontMetrics().top + mainLineSpace) * wrappedLines.size();
                } else {
                    float progress = wordAlpha(line, iTime);
                    drawDecorateItem(line, canvas, lineStartX, baseY, true, false);

                    Shader shaderX = createGradient(mainLineShadowColor, subLineShadowColor, progress, lineStartX + scoreWidth, lineStartX + lineTotalWidth);
                    drawTextWithShader(canvas, mainStrokePaint, lineStartX, baseY, prefix, scoreWidth, lineContent, shaderX);
                    shaderX = createGradient(realLineColor, mainLineColor, progress, lineStartX + scoreWidth, lineStartX + lineTotalWidth);
                    drawTextWithShader(canvas, paint, lineStartX, baseY, prefix, scoreWidth, lineContent, shaderX);

                    addMainRect(lineStartX, baseY, scoreWidth, lineContent, rs, canvas);
                    lineHeight = -paint.getFontMetrics().top + mainLineSpace;
                }
            } else {
                int iDecorateOffset = getDecorateOffset(false);
                drawSubText(canvas, prefix, lineStartX, baseY, paint);
                float textWidth = paint.measureText(lineContent);
                float totalTextWidth = scoreWidth + 2 * iDecorateOffset + textWidth;

                float delta = totalTextWidth - surfaceViewWidth;
                if (delta >= 0) {

                    List<WrappedLine> wrappedLines = splitWords(line, lineContent, paint, getWidth() - scoreWidth - iDecorateOffset * 2, iTime);
                    for (int lnIndex = 0; lnIndex < wrappedLines.size(); lnIndex++) {
                        WrappedLine wrappedLine = wrappedLines.get(lnIndex);
                        String perLineText = wrappedLine.text();
                        float wrappedLineWidth = paint.measureText(perLineText);
                        float startX = computeStartXWithWidth(surfaceViewWidth, scoreWidth, wrappedLineWidth);
                        // 多行歌词的时候需要叠加高度
                        if (lnIndex > 0) {
                            baseY = baseY + (-paint.getFontMetrics().top + subLineSpace);
                        }
                        if (lnIndex == 0) {
                            drawDecorateItem(line, canvas, startX, baseY, false, false);
                        }
                        drawSubText(canvas, perLineText, startX + scoreWidth, baseY, paint);
                        addSubRect(startX, baseY, scoreWidth, perLineText, rs, canvas);
                    }
                } else {
                    drawDecorateItem(line, canvas, lineStartX, baseY, false, false);
                    drawSubText(canvas, lineContent, lineStartX + scoreWidth, baseY, paint);

                    addSubRect(lineStartX, baseY, scoreWidth, lineContent, rs, canvas);
                }
            }
        }
        // The height is checked before the rects are stored.
        updateWrapHeight(rs);
        aroundRects = (List<Rect>) ((ArrayList<Rect>) rs).clone();
        long now = System.currentTimeMillis();
        try {
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            logger.error(e);
        }
    }

    /**
     * Draws only on the top row while showProgress is set. The dot count is the countdown rounded
     * up to whole seconds, capped at 4; example: 2300 ms gives 3. Dots sit above the baseline by
     * the ascent plus progressSize, spaced 2 × progressSize, and grow leftward in RTL.
     */
    private void drawCountdown(DrawState drawState, int rIndex, int startIndex, Paint paint, Canvas canvas, float baseX, float baseY) {
        if (rIndex == startIndex && showProgress) {
            int count = (int) Math.ceil(drawState.countdown / 1000d);
            if (count > 4) {
                count = 4;
            }

            float radius = progressSize / 2f;
            float offset = -paint.getFontMetrics().top + progressSize;
            for (int j = 0; j < count; j++) {
                if (SettingsManager.getInstance().isRtl()) {
                    canvas.drawCircle(baseX - radius - progressSize * 2.0f * j, baseY - offset + radius, radius, progressPaint);

                } else {
                    canvas.drawCircle(baseX + radius + progressSize * 2.0f * j, baseY - offset + radius, radius, progressPaint);
                }
            }
        }
    }

    /**
     * Same layout as addMainRect, using the sub stroke paint and subLineSpace.
     */
    private void addSubRect(float subX, float subTextY, float scoreWidth, String perLineText, List<Rect> rects, Canvas canvas) {
        Rect perRect = new Rect();
        perRect.left = (int) subX;
        perRect.top = (int) (subTextY - subStrokePaint.getTextSize() - subLineSpace / 2f);
        perRect.right = (int) (subX + scoreWidth + subStrokePaint.measureText(perLineText));
        perRect.bottom = (int) (subTextY + subLineSpace / 2f);
        rects.add(perRect);
    }

    /**
     * The outline goes down first, sized to match the text paint, and the fill is drawn on top.
     */
    private void drawSubText(Canvas canvas, String text, float x, float y, Paint textPaint) {
        //描边
        subStrokePaint.setTextSize(textPaint.getTextSize());
        canvas.drawText(text, x, y, subStrokePaint);
        canvas.drawText(text, x, y, textPaint);
    }

    private int getDecorateOffset(boolean isMainLine) {
        return decorateDraw == null ? 0 : decorateDraw.getOffset(isMainLine);
    }

    private void drawDecorateItem(KscLine line, Canvas canvas, float xTextOffset, float yTextOffset, boolean slideEnable, boolean isFirstLine) {

        if (decorateDraw != null) {
            decorateDraw.drawItem(line, canvas, xTextOffset, yTextOffset, slideEnable, isFirstLine);
        }
    }

    /**
     * Replaced on every parse by the document's draw mode; setNeedDrawByWord changes it only until
     * then.
     */
    private boolean drawByWord = true;
    /**
     * Added to incoming times by refresh and forceRefreshWithRecordTime.
     */
    private int recordStartTime;

    private void resetState() {
        // Runs on the caller's thread, not the render thread.
        resetIndex();
        currentTime = 0;
        setKscParsed(0);
    }

    private void resetIndex() {
        currentIndex.set(0);
        drawState.lastIndex = 0;
    }

    private synchronized void setKscParsed(int parsed) {
        this.kscParsedState = parsed;
    }

    /**
     * Attributes are read before initPaints so the paints pick them up. A transparent format plus
     * setZOrderOnTop puts the lyrics over the window with a see-through background.
     */
    private void initView(Context context, AttributeSet attrs) {
        // 获取属性
        if (attrs != null) {
            readAttributes(context, attrs);
        }

        holder = getHolder();
        holder.addCallback(surfaceCallback);
        holder.setFormat(PixelFormat.TRANSPARENT); // 使得其背景透明
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
            getHolder().setType(SurfaceHolder.SURFACE_TYPE_HARDWARE);

        setZOrderOnTop(true);
        initPaints();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
    }

    /**
     * Only attributes present in XML change a field, so the fallback values in the get calls are
     * not used and the field initializers stay as defaults.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KSCSurfaceView);
        if (a.hasValue(R.styleable.KSCSurfaceView_mainTextSize)) {
            mainTextSize = a.getDimension(
                    R.styleable.KSCSurfaceView_mainTextSize, 64);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_subTextSize)) {
            subTextSize = a.getDimension(
                    R.styleable.KSCSurfaceView_subTextSize, 54);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_progressSize)) {
            progressSize = a.getDimension(
                    R.styleable.KSCSurfaceView_progressSize, 12);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_progressColor)) {
            progressColor = a.getColor(R.styleable.KSCSurfaceView_progressColor, Color.WHITE);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineColor)) {
            mainLineColor = a.getColor(R.styleable.KSCSurfaceView_mainLineColor, Color.WHITE);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineOverColor)) {
            mainLineOverColor = a.getColor(R.styleable.KSCSurfaceView_mainLineOverColor, 0xffff514d);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineShadowLayerColor)) {
            mainLineShadowColor = a.getColor(R.styleable.KSCSurfaceView_mainLineShadowLayerColor, Color.WHITE);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_subLineShadowLayerColor)) {
            subLineShadowColor = a.getColor(R.styleable.KSCSurfaceView_subLineShadowLayerColor, Color.BLACK);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_lineShadowDx)) {
            lineShadowDx = a.getDimension(R.styleable.KSCSurfaceView_lineShadowDx, 0);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_lineShadowDy)) {
            lineShadowDy = a.getDimension(R.styleable.KSCSurfaceView_lineShadowDy, 4f);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_lineShadowRadius)) {
            lineShadowRadius = a.getFloat(R.styleable.KSCSurfaceView_lineShadowRadius, 3f);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_needLineShadow)) {
            needLineShadow = a.getBoolean(R.styleable.KSCSurfaceView_needLineShadow, false);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_kscGravity)) {
            kscGravity = a.getInt(R.styleable.KSCSurfaceView_kscGravity, 0);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineOverColor)) {
            mainLineOverColor = a.getColor(R.styleable.KSCSurfaceView_mainLineOverColor, 0xffff0000);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_subLineColor)) {
            subLineColor = a.getColor(R.styleable.KSCSurfaceView_subLineColor, 0xff888888);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_lineSize)) {
            lineSize = a.getInteger(R.styleable.KSCSurfaceView_lineSize, 7);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineShadowLayerColor)) {
            secondShadowColor = a.getColor(R.styleable.KSCSurfaceView_mainLineShadowLayerColor, 0);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineTwoShadowLayerColor)) {
            mainLineSecondShadowColor = a.getColor(R.styleable.KSCSurfaceView_mainLineTwoShadowLayerColor, 0);
        }


        if (a.hasValue(R.styleable.KSCSurfaceView_mainLineSpaceSize)) {
            mainLineSpace = a.getDimension(R.styleable.KSCSurfaceView_mainLineSpaceSize, 12);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_subLineSpaceSize)) {
            subLineSpace = a.getDimension(R.styleable.KSCSurfaceView_subLineSpaceSize, 10f);
        }

        if (a.hasValue(R.styleable.KSCSurfaceView_needStroke)) {
            needStroke = a.getBoolean(R.styleable.KSCSurfaceView_needStroke, true);
        }
        if (a.hasValue(R.styleable.KSCSurfaceView_line_max_size)) {
            lineMaxSize = a.getInt(R.styleable.KSCSurfaceView_line_max_size, 15);
        }
        a.recycle();
    }

    /**
     * -1 leaves a size unchanged. Stroke paints follow their text paints, the view is redrawn at
     * the current time, and the decorator gets the new sizes.
     */
    public void setKscTextSize(float mainTextSize, float progressSize, float subTextSize) {
        if (mainTextSize != -1) {
            this.mainTextSize = mainTextSize;
            mainPaint.setTextSize(mainTextSize);
            mainStrokePaint.setTextSize(mainTextSize);
        }
        if (subTextSize != -1) {
            this.subTextSize = subTextSize;
            subPaint.setTextSize(subTextSize);
            subStrokePaint.setTextSize(subTextSize);
        }
        if (progressSize != -1) {
            this.progressSize = progressSize;
        }
        forceRefresh(false);
        if (decorateDraw != null) {
            decorateDraw.setTextPaints(this.mainTextSize, this.subTextSize, mainPaint, subPaint);
        }
    }

    public void setKscLineSize(int lineSize) {
        logger.infoFormat("setKscLineSize lineSize=%d,m_iLineSize=%d", lineSize, this.lineSize);
        // A second, delayed forced refresh happens only when the line count actually changed.
        boolean newTime = lineSize != this.lineSize;
        this.lineSize = lineSize;
        forceRefresh(newTime);
    }

    /**
     * Stroke paints draw bold outlines in the shadow colors, with a shadow layer only when
     * needLineShadow is set. applyStrokeAlpha runs last so a disabled outline ends up fully
     * transparent.
     */
    private void initPaints() {
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // 画主歌词
        mainStrokePaint.setTextSize(mainTextSize);
        mainStrokePaint.setStrokeWidth(4);
        mainStrokePaint.setStyle(Paint.Style.STROKE);
        mainStrokePaint.setAntiAlias(true);
        mainStrokePaint.setColor(mainLineShadowColor);
        mainStrokePaint.setFakeBoldText(true);
        if (needLineShadow) {
            mainStrokePaint.setShadowLayer(lineShadowRadius, lineShadowDx, lineShadowDy, mainLineShadowColor);
        }

        subStrokePaint.setTextSize(subTextSize);
        subStrokePaint.setStyle(Paint.Style.STROKE);
        subStrokePaint.setAntiAlias(true);
        subStrokePaint.setFakeBoldText(true);
        subStrokePaint.setColor(subLineShadowColor);
        if (needLineShadow) {
            subStrokePaint.setShadowLayer(lineShadowRadius, lineShadowDx, lineShadowDy, subLineShadowColor);
        }

        mainPaint.setTextSize(mainTextSize);
        mainPaint.setColor(mainLineColor);
        mainPaint.setStyle(Paint.Style.FILL);
        mainPaint.setAntiAlias(true);
        mainPaint.setFakeBoldText(true);

        // 画子歌词
        subPaint.setTextSize(subTextSize);
        subPaint.setColor(subLineColor);
        subPaint.setAntiAlias(true);
        subPaint.setFakeBoldText(true);

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        applyStrokeAlpha();
    }

    private void applyStrokeAlpha() {
        if (!needStroke) {
            mainStrokePaint.setAlpha(0);
            subStrokePaint.setAlpha(0);
        }
    }

    /**
     * The array only ever grows. Entries are nulled so rows that updatePaints does not reach are
     * skipped when drawing.
     */
    private void resetPaints(int lines) {
        if (linePaints == null || linePaints.length < lines) {
            linePaints = new Paint[lines];
        }
        for (int i = 0; i < linePaints.length; i++) {
            linePaints[i] = null;
        }
    }

    private Paint[] linePaints;

    /**
     * Milliseconds between scroll steps.
     */
    private static final int SCROLL_SLEEP_DELAY = 15;

    public void setKscUpdateListener(KscUpdateListener listener) {
        updateListener = listener;
    }


    public void setClipTime(int start, int end) {
        clipStart = start;
        clipEnd = end;
    }

    /**
     * Horizontal margin in pixels kept on each side of the lyrics.
     */
    private int lateSpace;

    public void setLateSpace(int space) {
        lateSpace = space;
    }

    @Override
    public String getKscFile() {
        return kscFile;
    }

    public void setLyricListener(LyricListener lyricListener) {
        synchronized (KSCAnchorSurfaceView.this) {
            this.lyricListener = lyricListener;
        }
    }

    public Paint getSubLineStrokePaint() {
        return subStrokePaint;
    }

    public void setLanguage(long songId, String language) {
        // Upper-cased with the default locale. "FA" selects the bundled font resource for all
        // paints; any other language uses the default typeface.
        this.language = language.toUpperCase(Locale.getDefault());
        logger.info("songId = " + songId + "; mLanguage = " + this.language);
        if ("FA".equals(this.language)) {
            setFontFamily(ResourcesCompat.getFont(getContext(), R.font.iransans_regular));
        } else {
            setFontFamily(Typeface.DEFAULT);
        }
    }

    public String getLanguage() {
        return language;
    }

    public void setFontFamily(Typeface typeface) {
        mainPaint.setTypeface(typeface);
        mainStrokePaint.setTypeface(typeface);
        subPaint.setTypeface(typeface);
        subStrokePaint.setTypeface(typeface);
        clearPaint.setTypeface(typeface);
        progressPaint.setTypeface(typeface);
    }

    public int getDumpSeek() {
        // -1 when no document has been built.
        return ksc != null ? ksc.getDumpSeek() : -1;
    }


    private int lineColor(KscLine line) {
        int lineColor = mainLineOverColor;
        if (line.hasCustomColor()) {
            // A custom color of 0 falls back to the line's default color. Lines without a custom
            // color use mainLineOverColor.
            lineColor = line.getCustomColor() == 0 ? line.getDefaultColor() : line.getCustomColor();
        }
        return lineColor;
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
        visibleRect.left = left;
        visibleRect.right = right;
    }

    /**
     * Resets the rect to the view's own size at surface creation; layout later replaces left and
     * right.
     */
    private void updateVisibleRect() {
        int width = getWidth();
        int height = getHeight();
        visibleRect.left = 0;
        visibleRect.top = 0;
        visibleRect.bottom = height;
        visibleRect.right = width;
    }

    /**
     * Runs on the UI thread: it keeps the top and sets the bottom to content height plus the
     * alternating offset, then reports the height.
     */
    private void applyWrapLayout(int finalHeight, final int finalHeightOffset) {
        layout(getLeft(), getTop(), getRight(), getTop() + finalHeight + finalHeightOffset);
        onHeightChange(finalHeight);
    }

    private final int seekThreshold = 40;
}
