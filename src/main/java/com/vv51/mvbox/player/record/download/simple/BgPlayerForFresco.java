/*
 * Renders a picture slideshow into bitmap frames, producer-consumer style. initData copies the
 * picture URLs, puts four frame bitmaps in a pool and starts BitmapGeneratorThread. That thread
 * loads pictures through startAnimation, steps the FadeAnimator 40 units per frame and draws this
 * whole view into a free bitmap before queuing it as ready. fetchFrame is the consumer: it takes
 * ready bitmaps and hands the previous one back through recycleBitmap, so the two queues cycle a
 * fixed pool. taskId is bumped on each initData with a non-null list so work begun for an older
 * list is dropped, and closeBackgroundPic clears showing, which ends the generator loop and makes
 * fetchFrame return a default bitmap.
 */
package com.vv51.mvbox.player.record.download.simple;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vv51.mvbox.R;
import com.vv51.mvbox.concurrent.ThreadName$Record;
import com.vv51.mvbox.selfview.playerbackground.IPlayerBackground;
import com.vv51.mvbox.util.BitmapCornerUtil;
import com.vv51.mvbox.util.BitmapUtil;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.fresco.PictureSizeFormatUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import animations.FadeAnimator;
import bitmaps.DefaultBitmapFactory;
import frames.BitmapFrame;
import com.bumptech.glide.Glide;
import logging.Logger;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import schedulers.SchedulerProvider;
import threads.NamedThreadFactory;

public class BgPlayerForFresco extends RelativeLayout implements IPlayerBackground {

    private static final Logger logger = Logger.getLogger(BgPlayerForFresco.class.getSimpleName());

    private FrameLayout imageContainer;
    private ImageView[] backgroundViews;
    private FadeAnimator fadeAnimator;
    private IPlayerBackground.IOnLoadImageListener loadImageListener;
    private IPlayerBackground.OnAnimationListener animationListener;

    /**
     * Generation counter read by the generator thread and the executor; scaling and animation work
     * carries the id it started with and does nothing once this has moved on.
     */
    private volatile int taskId = 0;
    /**
     * True from a non-empty initData until closeBackgroundPic; it gates the generator loop,
     * startAnimation, recycleBitmap and which branch fetchFrame takes.
     */
    private boolean showing = false;
    /**
     * Index of the next URL startAnimation loads, wrapped by the modulo there after each use and
     * reset to 0 by initData.
     */
    private int position = 0;
    private List<String> pictureUrls = new ArrayList<>();

    /**
     * Runs the scaling step of generateBitmapFromDrawable off the main thread.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 5, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), new NamedThreadFactory(ThreadName$Record.PLAYER_BG_FRESCO));

    /**
     * ORG_IMG unless initData receives a non-zero width, which switches to CUSTOM and makes
     * startAnimation size URLs by width and height.
     */
    private PictureSizeFormatUtil.PictureResolution resolution = PictureSizeFormatUtil.PictureResolution.ORG_IMG;
    private int width = 0;
    private int height = 0;

    private Context context;

    /**
     * bgWidth and bgHeight size every pooled frame bitmap and the default bitmap; init runs before
     * they and context are stored, and it only inflates views and configures the executor, so it
     * needs neither.
     */
    public BgPlayerForFresco(Context context, int bgWidth, int bgHeight) {
        super(context);
        init(context);
        this.context = context;
        this.bgWidth = bgWidth;
        this.bgHeight = bgHeight;
    }

    /**
     * Returns null when the task is stale or BitmapUtil.scale throws, so callers must accept a
     * null result.
     */
    private Bitmap scaleBitmap(int taskId, Bitmap bitmap) {
        if (taskId != this.taskId) {
            return null;
        }
        Bitmap image = null;

        try {
            image = BitmapUtil.scale(bitmap, 50, 50, false);
            return image;
        } catch (Exception e) {
            logger.error(Logger.getStackTrace(e));
            return null;
        }
    }

    /**
     * Wraps to 0 instead of overflowing: from Integer.MAX_VALUE - 1 the sum is MAX_VALUE and the
     * modulo gives 0.
     */
    private int nextTaskId(int taskId) {
        return (taskId + 1) % Integer.MAX_VALUE;
    }

    private void init(Context context) {
        inflateViews(context);
        // Lets the executor's core thread end after 60 idle seconds rather than live as long as
        // the view.
        executor.allowCoreThreadTimeOut(true);
    }

    private void inflateViews(Context context) {
        View.inflate(context, R.layout.item_fresco_playerbackground_export, this);
        imageContainer = (FrameLayout) findViewById(R.id.rl_imageviews);
        // The two views FadeAnimator alternates between, bottom first then top.
        backgroundViews = new ImageView[]{
                (ImageView) findViewById(R.id.sv_player_background_bottom),
                (ImageView) findViewById(R.id.sv_player_background_top)
        };
    }

