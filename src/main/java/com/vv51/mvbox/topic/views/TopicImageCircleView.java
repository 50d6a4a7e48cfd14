/*
 * Shows a looping, optionally auto-advancing banner carousel of images with per-item title and
 * content text and a row of dot indicators. setImageUrls rebuilds the dots and installs a
 * BannerPagerAdapter. With more than one image, the adapter pads the list with a copy of the last
 * image at page 0 and of the first at page n+1, so pages 1..n hold the real images.
 * PageChangeListener keeps currentPage and the dots in step and silently jumps from a padding page
 * to its real twin, while autoPlayTask, posted through handler, advances one page per interval.
 * Touches, visibility changes and each return of the pager to idle stop or restart that timer.
 */
package com.vv51.mvbox.topic.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vv51.mvbox.R;
import com.vv51.mvbox.selfview.EllipsizeTextView;
import com.vv51.mvbox.selfview.fresco.BaseSimpleDrawee;
import com.vv51.mvbox.vvbase.SHandler;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题轮播图.
 */
public class TopicImageCircleView extends LinearLayout
{
    /**
     * 轮播图的容器
     **/
    private ViewPager viewPager;
    /**
     * 点容器
     **/
    private ViewGroup dotContainer;
    /**
     * 所有的点
     **/
    private List<ImageView> dots;
    /**
     * 所有的图片URL
     **/
    private List<String> imageUrls;
    /**
     * 点宽度
     **/
    private int dotWidth;
    /**
     * 点高度
     **/
    private int dotHeight;
    /**
     * 点间隔
     **/
    private int dotSpacing;
    /**
     * 视窗宽度
     **/
    private int viewWidth;
    /**
     * 视窗高度
     **/
    private int viewHeight;
    /**
     * Dot drawables for the current image and for the others; each is set only when its attribute
     * is present.
     */
    private Drawable dotSelectDrawable;
    private Drawable dotUnSelectDrawable;
    private Logger logger = Logger.create(getClass());
    /**
     * 刷新图片轮播的时间
     **/
    private int circleSeconds = 5;
    /**
     * Main-thread handler on which autoPlayTask is posted and removed; clearHandler empties it
     * when the view detaches.
     */
    private SHandler handler = new SHandler(Looper.getMainLooper());
    /**
     * To record view current position.
     */
    private int currentPage;
    /**
     * Captured by each new BannerPagerAdapter in setImageUrls, so a listener set afterwards does
     * not reach the adapter already installed.
     */
    private CircleImageListener circleImageListener;
    /**
     * 是否启动动画.
     */
    private boolean animationEnabled;
    /**
     * 控件已被初始化.
     */
    private boolean initialized;
    /**
     * The title of slideshow banner items.
     */
    private List<String> bannerTitles;
    /**
     * The content of slideshow banner items.
     */
    private List<String> bannerContents;
    /**
     * Context.
     */
    private Context context;

    /**
     * The task performed when auto-playing.
     */
    private Runnable autoPlayTask = new Runnable()
    {
        // Advances one page. Past the last real image it moves forward to the padding copy of the
        // first image instead of jumping back. For example, with 3 images currentPage 3 becomes 4,
        // which is over 3, so it is reset to 1 and the pager goes to page 4, which onPageSelected
        // then swaps for page 1. The normal path does not repost itself; the next tick is posted
        // when the pager settles to idle.
        @Override
        public void run()
        {
            if (null != dots)
            {
                currentPage++;
                if (currentPage > dots.size())
                {
                    currentPage = 1;
                    viewPager.setCurrentItem(dots.size() + 1);
                    startAutoPlay();
                    return;
                }
                viewPager.setCurrentItem(currentPage);
            }
            logger.log("animation run!");
        }
    };

    public TopicImageCircleView(Context context)
    {
        this(context, null);
    }

