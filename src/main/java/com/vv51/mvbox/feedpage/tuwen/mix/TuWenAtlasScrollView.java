/*
 * Runs an auto-advancing carousel on a TuWenPictureViewPager that it creates to fill the whole
 * view. setPages records the real item count, builds a MyLoveTable adapter from the provider and
 * the looping flag, and binds a page listener that reports positions modulo that count.
 * startAutoLoop does nothing until setPages has run; after that it posts autoScrollTask, which
 * moves one page every delayTime and reposts itself until stopAutoLoop removes it. Touches pause
 * and resume the loop, and an active drag clears autoPlaying so ticks do not move the pager. The
 * ViewPager's scroller is replaced by reflection so that its duration can be set.
 */
package com.vv51.mvbox.feedpage.tuwen.mix;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.feedpage.tuwen.FeedViewPagerScroller;
import com.vv51.mvbox.util.DensityUtil2;

import java.lang.reflect.Field;
import java.util.List;

import logging.Logger;

import tl.MyLoveTable;

import ul.PageDataProvider;

public class TuWenAtlasScrollView<T> extends RelativeLayout {
    /**
     * Item count given to setPages; adapter page positions are reduced modulo this before they
     * reach pageChangeListener.
     */
    private int realCount;
    private boolean autoPlaying = true;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int currentPosition = 0;
    /**
     * Built on the constructing thread's looper, so the auto-scroll task runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Milliseconds between auto-scroll ticks; a new value applies from the next post.
     */
    private int delayTime = 3000;
    private TuWenPictureViewPager viewPager;
    /**
     * setPages with a single item sets this to false, and only setCanLoop(true) turns it back on.
     */
    private boolean canLoop = true;
    private FeedViewPagerScroller scroller;
    private MyLoveTable<T> adapter;

    private Logger logger = Logger.c(getClass());

    public TuWenAtlasScrollView(Context context) {
        super(context);
        init();
    }

    public TuWenAtlasScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TuWenAtlasScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewPager = new TuWenPictureViewPager(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Keeps four pages on each side of the current one attached.
        viewPager.setOffscreenPageLimit(4);
        addView(viewPager, layoutParams);

        replaceScroller();
    }

    private void replaceScroller() {
        // Puts a FeedViewPagerScroller into ViewPager's private mScroller so that
        // setScrollerDuration has an effect. If this fails before the scroller is built,
        // this.scroller stays null and setScrollerDuration does nothing.
        try {
            Class mScroller = ViewPager.class;
            Field field = mScroller.getDeclaredField("mScroller");
            field.setAccessible(true);
            FeedViewPagerScroller scroller = new FeedViewPagerScroller(viewPager.getContext());
            this.scroller = scroller;
            field.set(viewPager, scroller);
        } catch (Exception e) {
            logger.g(Logger.j(e));
        }
    }

    private void onAdapterItemsChanged(MyLoveTable viewPagerAdapter, ViewGroup host) {
        // When looping and the pager is on the adapter's last page, it jumps to page 0 without
        // animation, as autoScrollTask does.
        if (canLoop && viewPager.getCurrentItem() == viewPagerAdapter.getCount() - 1) {
            setCurrentItem(0);
        }
    }