    /**
     * 是否已经设置过同样的颜色
     *
     * @param color 颜色
     * @return true or false
     */
    private boolean isColorApplied(int color) {
        // The last applied color is kept as a tag keyed by the container's own id; null means none
        // has been set yet.
        Object tagObj = imageContainer.getTag(R.id.rl_imageviews);

        if (tagObj == null) {
            return false;
        }

        return (Integer) tagObj == color;
    }

    private Bitmap scaleForTask(Bitmap bitmap, Integer taskId) {
        return scaleBitmap(taskId, bitmap);
    }

    /**
     * 处理bitmap并输出日志
     *
     * @param bitmap bitmap
     */
    private void showBitmap(Bitmap bitmap) {
        // Rounds corners with radius 8 only when a bitmap arrived, then logs whether the result is
        // null.
        int swipedCorner = 8;
        bitmap = bitmap == null ? bitmap : BitmapCornerUtil.roundedCorners(bitmap, swipedCorner);
        logBitmapState(taskId, bitmap);
    }

    private static void logError(Throwable throwable) {
        logger.error(Logger.getStackTrace(throwable));
    }

    /**
     * 旋转图片地址
     */
    private void rotatePictureUrls() {
        // Moves the head to the tail, e.g. [a, b, c] becomes [b, c, a]; the list must not be empty
        // or get(0) throws, and remove(Object) drops the first equal element, which is the head
        // itself.
        String firstUrl = pictureUrls.get(0);
        pictureUrls.remove(firstUrl);
        pictureUrls.add(firstUrl);
    }

    private void logBitmapState(int taskId, Bitmap bitmap) {
        // Nothing is logged for a bitmap that belongs to an older task.
        if (taskId != this.taskId) {
            return;
        }

        logger.info(new StringBuilder()
                .append("bitmap == null ? : ")
                .append(bitmap == null)
                .toString()
        );
    }

    /**
     * Runs on the generator thread, so the blocking Glide loads below stall frame generation
     * rather than the UI thread.
     */
    private synchronized void startAnimation(int taskId) {
        logger.infoFormat("startAnimation id=%d; m_iTaskId=%d; m_lstPictureUrls.size=%d; m_iPosition=%d",
                taskId, this.taskId, pictureUrls.size(), position);
        ImageView targetView;
        String url;

        // Bails out for a stale task, no URLs, no animator yet, or after closeBackgroundPic.
        if (taskId != this.taskId || pictureUrls.isEmpty() || fadeAnimator == null || !showing) {
            return;
        }

        // Post-increment then wrap: with 3 URLs and position 2, URL 2 is loaded and position
        // becomes 0.
        url = pictureUrls.get(position++);
        position = position % pictureUrls.size();
        targetView = fadeAnimator.nextImageView();
        if (url.startsWith("file://")) {
            logger.info("startAnimation url: " + url);
            // Strips the scheme prefix so the remainder is opened as a File.
            url = url.substring(6);
            try {
                // submit().get() blocks until Glide has decoded the image; any failure or
                // interruption falls back to default_glass_bg so the transition still has
                // something to show.
                targetView.setImageDrawable(Glide.with(context.getApplicationContext())
                        .load(new File(url))
                        .submit().get());
            } catch (ExecutionException | InterruptedException e) {
                logger.error(e, "startAnimation error");
                targetView.setImageResource(R.drawable.default_glass_bg);
            }
        } else {
            // CUSTOM asks for a size built from width and height; any other resolution uses the
            // preset format.
            url = (resolution != PictureSizeFormatUtil.PictureResolution.CUSTOM)
                    ? PictureSizeFormatUtil.formatPictureUrl(url, resolution)
                    : PictureSizeFormatUtil.formatPictureSize(url, width, height);
            try {
                targetView.setImageDrawable(Glide.with(context.getApplicationContext())
                        .load(url).submit().get());
            } catch (ExecutionException | InterruptedException e) {
                logger.error(e, "startAnimation error");
                targetView.setImageResource(R.drawable.default_glass_bg);
            }
        }
        fadeAnimator.startTransition();

        // onAnimationStart fires only when the animator reports not running after startTransition.
        if (!fadeAnimator.isRunning()) {
            if (animationListener != null) {
                animationListener.onAnimationStart();
            }
        }
    }

    /**
     * Clearing showing ends the generator loop and switches fetchFrame to the default bitmap; the
     * thread and queues are only released by reset, which the next non-empty initData calls.
     */
    @Override
    public void closeBackgroundPic() {
        logger.info("closeBackgroundPic ");
        for (ImageView imageView : backgroundViews) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
        }

        if (fadeAnimator != null) {
            fadeAnimator.stop();
        }

        if (animationListener != null) {
            animationListener.onAnimationEnd();
        }

