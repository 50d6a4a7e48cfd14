/*
 * Shows a list of image resources as an auto-advancing, wrapping carousel. A ViewPager holds every
 * image, plus a copy of the last image before the first and a copy of the first image after the
 * last, and a row of dots marks the current image. A main-thread handler fires a timer task every
 * configured number of seconds to move the pager on. Touching stops the timer; lifting the finger
 * or the pager going idle restarts it. When a copy page is selected, the pager jumps to the
 * matching real page without animation, so the loop looks endless.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.vvbase.SHandler;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class NewImageCircleView extends LinearLayout {
    private Context mContext;
    private ViewPager mViewPager;
    private ViewGroup mdotsContainer;
    private Logger log = Logger.create(getClass());
    /**
     * Bound to the main looper so the timer task changes the pager and dots on the UI thread.
     */
    private SHandler mHandler = new SHandler(Looper.getMainLooper());
    /**
     * Multiplied by 1000 for the handler delay; stays 0 unless the circleSecond attribute or
     * setCircleSeconds sets it.
     */
    private int m_iCircleSpaceSeconds; //切换的时间间隔
    /**
     * Pager position of the shown image, kept in 1..size by the timer task and onPageSelected;
     * positions 0 and size+1 are the copy pages.
     */
    private int m_iCurImgIndex;
    /**
     * Image resources in display order; pager page p shows entry p-1.
     */
    private List<Integer> m_ImageResIds;
    /**
     * One dot per image in the same order; its size drives the page arithmetic in the timer task
     * and the page listener.
     */
    private List<ImageView> m_lstDots;
    private int m_iDotWidth;
    private int m_iDotHeight;
    private Drawable m_dotSelectDrawable;
    private Drawable m_dotUnSelectDrawable;
    private int m_iDotSelectWidth;
    private int m_iDotSelectHeight;
    private int m_iDotSpace;
    /**
     * Fixed size for each page's image, used only when both this and m_ViewHeight are non-zero.
     */
    private int m_ViewWidth;
    private int m_ViewHeight;
    private IOnCircleImageListener m_listener;

    public NewImageCircleView(Context context) {
        this(context, null);
    }

    public NewImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each dot starts at the unselected size with a left margin of the dot spacing, so consecutive
     * dots are separated by that gap.
     */
    private ImageView createDotImageView() {
        ImageView dotImageView = new ImageView(mContext);
        LayoutParams imageLayoutParams = new LayoutParams(m_iDotWidth, m_iDotHeight);
        imageLayoutParams.setMargins(m_iDotSpace, 0, 0, 0);
        dotImageView.setLayoutParams(imageLayoutParams);
        dotImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return dotImageView;
    }

    private void init(final Context context, AttributeSet attrs) {
        mContext = context;
        View circleImageView = LayoutInflater.from(context).inflate(R.layout.image_circle_view, this);
        mViewPager = (ViewPager) findViewById(R.id.vp_image_circle);
        mdotsContainer = (ViewGroup) findViewById(R.id.ll_dot_image_circle);
        mViewPager.setOnPageChangeListener(new CirclePageChangeListener());
        // Any action other than ACTION_UP, such as down, move or cancel, pauses auto-advance, and
        // lifting the finger restarts it; returning false lets the pager still handle the swipe.
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() != MotionEvent.ACTION_UP)
                    stopCircleImageTask();
                else
                    startCircleImageTask();
                return false;
            }
        });


        m_lstDots = new ArrayList<>();
        m_ImageResIds = new ArrayList<>();

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.circleimageview);
        int defaultWidthAndHeight = 25;
        int defaultSpace = 100;
        // Each field is set only when its attribute is present; otherwise it keeps its Java
        // default of zero or null, and the local defaults serve only as fallbacks to the getters.
        if (mTypedArray.hasValue(R.styleable.circleimageview_dotWidth)) {
            m_iDotWidth = mTypedArray.getDimensionPixelSize(R.styleable.circleimageview_dotWidth,
                    defaultWidthAndHeight);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_dotHeight)) {
            m_iDotHeight = mTypedArray.getDimensionPixelSize(R.styleable.circleimageview_dotHeight,
                    defaultWidthAndHeight);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_dotSelectWidth)) {
            m_iDotSelectWidth = mTypedArray.getDimensionPixelSize(R.styleable.circleimageview_dotSelectWidth,
                    m_iDotWidth);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_dotSelectHeight)) {
            m_iDotSelectHeight = mTypedArray.getDimensionPixelSize(R.styleable.circleimageview_dotSelectHeight,
                    m_iDotHeight);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_dotSpacing)) {
            m_iDotSpace = mTypedArray.getDimensionPixelOffset(R.styleable.circleimageview_dotSpacing,
                    defaultSpace);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_dotSelectDrawable)) {
            m_dotSelectDrawable = mTypedArray.getDrawable(R.styleable.circleimageview_dotSelectDrawable);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_dotUnSelectDrawable)) {
            m_dotUnSelectDrawable = mTypedArray.getDrawable(R.styleable.circleimageview_dotUnSelectDrawable);
        }
        int defaultSeconds = 5;
        if (mTypedArray.hasValue(R.styleable.circleimageview_circleSecond)) {
            m_iCircleSpaceSeconds = mTypedArray.getInt(R.styleable.circleimageview_circleSecond, defaultSeconds);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_viewWidth)) {
            m_ViewWidth = mTypedArray.getDimensionPixelSize(R.styleable.circleimageview_viewWidth, 0);
        }
        if (mTypedArray.hasValue(R.styleable.circleimageview_viewHeight)) {
            m_ViewHeight = mTypedArray.getDimensionPixelSize(R.styleable.circleimageview_viewHeight, 0);
        }
        // The color goes on the inflated inner container, not on this view.
        if (mTypedArray.hasValue(R.styleable.circleimageview_backgroundView)) {
            View rlCircleImage = circleImageView.findViewById(R.id.rl_image_circle);
            rlCircleImage.setBackgroundColor(mTypedArray.getColor(R.styleable.circleimageview_backgroundView, getResources().getColor(R.color.white)));
        }
        mTypedArray.recycle();
    }

    /**
     * Changes only the size; the caller sets the selected drawable. The cast assumes the dot was
     * built by createDotImageView.
     */
    private void setDotImageViewSelect(ImageView view) {
        LayoutParams imageLayoutParams = ((LayoutParams) view.getLayoutParams());
        imageLayoutParams.width = m_iDotSelectWidth;
        imageLayoutParams.height = m_iDotSelectHeight;
        view.setLayoutParams(imageLayoutParams);
    }

    private void setDotImageViewUnselect(ImageView view) {
        LayoutParams imageLayoutParams = ((LayoutParams) view.getLayoutParams());
        imageLayoutParams.width = m_iDotWidth;
        imageLayoutParams.height = m_iDotHeight;
        view.setLayoutParams(imageLayoutParams);
    }

    /**
     * Removing a pending tick first keeps at most one queued, so repeated calls from touch and
     * idle events do not speed up the carousel. With 5 seconds the delay is 5000 ms.
     */
    private void startCircleImageTask() {
        stopCircleImageTask();
        mHandler.postDelayed(mTimerTask, 1000 * m_iCircleSpaceSeconds);
    }

    private void stopCircleImageTask() {
        mHandler.removeCallbacks(mTimerTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.destroy();
        super.onDetachedFromWindow();
    }

    /**
     * 设置切换时间间隔
     *
     * @param second 时间单位：秒
     */
    public void setCircleSeconds(int second) {
        this.m_iCircleSpaceSeconds = second;
    }

    /** 设置当前显示的图片页码 */
    public void setCurrentItem(int curItem) {
        // Takes a 0-based image index and shifts it past the leading copy page, so index 2 selects
        // pager page 3. Indices outside the list are ignored.
        if (mViewPager == null) {
            return;
        }
        if (curItem >= m_ImageResIds.size() || curItem < 0) {
            return;
        }
        mViewPager.setCurrentItem(curItem + 1);
    }

    public void setImageResIds(List<Integer> imageResIds) {
        // An empty list is ignored, leaving the current images, dots and adapter as they were.
        if (imageResIds.size() == 0) {
            return;
        }
        // Dots and the stored list are rebuilt from scratch, with the first dot drawn selected to
        // match page 1 below.
        mdotsContainer.removeAllViews();
        m_ImageResIds.clear();
        m_ImageResIds.addAll(imageResIds);
        m_lstDots.clear();
        for (int index = 0; index < m_ImageResIds.size(); index++) {
            ImageView dotImageView = createDotImageView();
            if (index == 0) {
                setDotImageViewSelect(dotImageView);
                dotImageView.setImageDrawable(m_dotSelectDrawable);
            } else {
                dotImageView.setImageDrawable(m_dotUnSelectDrawable);
            }
            m_lstDots.add(dotImageView);
            mdotsContainer.addView(dotImageView);
        }
        // The adapter receives the listener value held now, so a listener set later does not reach
        // this adapter.
        mViewPager.setAdapter(new CircleImagePageAdapter(mContext, m_ImageResIds, m_listener));
        // Page 1 is the first real image; page 0 is the copy of the last one.
        mViewPager.setCurrentItem(1, false);
        mViewPager.setOnPageChangeListener(new CirclePageChangeListener());
        m_iCurImgIndex = 1;
        startCircleImageTask();
    }

    /**
     * Each tick moves one page forward. In the plain branch, the next tick is scheduled by the
     * idle scroll-state callback once the slide settles.
     */
    private Runnable mTimerTask = new Runnable() {
        @Override
        public void run() {
            if (m_lstDots == null) {
                return;
            }
            m_iCurImgIndex++;
            // With 3 images the index goes 2, 3, then 4, which exceeds the size. It resets to 1
            // and the pager slides to page 4, the copy of the first image, where onPageSelected
            // jumps to page 1.
            if (m_iCurImgIndex > m_lstDots.size()) {
                m_iCurImgIndex = 1;
                mViewPager.setCurrentItem(m_lstDots.size() + 1);
                startCircleImageTask();
            } else {
                mViewPager.setCurrentItem(m_iCurImgIndex);
            }
        }
    };

    /**
     * With more than one image there are size+2 pages, the two ends being copies; views given up
     * by destroyItem are kept and reused.
     */
    class CircleImagePageAdapter extends PagerAdapter {
        private List<Integer> m_ImageResIds;
        private List<View> mImageViewCacheList;
        private Context mContext;
        private IOnCircleImageListener m_listener;

        public CircleImagePageAdapter(Context context, List<Integer> imageResIds, IOnCircleImageListener listener) {
            mContext = context;
            m_ImageResIds = imageResIds;
            m_listener = listener;
            mImageViewCacheList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            // A single image gets one page and no copy pages.
            return (m_ImageResIds.size() > 1 ? m_ImageResIds.size() + 2 : m_ImageResIds.size());
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Reuses a view released by destroyItem when one exists; only newly inflated views get
            // layout params sized to this carousel.
            boolean cacheEmpty = mImageViewCacheList.isEmpty();
            View imageLayout = cacheEmpty ? View.inflate(mContext, R.layout.item_circle_image_view, null)
                    : mImageViewCacheList.remove(0);
            if (cacheEmpty) {
                imageLayout.setLayoutParams(new LayoutParams(getWidth(), getHeight()));
            }
            ImageView iv_circle = (ImageView) imageLayout.findViewById(R.id.iv_circle_view);
            setLayoutParams(iv_circle);
            int imgResId;
            int realPos = position;
            // Maps a pager position to an image index; with 3 images, page 0 gives 2, pages 1..3
            // give 0..2, and page 4 gives 0.
            if (position == 0) {
                realPos = m_ImageResIds.size() - 1;
                imgResId = m_ImageResIds.get(realPos);
            } else if (position == m_ImageResIds.size() + 1) {
                realPos = 0;
                imgResId = m_ImageResIds.get(realPos);
            } else {
                realPos = position - 1;
                imgResId = m_ImageResIds.get(realPos);
            }
            // A resource id of -1 leaves the image background unchanged.
            if (imgResId != -1) {
                iv_circle.setBackgroundResource(imgResId);
            }
            // Clicks report the 0-based image index, so a copy page reports the same index as its
            // real page.
            final int realPosForListener = realPos;
            iv_circle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (m_listener != null) {
                        m_listener.onImageClick(realPosForListener, v);
                    }
                }
            });
            iv_circle.setTag(imgResId);
            container.addView(imageLayout);
            return imageLayout;
        }

        /**
         * Replaces the image's size with the configured view size when both values are non-zero;
         * otherwise the item layout's size stays.
         */
        private void setLayoutParams(ImageView iv_circle) {
            // 当前设定控件宽高
            if (iv_circle != null && m_ViewHeight != 0 && m_ViewWidth != 0 ) {
                ViewGroup.LayoutParams para = iv_circle.getLayoutParams();
                para.height = m_ViewHeight;
                para.width = m_ViewWidth;
                iv_circle.setLayoutParams(para);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            // The removed view goes to the reuse list for the next instantiateItem.
            mImageViewCacheList.add(view);
        }
    }

    class CirclePageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Going idle after any scroll, whether a swipe or a timer move, schedules the next tick.
         */
        @Override
        public void onPageScrollStateChanged(int scrollState) {
            // 显示状态变为空闲时开始轮播
            switch (scrollState) {
                case ViewPager.SCROLL_STATE_IDLE:
                    startCircleImageTask();
                    break;
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Every dot is reset to unselected size and drawable before the one for the new page
            // is selected.
            for (ImageView dot : m_lstDots) {
                setDotImageViewUnselect(dot);
                dot.setImageDrawable(m_dotUnSelectDrawable);
            }
            // Landing on the trailing copy of the first image marks dot 0; after 300 ms the pager
            // jumps to page 1 without animation, so later moves keep going forward.
            if (pos == m_lstDots.size() + 1) {
                m_iCurImgIndex = 1;
                setDotImageViewSelect(m_lstDots.get(0));
                m_lstDots.get(0).setImageDrawable(m_dotSelectDrawable);
                mViewPager.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(1, false);
                    }
                }, 300);

            } else if (pos == 0) {
                // Landing on the leading copy of the last image marks the last dot and, after the
                // same delay, jumps to page size without animation.
                m_iCurImgIndex = m_lstDots.size();
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(m_lstDots.size(), false);
                    }
                }, 300);
                setDotImageViewSelect(m_lstDots.get(m_lstDots.size() - 1));
                m_lstDots.get(m_lstDots.size() - 1).setImageDrawable(m_dotSelectDrawable);
            } else {
                // A real page p shows image p-1, so dot p-1 is selected.
                m_iCurImgIndex = pos;
                setDotImageViewSelect(m_lstDots.get(pos - 1));
                m_lstDots.get(pos - 1).setImageDrawable(m_dotSelectDrawable);
            }
        }
    }

    /** 给图片添加点击事件 */
    public void setOnCircleLottieListener(IOnCircleImageListener listener) {
        // Only adapters created by later setImageResIds calls receive this listener.
        this.m_listener = listener;
    }

    /**
     * The index passed to onImageClick is the 0-based position in the list given to
     * setImageResIds.
     */
    public interface IOnCircleImageListener {
        /** 图片被点击 */
        void onImageClick(int index, View view);
    }
}