    public TopicImageCircleView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    /**
     * The banner lists start empty so the adapter's size checks on them work before any setter
     * runs.
     */
    public TopicImageCircleView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        bannerTitles = new ArrayList<>();
        bannerContents = new ArrayList<>();
        init(context, attrs);
    }

    /**
     * Create an ImageView object as a dot indicator.
     *
     * @return The ImageView object used as a dot indicator.
     */
    private ImageView createDot()
    {
        // Sized from dotWidth and dotHeight and spaced by a left margin of dotSpacing; the caller
        // sets its drawable.
        ImageView imageView = new ImageView(this.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotWidth, dotHeight);
        params.setMargins(dotSpacing, 0, 0, 0);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return imageView;
    }

    private void handleVisibility(int visibility)
    {
        // Visibility callbacks are ignored until init has set initialized, so playback is not
        // scheduled before the pager and dots exist.
        if (!initialized)
        {
            return;
        }

        if (View.VISIBLE == visibility)
        {
            startAutoPlay();
        }
        else
        {
            stopAutoPlay();
        }
    }

    private void init(Context context, AttributeSet attrs)
    {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.ad_circle_view, this);
        viewPager = (ViewPager) findViewById(R.id.adv_pager);
        dotContainer = (ViewGroup) findViewById(R.id.ll_dot);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        // Any event other than ACTION_UP pauses auto play, and lifting the finger restarts the
        // full countdown; returning false leaves the event to the pager so swiping still works.
        viewPager.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (event.getAction() != MotionEvent.ACTION_UP)
                {
                    stopAutoPlay();
                }
                else
                {
                    startAutoPlay();
                }
                return false;
            }
        });

        dots = new ArrayList<ImageView>();
        imageUrls = new ArrayList<>();

        // Each attribute is read only when present, so an absent one leaves its field at its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.circleimageview);
        if (typedArray.hasValue(R.styleable.circleimageview_dotWidth))
        {
            dotWidth = typedArray.getDimensionPixelSize(R.styleable.circleimageview_dotWidth, 25);
        }
        if (typedArray.hasValue(R.styleable.circleimageview_dotHeight))
        {
            dotHeight = typedArray.getDimensionPixelSize(R.styleable.circleimageview_dotHeight, 25);
        }
        if (typedArray.hasValue(R.styleable.circleimageview_dotSpacing))
        {
            dotSpacing = typedArray.getDimensionPixelOffset(R.styleable.circleimageview_dotSpacing, 100);
        }
        if (typedArray.hasValue(R.styleable.circleimageview_dotSelectDrawable))
        {
            dotSelectDrawable = typedArray.getDrawable(R.styleable.circleimageview_dotSelectDrawable);
        }

        if (typedArray.hasValue(R.styleable.circleimageview_dotUnSelectDrawable))
        {
            dotUnSelectDrawable = typedArray.getDrawable(R.styleable.circleimageview_dotUnSelectDrawable);
        }
        if (typedArray.hasValue(R.styleable.circleimageview_circleSecond))
        {
            circleSeconds = typedArray.getInt(R.styleable.circleimageview_circleSecond, 5);
        }
        if (typedArray.hasValue(R.styleable.circleimageview_viewWidth))
        {
            viewWidth = typedArray.getDimensionPixelSize(R.styleable.circleimageview_viewWidth, 0);
        }
        if (typedArray.hasValue(R.styleable.circleimageview_viewHeight))
        {
            viewHeight = typedArray.getDimensionPixelSize(R.styleable.circleimageview_viewHeight, 0);
        }
        if (typedArray.hasValue(R.styleable.circleimageview_backgroundView))
        {
            // The colour goes on the inflated ad_rl view, not on this layout.
            View viewBack = rootView.findViewById(R.id.ad_rl);
            viewBack.setBackgroundColor(typedArray.getColor(R.styleable.circleimageview_backgroundView, getResources().getColor(R.color.white)));
        }
        typedArray.recycle();
        // From here on handleVisibility reacts to visibility changes.
        initialized = true;
    }

    private void clearHandler()
    {
        if (handler != null)
        {
            handler.removeCallbacks(autoPlayTask);
            // Passing null also drops any other runnable or message queued on this handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        // Leaves no autoPlayTask pending once the view is off the window.
        clearHandler();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility)
    {
        super.onVisibilityChanged(changedView, visibility);
        logger.log("onVisibilityChanged " + visibility);
        handleVisibility(visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility)
    {
        super.onWindowVisibilityChanged(visibility);
        logger.log("onWindowVisibilityChanged " + visibility);
        // Window visibility changes pause and resume playback the same way view visibility does.
        handleVisibility(visibility);
    }

    public void startAutoPlay()
    {
        // Removing a pending task first keeps at most one autoPlayTask queued, so repeated calls
        // restart the countdown rather than stack ticks.
        stopAutoPlay();
        if (animationEnabled)
        {
            // The delay is in milliseconds: the default 5 seconds gives 5000 ms. Nothing is posted
            // while animation is disabled.
            handler.postDelayed(autoPlayTask, circleSeconds * 1000);
        }
    }

    public void stopAutoPlay()
    {
        handler.removeCallbacks(autoPlayTask);
    }


    /**
     * 设置轮播的内容.
     *
     * @param bannerContents The content of banner items.
     */
    public void setBannerViewContent(List<String> bannerContents)
    {
        // Stored as given. The adapter reads it by 0-based image index when it builds each page,
        // so pages already built keep their text until they are recreated.
        this.bannerContents = bannerContents;
    }

    /**
     * 设置轮播的标题.
     *
     * @param bannerTitles The title of banner items.
     */
    public void setBannerViewTitle(List<String> bannerTitles)
    {
        this.bannerTitles = bannerTitles;
    }

    public void setCircleSeconds(int circleSeconds)
    {
        // Used from the next startAutoPlay; a tick already posted keeps its old delay.
        this.circleSeconds = circleSeconds;
    }

    public void setCurrentItem(int item)
    {
        // Takes a 0-based image index and shifts it past the leading padding page, so item 0 shows
        // page 1; out-of-range indexes are ignored.
        if (viewPager != null && item < imageUrls.size() && item >= 0)
        {
            viewPager.setCurrentItem(item + 1);
        }
    }

    /**
     * 设置是否启用动画.
     */
    public void setEnableAnimation(boolean animationEnabled)
    {
        // Only startAutoPlay checks this; turning it off does not remove a tick already posted.
        this.animationEnabled = animationEnabled;
    }

    public void setImageUrls(List<String> imageUrls)
    {
        // An empty list is ignored and the previous images stay.
        if (imageUrls.size() == 0)
        {
            return;
        }
        dotContainer.removeAllViews();
        this.imageUrls.clear();
        // The URLs are copied into the view's own list, which the new adapter then shares.
        this.imageUrls.addAll(imageUrls);
        dots.clear();
        for (int i = 0; i < this.imageUrls.size(); i++)
        {
            ImageView imageView = createDot();
            if (i == 0)
            {
                imageView.setImageDrawable(dotSelectDrawable);
            }
            else
            {
                imageView.setImageDrawable(dotUnSelectDrawable);
            }
            dots.add(imageView);
            dotContainer.addView(imageView);
        }

        // A single image shows no dots and, in the adapter, gets no padding pages.
        if (this.imageUrls.size() > 1)
        {
            dotContainer.setVisibility(View.VISIBLE);
        }
        else
        {
            dotContainer.setVisibility(View.GONE);
        }
        viewPager.setAdapter(new BannerPagerAdapter(this.context, this.imageUrls, circleImageListener));
        // Starts on page 1, the first real image, without animation; currentPage mirrors that.
        viewPager.setCurrentItem(1, false);
        viewPager.setOnPageChangeListener(new PageChangeListener());
        currentPage = 1;

        startAutoPlay();
    }

    public void setOnCircleImageListener(CircleImageListener circleImageListener)
    {
        this.circleImageListener = circleImageListener;
    }

    public interface CircleImageListener
    {
        /**
         * Called for every page built, after its image URI is set and the page is added, with the
         * image view showing that URL.
         */
        void onImageLoaded(String url, ImageView imageView);

        /**
         * Receives the 0-based image index, so a padding page reports the index of the image it
         * copies.
         */
        void onImageClick(int position, View v);
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener
    {

        @Override
        public void onPageScrollStateChanged(int state)
        {
            // State 0 is the pager's idle state. Restarting the countdown each time a scroll
            // settles keeps auto play running after both swipes and automatic advances.
            if (state == 0)
            {
                startAutoPlay();
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            // Every dot is cleared first, then one is lit below.
            for (ImageView imageView : dots)
            {
                imageView.setImageDrawable(dotUnSelectDrawable);
            }

            // The trailing padding page holds the first image. Dot 0 is lit, and 300 ms later the
            // pager jumps without animation to page 1; with 3 images, page 4 becomes page 1.
            if (position == dots.size() + 1)
            {
                currentPage = 1;
                dots.get(0).setImageDrawable(dotSelectDrawable);
                viewPager.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        viewPager.setCurrentItem(1, false);
                    }
                }, 300);
            }
            else if (position == 0)
            {
                // The leading padding page holds the last image. The last dot is lit, and 300 ms
                // later the pager moves to page n; with 3 images, page 0 becomes page 3.
                currentPage = dots.size();
                viewPager.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        viewPager.setCurrentItem(dots.size(), false);
                    }
                }, 300);
                dots.get(dots.size() - 1).setImageDrawable(dotSelectDrawable);
            }
            else
            {
                // A real page p shows image p-1 and dot p-1.
                currentPage = position;
                dots.get(position - 1).setImageDrawable(dotSelectDrawable);
            }
        }

    }

    /**
     * Builds carousel pages from the shared URL list and reuses page views it has destroyed.
     */
    class BannerPagerAdapter extends PagerAdapter
    {
        private Context context;
        private List<String> imageUrls;
        private CircleImageListener listener;

        /**
         * Recycled objects of type View.
         */
        private List<View> recycledViews;

        public BannerPagerAdapter(Context context, List<String> imageUrls, CircleImageListener listener)
        {
            this.context = context;
            this.imageUrls = imageUrls;
            this.listener = listener;
            recycledViews = new ArrayList<>();
        }

        private void applySize(BaseSimpleDrawee imageView)
        {
            // The image size is overridden only when both viewWidth and viewHeight came from
            // attributes as nonzero; otherwise the layout's own size stands.
            if (null == imageView || 0 == viewHeight || 0 == viewWidth)
            {
                return;
            }

            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            lp.height = viewHeight;
            lp.width = viewWidth;
            imageView.setLayoutParams(lp);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            View view = (View) object;
            container.removeView(view);
            // Removed pages are kept for instantiateItem to reuse.
            recycledViews.add(view);
        }

        @Override
        public int getCount()
        {
            // More than one image adds the two padding pages, so 3 images give 5 pages; a single
            // image gives 1 page and no wrapping.
            return imageUrls.size() > 1 ? imageUrls.size() + 2 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }

        /**
         * Instantiate view item objects.
         *
         * @param container The containing ViewPager which contains all items.
         * @param position The position of the item which is being created.
         * @return The view item created.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            View banner;

            // A reused view keeps its layout params; a new one is sized to this carousel's current
            // width and height.
            if (recycledViews.isEmpty())
            {
                banner = View.inflate(this.context, R.layout.item_topic_banner_layout, null);
                banner.setLayoutParams(new LinearLayout.LayoutParams(TopicImageCircleView.this.getWidth(), TopicImageCircleView.this.getHeight()));
            } else
            {
                banner = recycledViews.remove(0);
            }

            BaseSimpleDrawee imageView = banner.findViewById(R.id.img_ad);
            TextView title = banner.findViewById(R.id.topic_banner_title);
            EllipsizeTextView content = banner.findViewById(R.id.topic_banner_content);
            applySize(imageView);
            String imageUrl;
            int imageIndex;
            // Maps the pager position to an image index: with 3 images, position 0 gives index 2,
            // position 4 gives 0 and position 2 gives 1. With a single image, position 0 takes
            // this branch and still resolves to index 0.
            if (position == 0)
            {
                imageUrl = imageUrls.get(imageUrls.size() - 1);
                imageIndex = imageUrls.size() - 1;
            }
            else if (position == imageUrls.size() + 1)
            {
                imageUrl = imageUrls.get(0);
                imageIndex = 0;
            }
            else
            {
                imageUrl = imageUrls.get(position - 1);
                imageIndex = position - 1;
            }
            // Titles and contents may be shorter than the URL list; indexes past their end leave
            // the text empty.
            title.setText("");
            content.setText("");
            if (imageIndex < TopicImageCircleView.this.bannerTitles.size())
            {
                String slideshowTitle = TopicImageCircleView.this.bannerTitles.get(imageIndex);
                if (!TextUtils.isEmpty(slideshowTitle))
                {
                    title.setText(slideshowTitle);
                }
            }

            if (imageIndex < TopicImageCircleView.this.bannerContents.size())
            {
                String slideshowContent = TopicImageCircleView.this.bannerContents.get(imageIndex);
                if (!TextUtils.isEmpty(slideshowContent))
                {
                    content.setText(slideshowContent);
                }
            }

            imageView.setImageURI(Uri.parse(imageUrl));
            int finalImageIndex = imageIndex;
            imageView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (listener != null)
                    {
                        listener.onImageClick(finalImageIndex, v);
                    }
                }
            });
            imageView.setTag(imageUrl);
            // The page is added before the listener is told, so the image view is already in the
            // pager when onImageLoaded runs.
            container.addView(banner);

            if (listener != null)
            {
                listener.onImageLoaded(imageUrl, imageView);
            }

            return banner;
        }
    }
}