        showing = false;

        imageContainer.setVisibility(View.GONE);
        // 把原来的背景色重置掉
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void generateBitmapFromDrawable(Drawable drawable) {
        Bitmap bitmap;

        if (drawable != null) {
            bitmap = BitmapUtil.toBitmap(drawable);
            if (bitmap != null) {
                // The current taskId is captured before the hop to the executor and compared with
                // the field there, so a newer initData discards the result; the outcome is
                // delivered on the main thread.
                Observable.just(taskId)
                        .map(taskId -> scaleForTask(bitmap, taskId))
                        .subscribeOn(SchedulerProvider.fromExecutor(executor))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(refBitmap -> showBitmap(refBitmap),
                                throwable -> logError(throwable));
            }
        } else {
            // A null drawable only logs a null state.
            logBitmapState(taskId, null);
        }
    }

    @Override
    public void initData(List<String> picUrls, int width) {
        // Passes height 0; a non-zero width still selects CUSTOM sizing.
        this.initData(picUrls, width, 0);
    }

    @Override
    public boolean isShowingBackgroundPic() {
        return showing;
    }

    /**
     * renderTime of the first fetchFrame call while showing; -1 means not yet set.
     */
    private long startTime = -1;
    /**
     * One frame object returned by every fetchFrame call; its bitmap is swapped instead of a new
     * frame being built.
     */
    private BitmapFrame frameBuffer;
    private Bitmap defaultBitmap;
    private int bgWidth;
    private int bgHeight;