    private void bindPageListener() {
        // Clearing first makes this the only page listener, so repeated setPages calls do not
        // stack listeners; outside code hears page events only through pageChangeListener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                // State 1 is ViewPager.SCROLL_STATE_DRAGGING, so a drag stops ticks from moving
                // the pager and idle or settling allows it again. Only the flag changes here; no
                // task is posted or removed.
                if (i == 1) {
                    autoPlaying = false;
                } else{
                    autoPlaying = true;
                }
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(i);
                }
            }

            @Override
            public void onPageScrolled(int currentPage, float v1, int i2) {
                // setPages with an empty list leaves realCount 0, and position 0 is reported then.
                int realpageposition = realCount == 0 ? 0 : currentPage % realCount;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(realpageposition, v1, i2);
                }
            }

            @Override
            public void onPageSelected(int currentPage) {
                currentPosition = currentPage;
                // With realCount 4, adapter page 9 is reported as 1.
                int realpageposition = realCount == 0 ? 0 : currentPosition % realCount;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(realpageposition);
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without looping, touches pass straight through and autoplay is left alone.
        if (!canLoop) {
            return super.dispatchTouchEvent(ev);
        } else{
            // Up restarts autoplay. Down, move, cancel and outside pause it only when
            // raw X lies inside the pager's left offset from both edges. With left 40 and
            // DensityUtil2.getScreenWidth returning 1080, that is 40 ≤ x < 1040.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                    int frameProtection = viewPager.getLeft();
                    float rawX = ev.getRawX();
                    boolean within = rawX >= (float) frameProtection && rawX < (float) (DensityUtil2.getScreenWidth(this.getContext()) - frameProtection);
                    if (within) {
                        stopAutoLoop();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    startAutoLoop();
                    break;
            }

            return super.dispatchTouchEvent(ev);
        }

    }

    public void setPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    public void stopAutoLoop() {
        this.autoPlaying = false;
        // Removing the pending post also ends the self-repeating chain, because the task reposts
        // only from run.
        handler.removeCallbacks(this.autoScrollTask);
    }

    public void startAutoLoop() {
        // No adapter exists until setPages builds one, and autoScrollTask depends on it.
        if (adapter == null) {
            return;
        }
        if (canLoop) {
            // Any pending post is removed first, so two chains never run at once.
            stopAutoLoop();
            this.autoPlaying = true;
            handler.postDelayed(this.autoScrollTask, (long) (this.delayTime));
        }
    }

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlaying) {
                // Counting starts from the pager's actual item, so a user's swipe is not undone.
                currentPosition = viewPager.getCurrentItem();
                currentPosition++;
                // With 5 adapter pages and the pager on 3, the next value 4 is the last page, so
                // the pager jumps to 0 without animation instead; from 2 it scrolls smoothly to 3.
                if (currentPosition == adapter.getCount() - 1) {
                    currentPosition = 0;
                    viewPager.setCurrentItem(currentPosition, false);
                } else{
                    viewPager.setCurrentItem(currentPosition);
                }
            }

            // The task reposts even while paused, so the chain keeps ticking until stopAutoLoop
            // removes it.
            handler.postDelayed(this, (long) (delayTime));
        }
    };

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        // Turning looping on does not start the task; startAutoLoop must be called for that.
        if (!canLoop) {
            stopAutoLoop();
        }
    }

    public void setCurrentItem(int item) {
        try {
            // Jumps without animation; an IllegalStateException from the pager is caught and not
            // rethrown.
            viewPager.setCurrentItem(item, false);
        } catch (IllegalStateException e) {
            logger.g(Logger.j(e));
        }
    }

    public void setDelayedTime(int delayTimeInMills) {
        delayTime = delayTimeInMills;
    }

    public void setEnableScrollViewPager(boolean enable) {
        // TuWenPictureViewPager stores this value as slidingEnabled, so true allows swiping and
        // false blocks it.
        viewPager.setDisableSliding(enable);
    }

    public void setPages(List<T> dataList, PageDataProvider provider) {
        // A null list or provider is ignored, and the current pages stay in place.
        if (dataList != null && provider != null) {
            this.realCount = dataList.size();
            this.stopAutoLoop();
            // With fewer than three items, the margins are zeroed and clipping is turned on for
            // both views.
            if (dataList.size() < 3) {
                MarginLayoutParams marginLayoutParams = (MarginLayoutParams) viewPager.getLayoutParams();
                marginLayoutParams.setMargins(0, 0, 0, 0);
                viewPager.setLayoutParams(marginLayoutParams);
                this.setClipChildren(true);
                viewPager.setClipChildren(true);
            }
            if (dataList.size() == 1) {
                this.canLoop = false;
            }
            // A new adapter is built on every call with the current canLoop; the loop was stopped
            // above and is not restarted here.
            MyLoveTable<T> viewPagerAdapter = new MyLoveTable<>(provider, this.canLoop);
            this.adapter = viewPagerAdapter;
            setUpViewViewPager(adapter, dataList);
            bindPageListener();
        }
    }

    public void setScrollerDuration(int duration) {
        if (this.scroller != null) {
            this.scroller.setScrollDuration(duration);
        }

    }

    public void setUpViewViewPager(MyLoveTable adapter, List<T> dataList) {
        viewPager.setAdapter(adapter);
        viewPager.getAdapter().notifyDataSetChanged();
        int cachedPage;
        if (canLoop) {
            // Looping starts from the adapter's getStartPosition and non-looping starts from page
            // 0; the start position is read before setData hands over the list.
            cachedPage = adapter.getStartPosition();
        } else{
            cachedPage = 0;
        }

        viewPager.setCurrentItem(cachedPage);
        this.adapter.setData(dataList);
        adapter.setOnFinishUpdateListener(host -> onAdapterItemsChanged(adapter, host));

    }
}
