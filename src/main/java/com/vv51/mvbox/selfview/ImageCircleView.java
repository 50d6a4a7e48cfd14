/*
 * Shows a looping image carousel that advances on its own: a ViewPager inflated from a layout,
 * plus a row of dot indicators with one dot per image. When there is more than one image, the
 * adapter puts a copy of the last image before the first and a copy of the first after the last.
 * Pager positions 1..n then hold the real images, and positions 0 and n+1 hold the copies. The
 * page listener jumps from a copy to its real page without animation. A task posted on a
 * main-looper handler moves one page per configured interval, and touch, scroll-idle and
 * visibility events pause or re-arm it. A setImageUrls call builds the pages and dots and starts
 * the rotation.
 */
package com.vv51.mvbox.selfview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.vv51.base.ui.viewpager.rtl.RtlViewPager;
import com.vv51.imageloader.ImageContentView;
import com.vv51.mvbox.R;
import com.vv51.mvbox.vvbase.SHandler;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class ImageCircleView extends LinearLayout {

    private Logger log = Logger.getLogger(getClass());
    private RtlViewPager mViewPager;
    private ViewGroup mdotsContainer;
    private ViewPager.SimpleOnPageChangeListener mOnPageChangeListener;
    /**
     * Set at the end of init; until then rotationIfVisibility ignores every visibility callback.
     */
    private boolean mIsInitialized = false;
    /**
     * Cleared while this view or its window is not visible; startCircleImageTask posts nothing
     * while it is false.
     */
    private boolean mNeedRotation = true;
    /**
     * Becomes true on the first pager scroll-state change, or from the isSingle argument of
     * setImageUrls; while false, visibility changes neither start nor stop rotation.
     */
    private boolean mOnPageScrollStateChanged = false;
    private boolean mIsSinglePicDotGone; // 是否当只有一张图片的时候将点隐藏
    private Drawable mPlaceHolderDrawable; // 图片占位图片
    private Drawable mFailDrawable; // 加载图片失败时显示的图片

    // 小圆点宽度
    private int m_iDotWidth;
    // 小圆点高度
    private int m_iDotHeight;
    //原点间隔
    private int m_iDotSpace;
    // 小圆点选中Drawable
    private Drawable m_dotSelectDrawable;
    // 小圆点未选Drawable
    private Drawable m_dotUnSelectDrawable;
    // 图片轮播时间间隔
    private int m_iCircleSpaceSeconds = 5;
    private List<ImageView> m_lstDots;
    /**
     * Pager position of the current real page, kept in 1..dot count; with 3 images it cycles 1, 2,
     * 3.
     */
    private int m_iCurImgIndex;
    /**
     * Number of real images, from the adapter's getItemCount rather than its page count.
     */
    private int mListSize;

    private int m_ViewWidth;
    private int m_ViewHeight;
    private IOnCircleImageListener m_listener;
    private Context mContext;

    /**
     * Runs mTimerTask on the main thread; onDetachedFromWindow empties it.
     */
    private SHandler mHandler = new SHandler(Looper.getMainLooper());

    private Runnable mTimerTask = () -> {
        if(m_lstDots != null) {
            ++m_iCurImgIndex;
            // Past the last real image: with 3 dots the index goes from 3 to 4, so it is reset to
            // 1 and the pager scrolls to the trailing copy at position 4, whose selection then
            // jumps back to position 1. This branch re-arms the timer itself.
            if (m_iCurImgIndex > m_lstDots.size()) {
                m_iCurImgIndex = 1;
                mViewPager.setCurrentItem(m_lstDots.size() + 1);
                startCircleImageTask();
            } else {
                // No re-post here: onPageScrollStateChanged restarts the timer when this animated
                // scroll reaches idle.
                mViewPager.setCurrentItem(m_iCurImgIndex);
            }
        }
    };

    public ImageCircleView(Context context) {
        this(context, null);
    }

    /**
     * Builds one dot per real image from mListSize, with the first dot selected to match pager
     * position 1. setImageUrls clears m_lstDots and the container before calling this.
     */
    private void addDotView() {
        for(int i = 0; i < mListSize; i++) {
            ImageView ivDot = createDotImageView(i);
            if(i == 0) {
                ivDot.setImageDrawable(m_dotSelectDrawable);
            } else {
                ivDot.setImageDrawable(m_dotUnSelectDrawable);
            }
            // With one image and the flag set, the dot is still created and stored but hidden, so
            // m_lstDots keeps one entry per image.
            if(mIsSinglePicDotGone && mListSize == 1) {
                log.info("pic isSingle true , gone dot image");
                ivDot.setVisibility(GONE);
            }
            m_lstDots.add(ivDot);
            mdotsContainer.addView(ivDot);
        }
    }

    public void setFailDrawable(Drawable failDrawable) {
        this.mFailDrawable = failDrawable;
    }

    public void setPlaceHolderDrawable(Drawable placeHolderDrawable) {
        this.mPlaceHolderDrawable = placeHolderDrawable;
    }

    public void setSinglePicDotGone(boolean singleDotGone) {
        this.mIsSinglePicDotGone = singleDotGone;
    }

    /**
     * 创建小圆点View
     */
    private ImageView createDotImageView(int position) {
        ImageView imageView = new ImageView(mContext);
        LayoutParams dotLayoutParams = new LayoutParams(m_iDotWidth, m_iDotHeight);
        // The first dot has no leading gap, and each later dot gets m_iDotSpace as both its start
        // and its left margin; for 3 dots and 8 px spacing the gaps are 0, 8, 8.
        dotLayoutParams.setMarginStart(position == 0 ? 0 : m_iDotSpace);
        dotLayoutParams.setMargins(position == 0 ? 0 : m_iDotSpace, 0, 0, 0);
        imageView.setLayoutParams(dotLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    public ImageCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // 加载xml布局
        View loadLayoutview = LayoutInflater.from(context).inflate(R.layout.ad_circle_view, this);

        mViewPager = (RtlViewPager) findViewById(R.id.adv_pager);
        mdotsContainer = (ViewGroup) findViewById(R.id.ll_dot);
        View circle_view_bg = findViewById(R.id.circle_view_bg);
        mViewPager.setOnPageChangeListener(new CirclePageChangeListener());
        mViewPager.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any event other than ACTION_UP pauses rotation for the whole gesture, and
                // lifting the finger restarts the full interval; returning false leaves the event
                // to the pager so swiping still works.
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    stopCircleImageTask();
                } else {
                    startCircleImageTask();
                }

                return false;
            }
        });
        // Must exist before any setImageUrls call, which clears and refills it.
        m_lstDots = new ArrayList<ImageView>();

        // 解析属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleimageview);

        int curAttr = 0;

        curAttr = R.styleable.circleimageview_dotWidth;
        // Each attribute is read only when present. Otherwise the field keeps its initial value, so the
        // fallback values passed here are never used.
        if(a.hasValue(curAttr)) {
            m_iDotWidth = a.getDimensionPixelSize(curAttr, 25);
        }
        curAttr = R.styleable.circleimageview_dotHeight;
        if(a.hasValue(curAttr)) {
            m_iDotHeight = a.getDimensionPixelSize(curAttr, 25);
        }
        curAttr = R.styleable.circleimageview_dotSpacing;
        if (a.hasValue(curAttr)) {
            m_iDotSpace = a.getDimensionPixelOffset(curAttr, 100);
        }

        curAttr = R.styleable.circleimageview_dotSelectDrawable;
        if(a.hasValue(curAttr)) {
            m_dotSelectDrawable = a.getDrawable(curAttr);
        }
        curAttr = R.styleable.circleimageview_dotUnSelectDrawable;
        if(a.hasValue(curAttr)) {
            m_dotUnSelectDrawable = a.getDrawable(curAttr);
        }
        curAttr = R.styleable.circleimageview_circleSecond;
        if(a.hasValue(curAttr)) {
            m_iCircleSpaceSeconds = a.getInt(curAttr, 5);
        }
        curAttr = R.styleable.circleimageview_viewWidth;
        if(a.hasValue(curAttr)) {
            m_ViewWidth = a.getDimensionPixelSize(curAttr,0);
        }
        curAttr = R.styleable.circleimageview_viewHeight;
        if(a.hasValue(curAttr)) {
            m_ViewHeight = a.getDimensionPixelSize(curAttr,0);
        }
        curAttr = R.styleable.circleimageview_backgroundViewNeed;
        if(a.hasValue(curAttr)) {
            circle_view_bg.setVisibility(a.getBoolean(curAttr,true)?VISIBLE:GONE);
        }
        curAttr = R.styleable.circleimageview_coverViewResource;
        if(a.hasValue(curAttr)) {
            circle_view_bg.setBackgroundResource(a.getResourceId(curAttr,0));
        }
        curAttr = R.styleable.circleimageview_backgroundView;
        if(a.hasValue(curAttr)) {
            // Colors the inflated root container, falling back to white.
            loadLayoutview.findViewById(R.id.ad_rl).setBackgroundColor(a.getColor(curAttr, getResources().getColor(R.color.white)));
        }
        a.recycle();
        mIsInitialized = true;
    }

    public void setImageUrls(List<String> lst) {
        setImageUrls(lst, false);
    }

    /**
     * 设置轮播图片
     */
    public void setImageUrls(List<String> lst, boolean isSingle) {
        // An empty list is ignored and leaves the current pages, dots and timer unchanged.
        if(lst.isEmpty()){
            return;
        }
        // Passing true lets visibility changes start and stop rotation before the user has
        // scrolled.
        mOnPageScrollStateChanged = isSingle;
        List<String> imgNewLst = new ArrayList<String>();
        // The adapter gets its own copy, so later changes to the caller's list do not alter the
        // pages.
        imgNewLst.addAll(lst);
        CircleImagePageAdapter circleImagePageAdapter = new CircleImagePageAdapter(mContext, imgNewLst, m_listener);
        setImageUrls(circleImagePageAdapter);
    }

    /**
     * 图片点击事件接口
     */
    public interface IOnCircleImageListener {
        void onImageClick(int position,  View view);
        void onDisplayImageView(String url, ImageContentView imageView);
    }

    /**
     * CircleViewPager滚动Page
     */
    class CirclePageChangeListener implements ViewPager.OnPageChangeListener {

        public CirclePageChangeListener() {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            // Any state change, including the start of a drag, turns on visibility-driven
            // rotation.
            mOnPageScrollStateChanged = true;
            // Restarting here, once a swipe or programmatic scroll settles, is what re-arms the
            // timer after each ordinary tick.
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                startCircleImageTask();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            for (ImageView item : m_lstDots) {
                item.setImageDrawable(m_dotUnSelectDrawable);
            }
            // Trailing copy of the first image, position 4 for 3 images: dot 0 is selected and,
            // after 300 ms, the pager jumps to position 1 without animation. Both pages show the
            // same image, so the picture does not change.
            if(arg0 == m_lstDots.size() + 1) {
                m_iCurImgIndex = 1;
                m_lstDots.get(0).setImageDrawable(m_dotSelectDrawable);
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(1, false);
                    }
                }, 300);

            } else if(arg0 == 0) {
                m_iCurImgIndex = m_lstDots.size();
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewPager.setCurrentItem(m_lstDots.size(), false);
                    }
                }, 300);
                m_lstDots.get(m_lstDots.size() - 1).setImageDrawable(m_dotSelectDrawable);
            } else {
                // Real pages 1..n map to dots 0..n-1.
                m_iCurImgIndex = arg0;
                m_lstDots.get(arg0 - 1).setImageDrawable(m_dotSelectDrawable);
            }

        }
    }

    /**
     * CircleImage的adapter
     */
    class CircleImagePageAdapter extends BaseImageCircleAdapter {

        private List<String> m_lstImgUrls;
        private IOnCircleImageListener m_listener;
        /**
         * Pages removed by destroyItem wait here and are reused in the order they were removed.
         */
        private List<View> mImageViewCacheList;
        private Context mContext;

        public CircleImagePageAdapter(Context context, List<String> lstImgUrls, IOnCircleImageListener listener) {
            mContext = context;
            m_lstImgUrls = lstImgUrls;
            m_listener = listener;
            mImageViewCacheList = new ArrayList<>();
        }

        private void setLayoutParams(ImageContentView simpleDraweeView) {
            // Overrides the item layout's size only when viewWidth and viewHeight were both given
            // as non-zero.
            if (simpleDraweeView != null && m_ViewHeight != 0 && m_ViewWidth != 0) {
                ViewGroup.LayoutParams drawViewLayoutParams = simpleDraweeView.getLayoutParams();
                drawViewLayoutParams.height = m_ViewHeight;
                drawViewLayoutParams.width = m_ViewWidth;
                simpleDraweeView.setLayoutParams(drawViewLayoutParams);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
            mImageViewCacheList.add(view);
        }

        /**
         * These setters do nothing; when a page is created, this adapter reads the outer view's
         * size, drawables and listener fields directly.
         */
        @Override
        public void setWidthAndHeight(int width, int height) {

        }

        @Override
        public void setOnCircleImageListener(IOnCircleImageListener listener) {

        }

        @Override
        public void setContext(Context context) {

        }

        @Override
        public void setPlaceholderImage(Drawable imgDrawable) {

        }

        @Override
        public void setFailedImage(Drawable imgDrawable) {

        }

        @Override
        public int getCount() {
            // With one image there is no wrap-around: a single page and no copies.
            return m_lstImgUrls.size() > 1 ? m_lstImgUrls.size() + 2 : m_lstImgUrls.size();
        }

        @Override
        public int getItemCount() {
            return m_lstImgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            View view;
            // New pages are sized to the carousel's current width and height, while reused pages
            // keep their existing params.
            if (mImageViewCacheList.isEmpty()) {
                view = View.inflate(mContext, R.layout.item_ad_imageview, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(ImageCircleView.this.getWidth(),
                        ImageCircleView.this.getHeight()));
            } else {
                view = mImageViewCacheList.remove(0);
            }
            ImageContentView imageView = (ImageContentView) view.findViewById(R.id.img_ad);
            // A null drawable leaves the image view's current placeholder or failure image in
            // place.
            if(mPlaceHolderDrawable != null) {
                imageView.getHierarchy().setPlaceholderImage(mPlaceHolderDrawable);
            }

            if(mFailDrawable != null) {
                imageView.getHierarchy().setFailureImage(mFailDrawable);
            }
            setLayoutParams(imageView);
            String imgUrl;
            int realPos;
            int count = m_lstImgUrls.size();
            // Maps a pager position to a list index. With 3 URLs, position 0 gives index 2,
            // position 4 gives index 0, and positions 1 to 3 give 0 to 2. With one URL, the only
            // page is position 0, which gives index 0.
            if (position == 0) {
               realPos = count - 1;
               imgUrl = m_lstImgUrls.get(realPos);
            } else if (position == count + 1) {
               realPos = 0;
               imgUrl = m_lstImgUrls.get(realPos);
            } else {
               realPos = position - 1;
               imgUrl = m_lstImgUrls.get(realPos);
            }
            imageView.setImageUri(Uri.parse(imgUrl));
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (m_listener != null) {
                        // Reports the 0-based list index, so a copy reports the same index as its
                        // real page.
                        m_listener.onImageClick(realPos, v);
                    }
                }
            });

            imageView.setTag(imgUrl);
            container.addView(view);

            // Called after the URI is set, so the listener receives the view that will show
            // imgUrl.
            if (null != m_listener) {
                m_listener.onDisplayImageView(imgUrl, imageView);
            }
            return view;
        }
    }

    /**
     * 开启轮播
     */
    private void startCircleImageTask() {
        // Removing first keeps at most one pending tick, so repeated calls restart the interval
        // instead of stacking ticks.
        stopCircleImageTask();
        if(mNeedRotation) {
            // Seconds become milliseconds, so the default 5 gives 5000 ms.
            mHandler.postDelayed(mTimerTask, m_iCircleSpaceSeconds * 1000);
        }
    }

    /**
     * 停止轮播
     */
    private void stopCircleImageTask() {
        mHandler.removeCallbacks(mTimerTask);
    }

    public void setCircleSeconds(int circleSeconds) {
        // Takes effect at the next startCircleImageTask call.
        m_iCircleSpaceSeconds = circleSeconds;
    }

    public void setOnCircleImageListener(IOnCircleImageListener listener) {
        m_listener = listener;
    }

    public void setOnPageChangeListener(final ViewPager.SimpleOnPageChangeListener listener) {
        // Added to the pager only by the next setImageUrls call.
        mOnPageChangeListener = listener;
    }

    public void setImageUrls(BaseImageCircleAdapter circleImagePageAdapter) {
        if(circleImagePageAdapter == null) {
            return;
        }
        mdotsContainer.removeAllViews();
        m_lstDots.clear();
        // Dots follow the real image count, and the pager is then placed on position 1, the first
        // real page, without animation.
        mListSize = circleImagePageAdapter.getItemCount();
        circleImagePageAdapter.setWidthAndHeight(m_ViewWidth, m_ViewHeight);
        circleImagePageAdapter.setFailedImage(mFailDrawable);
        circleImagePageAdapter.setPlaceholderImage(mPlaceHolderDrawable);
        circleImagePageAdapter.setOnCircleImageListener(m_listener);
        circleImagePageAdapter.setContext(mContext);

        mViewPager.setAdapter(circleImagePageAdapter);
        addDotView();
        mViewPager.setCurrentItem(1, false);
        mViewPager.setOnPageChangeListener(new CirclePageChangeListener());
        if(mOnPageChangeListener != null) {
            mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        }
        m_iCurImgIndex = 1;
        startCircleImageTask();
    }

    /**
     * 显示第几页
     */
    public void setCurrentItem(int index) {
        // Takes a 0-based image index and scrolls to pager position index + 1; indexes outside
        // 0..image count - 1 are ignored.
        if (mViewPager != null && index < mListSize && index >= 0) {
            mViewPager.setCurrentItem(index + 1);
        }
    }

    private void onViewInVisibility() {
        mNeedRotation = false;
        stopCircleImageTask();
    }

    private void onViewVisibility() {
        mNeedRotation = true;
        startCircleImageTask();
    }

    private void rotationIfVisibility(int visibility) {
        // Any state other than VISIBLE, such as INVISIBLE or GONE, stops rotation.
        if (mIsInitialized && mOnPageScrollStateChanged ) {
            if (visibility == View.VISIBLE) {
                onViewVisibility();
            } else {
                onViewInVisibility();
            }
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This view's visibility and its window's feed the same switch, so the latest change
        // decides.
        rotationIfVisibility(visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        rotationIfVisibility(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the pending tick and every other message on this handler; rotation resumes only
        // through a later startCircleImageTask call.
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimerTask);
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
