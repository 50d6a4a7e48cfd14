/*
 * Animates a set of fading, drifting bitmap bubbles over the view. init() loads one bitmap per
 * entry of an array resource. The first onDraw after start() or resume() launches a background
 * thread that fills m_bubbles with one bubble per bitmap and then moves and fades them every 150
 * ms. onDraw copies that shared list under its lock, paints it, and invalidates itself so frames
 * keep coming while bStarting is true. stop() only stops drawing, while destroy() and detaching
 * end the thread.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.vv51.mvbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import logging.Logger;

// 泡泡动画
public class BubbleAnimationView extends View {

    private final Logger _log = Logger.create(getClass());

    // 绘制区域宽度
    private int width;
    // 绘制区域高度
    private int height;

    // 当前泡泡参数列表
    private final List<CircleBubble> m_bubbles = new ArrayList<CircleBubble>();
    /**
     * True while drawing is active; start() and resume() set it and stop() clears it, and onDraw
     * draws nothing while it is false.
     */
    private boolean bStarting = false;
    // 线程是否继续运行
    private volatile boolean isRun = true;
    // 线程实例
    private volatile MakeCircleBubblesThread m_MakeCircleThreads;

    // 是否足够内存分配bitmap
    private boolean m_bMemoryFree = true;

    // 图片内容列表
    private List<Bitmap> m_Drawables = new ArrayList<Bitmap>();

    // 线程等待锁
    private final Object m_locked = new Object();

    public BubbleAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BubbleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BubbleAnimationView(Context context) {
        super(context);
        init();
    }

    /**
     * Each array entry must be a BitmapDrawable, or the cast fails. Null entries are skipped, so
     * the bubble count equals the number of loaded bitmaps.
     */
    private void init() {
        TypedArray types = getContext().getResources().obtainTypedArray(R.array.circlebubble_drawables);
        if (types == null) {
            return;
        }
        try {
            for (int i = 0; i < types.length(); i++) {
                if (types.getDrawable(i) != null) {
                    m_Drawables.add(((BitmapDrawable) types.getDrawable(i)).getBitmap());
                }
            }
        } catch (OutOfMemoryError e) {
            // If loading runs out of memory, every bitmap is dropped and m_bMemoryFree becomes
            // false, so start() and resume() return early and the view never animates.
            m_Drawables.clear();
            System.gc();
            m_bMemoryFree = false;
        } finally {
            // Runs on success and on failure, so the TypedArray is always returned.
            types.recycle();
        }
    }

    /**
     * 释放资源
     */
    public void destroy() {
        // Clearing isRun ends the generator loop at its next check. The interrupt cuts short a
        // sleep, and notifyAll wakes a thread still waiting at the start of run().
        isRun = false;
        if (m_MakeCircleThreads != null) {
            m_MakeCircleThreads.interrupt();
        }
        synchronized (m_locked) {
            m_locked.notifyAll();
        }
    }

    /**
     * Reports the drawing flag, not whether the generator thread is alive.
     */
    public boolean getStart() {
        return bStarting;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Nulling the field also ends the old thread's loop through its identity check, and lets a
        // later started onDraw build a fresh generator.
        if (m_MakeCircleThreads != null) {
            m_MakeCircleThreads.interrupt();
        }
        isRun = false;
        m_MakeCircleThreads = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height are refreshed every started frame; the generator reads them in its edge
        // checks.
        if (bStarting) {
            width = getWidth();
            height = getHeight();

            // The generator starts on the first started frame, when the view size is known. It is
            // created again only after detach has reset the field.
            if (m_MakeCircleThreads == null) {
                isRun = true;
                // The thread keeps the size from this moment for placing bubbles, and uses the
                // bitmap count as the number of bubbles to create.
                m_MakeCircleThreads = new MakeCircleBubblesThread(width, height, m_Drawables.size());
                m_MakeCircleThreads.start();
            }

            Paint paint = new Paint();
            List<CircleBubble> bubbles = null;
            // The copy is taken under the same lock the generator holds while it edits the list,
            // so drawing iterates a stable snapshot.
            synchronized (m_bubbles) {
                bubbles = new ArrayList<CircleBubble>(m_bubbles);
            }
            for (CircleBubble bubble : bubbles) {
                paint.reset();
                // getAlpha() is already clamped to 0..255, so the cast gives a valid paint alpha.
                paint.setAlpha((int) bubble.getAlpha());
                canvas.drawBitmap(bubble.getBitmap(), bubble.getX(), bubble.getY(), paint);
            }
            // Requests the next frame at once, so redrawing continues until stop() clears
            // bStarting.
            invalidate();
        }
    }

    /**
     * 唤醒绘制
     */
    public void resume() {
        // Unlike start(), this also wakes a generator that is waiting at the start of run().
        if (!m_bMemoryFree) return;
        bStarting = true;
        synchronized (m_locked) {
            m_locked.notify();
        }
        invalidate();
    }


    /**
     * 开始绘制
     */
    public void start() {
        if (!m_bMemoryFree) return;
        bStarting = true;
        invalidate();
    }

    /**
     * 终止绘制
     */
    public void stop() {
        // The generator loop does not test bStarting, so it keeps updating bubbles after this;
        // only drawing and frame requests stop.
        bStarting = false;
        synchronized (m_locked) {
            m_locked.notify();
        }
    }

    //圆泡泡
    public class CircleBubble {
        private float X;
        private float y;
        private Bitmap bitmap;
        private float alpha;
        /**
         * Speeds are in pixels per 150 ms step, and speedAlpha is alpha units per step.
         */
        private float speedx;
        private float speedy;
        private float speedAlpha;

        /**
         * Clamps the stored value, and the update step adds to this clamped value. For example, a
         * stored 260 reads as 255, and the next step adds speedAlpha to 255.
         */
        public float getAlpha() {
            if (alpha <= 0)
                return 0;
            else if (alpha >= 255)
                return 255;
            else
                return alpha;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public float getSpeedAlpha() {
            return speedAlpha;
        }

        public float getSpeedx() {
            return speedx;
        }

        public float getSpeedy() {
            return speedy;
        }

        public float getX() {
            return X;
        }

        public float getY() {
            return y;
        }

        public void setAlpha(float alpha) {
            this.alpha = alpha;
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public void setSpeedAlpha(float speedAlpha) {
            this.speedAlpha = speedAlpha;
        }

        public void setSpeedx(float speedx) {
            this.speedx = speedx;
        }

        public void setSpeedy(float speedy) {
            this.speedy = speedy;
        }

        public void setX(float x) {
            X = x;
        }

        public void setY(float y) {
            this.y = y;
        }

    }

    class MakeCircleBubblesThread extends Thread {
        private int m_width;
        private int m_height;
        private Random m_random = new Random();
        private int circles;
        private boolean[] circletags;

        public MakeCircleBubblesThread(int w, int h, int drawablecounts) {
            m_width = w;
            m_height = h;
            circles = drawablecounts;
            // One flag per bitmap, marking images already given to a bubble by this thread.
            circletags = new boolean[drawablecounts];
        }

        /**
         * position % 6 picks a cell in a 2×3 grid: even values use the left column and odd values
         * the right, and 0–1, 2–3 and 4–5 are the top, middle and bottom rows. For example, with
         * width 1000, position 3 and nextInt(40)=10, X = 1000*60*0.01 = 600. isLarger0 true keeps
         * the current bitmap; false assigns a new one.
         */
        private void randomCircleBubble(CircleBubble bubble, int position, boolean isLarger0) {
            //随机产生数据
            switch (position % 6) {
                case 0:
                    bubble.setX(m_width * (5 + m_random.nextInt(45)) * 0.01f); //X5-50的位置
                    bubble.setY(m_height * (5 + m_random.nextInt(30)) * 0.01f); //Y5-35的位置
                    break;
                case 1:
                    bubble.setX(m_width * (50 + m_random.nextInt(40)) * 0.01f);//X50-90的位置
                    bubble.setY(m_height * (5 + m_random.nextInt(30)) * 0.01f); //Y5-35的位置
                    break;
                case 2:
                    bubble.setX(m_width * (5 + m_random.nextInt(45)) * 0.01f); //X5-50的位置
                    bubble.setY(m_height * (35 + m_random.nextInt(30)) * 0.01f); //Y35-65的位置
                    break;
                case 3:
                    bubble.setX(m_width * (50 + m_random.nextInt(40)) * 0.01f);//X50-90的位置
                    bubble.setY(m_height * (35 + m_random.nextInt(30)) * 0.01f); //Y35-65的位置
                    break;
                case 4:
                    bubble.setX(m_width * (5 + m_random.nextInt(45)) * 0.01f); //X5-50的位置
                    bubble.setY(m_height * (65 + m_random.nextInt(30)) * 0.01f); //Y65-95的位置
                    break;
                case 5:
                    bubble.setX(m_width * (50 + m_random.nextInt(40)) * 0.01f);//X50-90的位置
                    bubble.setY(m_height * (65 + m_random.nextInt(30)) * 0.01f); //Y65-95的位置
                    break;
            }

            // Each axis gets a speed of 0.5 or 1.5, with a random sign.
            bubble.setSpeedx((0.5f + m_random.nextInt(2)) * (m_random.nextInt(2) == 1 ? (1) : (-1)));
            bubble.setSpeedy((0.5f + m_random.nextInt(2)) * (m_random.nextInt(2) == 1 ? (1) : (-1)));
            if (isLarger0) {
                bubble.setAlpha(0);
            } else {
                bubble.setAlpha(0);
                // Only the creation branch passes false, and it runs at most once per bitmap, so
                // each image is picked at most once per thread.
                int pos = 0;
                do {
                    pos = m_random.nextInt(circles);
                } while (circletags[pos]);// 选取尚未使用的图片
                circletags[pos] = true;

                bubble.setBitmap(m_Drawables.get(pos));
            }
            // Every bubble starts at alpha 0 with a positive fade speed of 2 to 9, so it fades in.
            bubble.setSpeedAlpha(2 + m_random.nextInt(8));
        }

        @Override
        public void run() {
            // If drawing was stopped by the time the thread runs, the list is cleared and the
            // thread waits until resume(), stop() or destroy() notifies, or an interrupt arrives.
            if (!bStarting) {
                synchronized (m_locked) {
                    m_bubbles.clear();
                    try {
                        m_locked.wait();
                    } catch (Exception e) {
                    }
                }
            }
            // The loop ends when isRun becomes false or this thread is no longer the current
            // generator. An interrupt only shortens the current sleep.
            while (isRun && m_MakeCircleThreads == this) {
                // 每张图片一个泡泡
                if (m_bubbles.size() < circles) {
                    // Creation phase: bubbles are added one at a time after a delay of 0, 200 or
                    // 400 ms.
                    try {
                        Thread.sleep(m_random.nextInt(3) * 200);
                    } catch (InterruptedException e) {
                    }

                    synchronized (m_bubbles) {
                        CircleBubble bubble = new CircleBubble();
                        // The current size is the cell index, so bubbles fill the grid cells in
                        // order and wrap after six. With eight images, the seventh bubble (size 6)
                        // goes to cell 0.
                        randomCircleBubble(bubble, m_bubbles.size(), false);
                        m_bubbles.add(bubble);
                    }
                    // Skips the 150 ms tick, so creation is paced only by the random delay.
                    continue;
                } else {
                    // Animation phase. It also runs on an empty list when no bitmaps were loaded,
                    // because the size is never below zero.
                    synchronized (m_bubbles) {
                        for (int i = 0; i < m_bubbles.size(); i++) {
                            CircleBubble bubble = m_bubbles.get(i);
                            bubble.setX(bubble.getX() + bubble.getSpeedx());
                            bubble.setY(bubble.getY() + bubble.getSpeedy());
                            bubble.setAlpha(bubble.getAlpha() + bubble.getSpeedAlpha());

                            // A speed flips only when the bubble is moving toward the edge it has
                            // crossed. The right and bottom tests use the bitmap size against the
                            // view size from the latest frame.
                            Bitmap circle = bubble.getBitmap();
                            //判断边界值
                            if (bubble.getX() <= 0 && bubble.getSpeedx() < 0) {
                                bubble.setSpeedx(-bubble.getSpeedx());
                            }
                            if (bubble.getSpeedx() > 0 && (bubble.getX() + circle.getWidth()) > width) {
                                bubble.setSpeedx(-bubble.getSpeedx());
                            }
                            if (bubble.getY() <= 0 && bubble.getSpeedy() < 0) {
                                bubble.setSpeedy(-bubble.getSpeedy());
                            }
                            if ((bubble.getY() + circle.getHeight()) > height && bubble.getSpeedy() > 0) {
                                bubble.setSpeedy(-bubble.getSpeedy());
                            }
                            // Once alpha reaches 255, the fade reverses and the bubble fades out.
                            if (bubble.getAlpha() >= 255 && bubble.getSpeedAlpha() > 0) {
                                bubble.setSpeedAlpha(bubble.getSpeedAlpha() * (-1f));
                            }
                            if (bubble.getAlpha() <= 0) {
                                // A bubble that has faded to zero respawns in a random cell with
                                // new speeds and a new fade-in rate, but keeps its bitmap.
                                randomCircleBubble(bubble, m_random.nextInt(6), true);
                            }

                            m_bubbles.set(i, bubble);
                        }
                    }
                }
                // The animation tick; an interrupt only ends this sleep early.
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                }
            }
            _log.info("Stop...");
        }
    }
}