    /**
     * While showing, a new bitmap is taken only when renderTime - startTime is a multiple of 40:
     * with startTime 1000, calls at 1040 and 1080 take frames while 1050 returns the previous one.
     * take() blocks until the generator queues a bitmap, and the replaced bitmap goes back to the
     * pool. When not showing, a default bitmap of bgWidth by bgHeight is built once and returned.
     */
    public BitmapFrame fetchFrame(long renderTime) {
        if (showing) {
            if (startTime == -1) {
                startTime = renderTime;
            }

            if ((renderTime - startTime) % 40 == 0) {
                try {
                    Bitmap retBitmap = readyBitmaps.take();

                    if (frameBuffer == null) {
                        frameBuffer = BitmapFrame.create(retBitmap, 0, 0, retBitmap.getWidth(),
                                retBitmap.getHeight(), 8);
                    } else {
                        recycleBitmap(frameBuffer.getBitmap());
                        frameBuffer.setBitmap(retBitmap);
                    }
                } catch (InterruptedException e) {
                    // Interruption while waiting for a frame is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        } else {
            if (defaultBitmap == null) {
                defaultBitmap = DefaultBitmapFactory.create(context, bgWidth, bgHeight);
            }

            if (frameBuffer == null) {
                frameBuffer = BitmapFrame.create(defaultBitmap, 0, 0, bgWidth, bgHeight, 8);
            } else {
                frameBuffer.setBitmap(defaultBitmap);
            }
        }
        return frameBuffer;
    }

    @Override
    public void initData(List<String> picUrls) {
        // Defaults to width 720 and height 0, which selects CUSTOM sizing.
        this.initData(picUrls, 720, 0);
    }

    @Override
    public void setGroundGlassAlphaIv(int progress) {

    }

    /**
     * Upper bound on the generator's elapsedTime, in the same units as its 40-per-frame steps;
     * with the default 0 at most one frame is generated.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    private long duration = 0;

    /**
     * 背景图片载入状态监听
     */
    public void setOnLoadImageListener(IPlayerBackground.IOnLoadImageListener loadImageListener) {
        this.loadImageListener = loadImageListener;
    }

    /**
     * Any running slideshow is closed first, and the taskId bump invalidates pending scaling and
     * animation work. The list is copied, so later changes to picUrls have no effect here. A null
     * or empty list leaves showing false, so fetchFrame serves the default bitmap.
     */
    @Override
    public void initData(List<String> picUrls, int width, int height) {
        logger.infoFormat("initData width=%d; height=%d; hashcode=%d %s", width, height, this.hashCode(), String.valueOf(picUrls));

        this.resolution = width != 0 ? PictureSizeFormatUtil.PictureResolution.CUSTOM : PictureSizeFormatUtil.PictureResolution.ORG_IMG;
        this.width = width;
        this.height = height;

        if (showing) {
            logger.info("initData clear");
            closeBackgroundPic();
        }

        // check picUrl null
        if (picUrls == null) {
            return;
        }

        taskId = nextTaskId(taskId);
        pictureUrls.clear();
        pictureUrls.addAll(picUrls);
        position = 0;

        if (pictureUrls.isEmpty()) {
            return;
        }

        showing = true;
        // The first URL is moved to the end before playback, so with [a, b, c] the first picture
        // shown is b.
        rotatePictureUrls();
        // 设置黑色背景色
        setBackgroundColor(ResourceUtil.getColor(R.color.black));
        //animation handler
        fadeAnimator = new FadeAnimator(backgroundViews, imageContainer);
        // 显示imageContainer
        imageContainer.setVisibility(View.VISIBLE);

        if (showing) {
            // reset stops any previous generator and empties both queues before four RGB_565
            // bitmaps of bgWidth by bgHeight are offered, filling freeBitmaps to its capacity of
            // 4.
            reset();
            for (int i = 0; i < 4; i++) {
                freeBitmaps.offer(Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.RGB_565));
            }
            generatorThread = new BitmapGeneratorThread();
            generatorThread.start();
        }
    }

    private BitmapGeneratorThread generatorThread;

    /**
     * 停止播放
     */
    @Override
    public void stopBackgroundPic() {
        logger.info("stopBackgroundPic");
        closeBackgroundPic();
    }

    @Override
    public void setOnAnimationListener(IPlayerBackground.OnAnimationListener mListener) {
        this.animationListener = mListener;
    }

    /**
     * Capacity 4, the number of frame bitmaps in circulation; offer returns false instead of
     * blocking when it is full.
     */
    private LinkedBlockingQueue<Bitmap> freeBitmaps = new LinkedBlockingQueue<>(4);
    /**
     * Frames drawn by the generator and waiting for fetchFrame.
     */
    private LinkedBlockingQueue<Bitmap> readyBitmaps = new LinkedBlockingQueue<>();

    /**
     * Producer side: each pass waits for a free bitmap, advances or restarts the animation, draws
     * this view into it and queues it as ready.
     */
    class BitmapGeneratorThread extends Thread {
        private volatile long elapsedTime = 0;
        private volatile long baseTime = -1;

        BitmapGeneratorThread() {
            super("BgPlayerBitmapGeneratorThread");
        }

        @Override
        public void run() {
            // The first picture is loaded before any frame is drawn.
            startAnimation(taskId);

            while (showing && elapsedTime <= duration) {
                try {
                    Bitmap refBitmap = freeBitmaps.take();
                    long start = System.currentTimeMillis();
                    // baseTime marks when the current picture started; set on the first pass.
                    if (baseTime == -1) {
                        baseTime = elapsedTime;
                    }

                    // With 40 per frame and baseTime 0, lastTime first exceeds 6000 at 6040, the
                    // 152nd frame, which loads the next picture and restarts the count.
                    long lastTime = elapsedTime - baseTime;
                    if (lastTime > 6000) {
                        startAnimation(taskId);
                        baseTime = elapsedTime;
                    } else {
                        fadeAnimator.update(lastTime);
                    }

                    logger.debug("anim time: " + (System.currentTimeMillis() - start));

                    Canvas bitmapCanvas = new Canvas(refBitmap);
                    draw(bitmapCanvas);

                    logger.debug("draw time: " + (System.currentTimeMillis() - start));

                    readyBitmaps.put(refBitmap);
                } catch (InterruptedException e) {
                    logger.error(Logger.getStackTrace(e));
                    // reset interrupts this thread, which ends the loop here.
                    break;
                }

                // Advances once per generated frame.
                elapsedTime += 40;
            }
        }
    }

    @Override
    public void setPlayWithFadeInMode() {
        if (fadeAnimator != null) {
            fadeAnimator.setFadeInMode();
        }
    }

    /**
     * Returns a shown bitmap to the pool only while a generator can still use it: showing, thread
     * alive and elapsedTime within duration. The default bitmap is excluded so the generator never
     * draws over it.
     */
    private void recycleBitmap(Bitmap bitmap) {

        if (!showing) {
            return;
        }

        if (generatorThread == null || !generatorThread.isAlive()) {
            return;
        }

        if (generatorThread.elapsedTime > duration) {
            return;
        }

        if (bitmap == null || bitmap == defaultBitmap || bitmap.isRecycled()) {
            return;
        }

        freeBitmaps.offer(bitmap);
    }

    /**
     * The tag check skips setBackgroundColor when the same color is already set.
     */
    public void setImageBackgroundColor(int color) {
        if (imageContainer != null) {
            if (isColorApplied(color)) {
                return;
            }

            imageContainer.setTag(R.id.rl_imageviews, color);
            imageContainer.setBackgroundColor(color);
        }
    }

    /**
     * Interrupts a live generator, drops the current frame and empties both queues; fetchFrame
     * builds a new frame on its next call.
     */
    public void reset() {
        if (generatorThread != null && generatorThread.isAlive()) {
            generatorThread.interrupt();
            generatorThread = null;
        }

        if (frameBuffer != null) {
            frameBuffer = null;
        }

        freeBitmaps.clear();
        readyBitmaps.clear();
    }

}
